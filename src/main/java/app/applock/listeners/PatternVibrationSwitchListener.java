/*
 * Keeps the "patternVib" preference in step with the vibration switch after it changes. The
 * switch's checked state is written as "state", and the patternvib label offers the opposite
 * action. It uses the same file and key as PatternVibrationClickListener.
 */
package app.applock.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;
import com.suke.widget.SwitchButton;

public final class PatternVibrationSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final Fragment_ApplockSetting fragment;

    public PatternVibrationSwitchListener(Fragment_ApplockSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        Fragment_ApplockSetting fragment = this.fragment;
        SharedPreferences sp = fragment.getActivity().getSharedPreferences("patternVib", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The switch already holds its new state when this runs, so turning vibration on reads
        // true here.
        if (fragment.switchPatternVibration.isChecked()) {
            editor.putBoolean("state", true);
            editor.apply();
            fragment.patternvib.setText("Click to off vibration");
        } else {
            editor.putBoolean("state", false);
            editor.apply();
            fragment.patternvib.setText("Click to on vibration");
        }
    }
}
