/*
 * Saves each opacity switch change under "opacity" with commit. It then shows or hides the
 * relativeLayout held statically by Activity_Vault_lock_Setting to match.
 */
package app.applock.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Vault_lock_Setting;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.suke.widget.SwitchButton;

public final class OpacitySwitchListener implements SwitchButton.OnCheckedChangeListener {

    public static final OpacitySwitchListener instance = new OpacitySwitchListener();

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        if (isChecked) {
            MyManagerPrefrence.prefsEditor.putBoolean("opacity", true)
                    .commit();
            // relativeLayout is static, so that activity must have set it before the switch fires.
            Activity_Vault_lock_Setting.relativeLayout.setVisibility(View.VISIBLE);
        } else {
            MyManagerPrefrence.prefsEditor.putBoolean("opacity", false)
                    .commit();
            // GONE removes the layout from the layout pass, not just from view.
            Activity_Vault_lock_Setting.relativeLayout.setVisibility(View.GONE);
        }
    }
}
