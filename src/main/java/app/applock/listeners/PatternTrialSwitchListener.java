/*
 * Saves the pattern trial switch after it changes. The key is named by
 * Fragment_ApplockSetting.patternState, in the preferences file named by
 * Fragment_ApplockSetting.mps. The patterntrial label is then set to describe what the next change
 * will do.
 */
package app.applock.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;
import com.suke.widget.SwitchButton;

public final class PatternTrialSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final Fragment_ApplockSetting fragment;

    public PatternTrialSwitchListener(Fragment_ApplockSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        Fragment_ApplockSetting fragment = this.fragment;
        SharedPreferences sp = fragment.getActivity().getSharedPreferences(Fragment_ApplockSetting.mps, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The value comes from fragment.patternTrialSwitch, not the isChecked argument, so it
        // matches the event only when this listener sits on that switch.
        if (fragment.patternTrialSwitch.isChecked()) {
            editor.putBoolean(Fragment_ApplockSetting.patternState, true);
            // apply writes to disk in the background, unlike the commit used by the
            // MyManagerPrefrence listeners.
            editor.apply();
            fragment.patterntrial.setText("Click to hide pattern trial");

        } else {
            editor.putBoolean(Fragment_ApplockSetting.patternState, false);
            editor.apply();
            fragment.patterntrial.setText("Click to show pattern trial");
        }
    }
}
