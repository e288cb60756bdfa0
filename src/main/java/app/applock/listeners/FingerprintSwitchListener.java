package app.applock.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;
import com.suke.widget.SwitchButton;

/**
 * Saves the fingerprint switch state under "fp"/"state", but only while isHardwareDetected()
 * returns true.
 */
public final class FingerprintSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final Fragment_ApplockSetting fragment;

    public FingerprintSwitchListener(Fragment_ApplockSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        Fragment_ApplockSetting fragment = this.fragment;
        // When isHardwareDetected() is false, nothing is saved and only a toast appears, even
        // though the switch has already moved.
        if (fragment.fingerprintManagerCompat.isHardwareDetected()) {
            SharedPreferences sp = fragment.getActivity().getSharedPreferences("fp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            // Reads the switch field, not isChecked, and the label names the next action.
            if (fragment.switchButton.isChecked()) {
                editor.putBoolean("state", true);
                editor.apply();
                fragment.fingerprint.setText("Click to disable fingerprint");

            } else {
                editor.putBoolean("state", false);
                editor.apply();
                fragment.fingerprint.setText("Click to enable fingerprint");
            }
        } else {
            Toast.makeText(fragment.getActivity(), "No hardware founded", Toast.LENGTH_SHORT).show();
        }
    }
}
