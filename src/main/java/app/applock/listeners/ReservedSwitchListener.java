/*
 * Changes the app's default night mode when the switch changes. It records the choice under "s2r"
 * through MyManagerPrefrence with commit.
 */
package app.applock.listeners;

import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.suke.widget.SwitchButton;

import androidx.appcompat.app.AppCompatDelegate;

public final class ReservedSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public static final ReservedSwitchListener instance = new ReservedSwitchListener();

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // The two setDefaultNightMode calls run in opposite order in each branch, and that order is kept here.
        if (isChecked) {
            // setDefaultNightMode keeps the last value passed, so 2 stays in place in this branch
            // and 1 in the other.
            AppCompatDelegate.setDefaultNightMode(1);
            AppCompatDelegate.setDefaultNightMode(2);
            MyManagerPrefrence.prefsEditor.putBoolean("s2r", true).commit();
        } else {
            AppCompatDelegate.setDefaultNightMode(2);
            AppCompatDelegate.setDefaultNightMode(1);
            MyManagerPrefrence.prefsEditor.putBoolean("s2r", false)
                    .commit();
        }
    }
}
