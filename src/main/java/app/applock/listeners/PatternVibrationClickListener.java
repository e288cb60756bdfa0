/*
 * Flips the pattern vibration setting on a click. The current state of switchPatternVibration
 * picks the new value, which is stored as "state" in "patternVib". The switch and the patternvib
 * label are then set to match.
 */
package app.applock.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;

public final class PatternVibrationClickListener implements View.OnClickListener {
    public final Fragment_ApplockSetting fragment;

    public PatternVibrationClickListener(Fragment_ApplockSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment_ApplockSetting fragment = this.fragment;
        SharedPreferences sp = fragment.getActivity().getSharedPreferences("patternVib", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A checked switch means vibration is on now, so the click stores false and the label
        // offers to switch it back on.
        if (fragment.switchPatternVibration.isChecked()) {
            editor.putBoolean("state", false);
            editor.apply();
            fragment.switchPatternVibration.setChecked(false);
            fragment.patternvib.setText("Click to on vibration");

        } else {
            editor.putBoolean("state", true);
            editor.apply();
            fragment.switchPatternVibration.setChecked(true);
            fragment.patternvib.setText("Click to off vibration");
        }
    }
}
