/*
 * Saves the app alert toggle to the "appalert" preferences under the key "state", then sets the
 * fragment's label text. The saved value comes from the state of fragment.switchAppAlert, and the
 * label always describes the action the next click would take.
 */
package app.applock.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;
import com.suke.widget.SwitchButton;

public final class AppAlertSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final Fragment_ApplockSetting fragment;

    public AppAlertSwitchListener(Fragment_ApplockSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        Fragment_ApplockSetting fragment = this.fragment;
        // getActivity() supplies the preferences, so the fragment must be attached when the switch
        // fires; apply() writes in the background and does not block the click.
        SharedPreferences.Editor edit = fragment.getActivity().getSharedPreferences("appalert", Context.MODE_PRIVATE).edit();
        // A checked switch saves true and offers "disable"; an unchecked one saves false and
        // offers "enable".
        if (fragment.switchAppAlert.isChecked()) {
            edit.putBoolean("state", true);
            edit.apply();
            fragment.appalert.setText("Click to disable app alert");
            return;
        }
        edit.putBoolean("state", false);
        edit.apply();
        fragment.appalert.setText("Click to enable app alert");
    }
}
