/*
 * A device-admin receiver that answers the system's admin callbacks. It shows a short toast for
 * enable, disable and each password event, and it supplies the warning text shown when the user
 * asks to deactivate the admin.
 */
package com.daltenia.hide.photo.videolock.utils;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ReceiverMyAdmin extends DeviceAdminReceiver {
    public void showToast(Context context, CharSequence charSequence) {
        // The literal 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, charSequence, 0).show();
    }

    @Override // android.app.admin.DeviceAdminReceiver
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // The system shows the returned text in its confirmation before the admin is deactivated;
        // the deactivation itself still proceeds if the user confirms.
        return "Disabling uninstall protection cause less secure calculator.";
    }

    @Override // android.app.admin.DeviceAdminReceiver
    public void onDisabled(Context context, Intent intent) {
        showToast(context, "Uninstall Protection : disabled");
    }

    @Override // android.app.admin.DeviceAdminReceiver
    public void onEnabled(Context context, Intent intent) {
        showToast(context, "Uninstall Protection : enabled");
    }

    @Override // android.app.admin.DeviceAdminReceiver
    public void onPasswordChanged(Context context, Intent intent) {
        // The password callbacks only report the event to the user; nothing is stored, counted or
        // enforced.
        showToast(context, "Sample Device Admin: password changed");
    }

    @Override // android.app.admin.DeviceAdminReceiver
    public void onPasswordFailed(Context context, Intent intent) {
        showToast(context, "Sample Device Admin: password failed");
    }

    @Override // android.app.admin.DeviceAdminReceiver
    public void onPasswordSucceeded(Context context, Intent intent) {
        showToast(context, "Sample Device Admin: password succeeded");
    }
}
