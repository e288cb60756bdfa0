/*
 * Stores each change of a SwitchButton under the "equal" key through the shared editor in
 * MyManagerPrefrence. commit writes synchronously before the callback returns.
 */
package app.applock.listeners;

import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.suke.widget.SwitchButton;

public final class EqualSwitchListener implements SwitchButton.OnCheckedChangeListener {

    /**
     * The listener keeps no fields, so one shared instance is enough.
     */
    public static final EqualSwitchListener instance = new EqualSwitchListener();

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        if (isChecked) {
            MyManagerPrefrence.prefsEditor.putBoolean("equal", true)
                    .commit();
        } else {
            MyManagerPrefrence.prefsEditor.putBoolean("equal", false)
                    .commit();
        }
    }
}
