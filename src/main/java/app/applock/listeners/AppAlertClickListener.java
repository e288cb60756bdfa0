/*
 * Turns the app alert setting on or off when a view is clicked. It reads the fragment's
 * switchAppAlert, writes the opposite value as "state" in the "appalert" preferences, moves the
 * switch to match and sets the label to offer the reverse action.
 */
package app.applock.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;

public final class AppAlertClickListener implements View.OnClickListener {
    public final Fragment_ApplockSetting fragment;

    public AppAlertClickListener(Fragment_ApplockSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment_ApplockSetting fragment = this.fragment;
        SharedPreferences sp = fragment.getActivity().getSharedPreferences("appalert", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The switch, not the stored preference, decides the new value: checked leads to false and
        // unchecked to true.
        if (fragment.switchAppAlert.isChecked()) {
            editor.putBoolean("state", false);
            editor.apply();
            fragment.switchAppAlert.setChecked(false);
            fragment.appalert.setText("Click to enable app alert");
        } else {
            editor.putBoolean("state", true);
            editor.apply();
            fragment.switchAppAlert.setChecked(true);
            fragment.appalert.setText("Click to disable app alert");
        }
    }
}
