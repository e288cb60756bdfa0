package app.applock.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;

/**
 * Flips the stored fingerprint setting, but only while isHardwareDetected() on the fragment's
 * fingerprint manager returns true.
 */
public final class FingerprintClickListener implements View.OnClickListener {

    public final Fragment_ApplockSetting fragment;

    public FingerprintClickListener(Fragment_ApplockSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment_ApplockSetting fragment = this.fragment;
        // When isHardwareDetected() is false, neither the preference nor the switch changes, and
        // only a toast is shown.
        if (fragment.fingerprintManagerCompat.isHardwareDetected()) {
            // Same "fp" file and "state" key as FingerprintSwitchListener.
            SharedPreferences sp = fragment.getActivity().getSharedPreferences("fp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The value stored is always the opposite of the switch state before the click, and
            // the switch is then set to match.
            if (fragment.switchButton.isChecked()) {
                editor.putBoolean("state", false);
                editor.apply();
                fragment.switchButton.setChecked(false);
                fragment.fingerprint.setText("Click to enable fingerprint");
            } else {
                editor.putBoolean("state", true);
                editor.apply();
                fragment.switchButton.setChecked(true);
                fragment.fingerprint.setText("Click to disable fingerprint");
            }
        } else {
            Toast.makeText(fragment.getActivity(), "No hardware founded", Toast.LENGTH_SHORT).show();
        }
    }
}
