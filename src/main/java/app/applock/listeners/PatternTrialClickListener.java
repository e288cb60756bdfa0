/*
 * Flips the pattern trial setting on each click. It reads patternTrialSwitch, saves the inverted
 * value under Fragment_ApplockSetting.patternState in the preferences file named by
 * Fragment_ApplockSetting.mps, and then sets the switch to that same value, so the widget and the
 * stored flag stay in step.
 */
package app.applock.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;

public final class PatternTrialClickListener implements View.OnClickListener {
    public final Fragment_ApplockSetting fragment;

    public PatternTrialClickListener(Fragment_ApplockSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean checked;
        String stateKey;
        SharedPreferences.Editor edit = this.fragment.getActivity().getSharedPreferences(Fragment_ApplockSetting.mps, Context.MODE_PRIVATE).edit();
        // Inversion: a checked switch saves false and is unchecked, while an unchecked one saves
        // true and is checked; the label offers the opposite action.
        if (this.fragment.patternTrialSwitch.isChecked()) {
            this.fragment.patterntrial.setText("Click to show pattern trial");
            stateKey = Fragment_ApplockSetting.patternState;
            checked = false;
        } else {
            this.fragment.patterntrial.setText("Click to hide pattern trial");
            stateKey = Fragment_ApplockSetting.patternState;
            checked = true;
        }
        edit.putBoolean(stateKey, checked);
        edit.apply();
        // The switch is updated only after the edit is applied, so it shows the value that was
        // just saved.
        this.fragment.patternTrialSwitch.setChecked(checked);
    }
}
