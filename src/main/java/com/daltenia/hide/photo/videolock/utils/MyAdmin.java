/*
 * Device-admin receiver that reports admin events with short toasts. onDisableRequested returns
 * the warning that the system shows before the user confirms turning admin off. Enable and disable
 * events are labelled as uninstall protection, while the password callbacks only show fixed
 * messages.
 */
package com.daltenia.hide.photo.videolock.utils;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyAdmin extends DeviceAdminReceiver {
    public void showToast(Context context, CharSequence charSequence) {
        Toast.makeText(context, charSequence, Toast.LENGTH_SHORT).show();
    }

    public CharSequence onDisableRequested(Context context, Intent intent) {
        return "Disabling uninstall protection cause less secure calculator.";
    }

    public void onDisabled(Context context, Intent intent) {
        showToast(context, "Uninstall Protection : disabled");
    }

    public void onEnabled(Context context, Intent intent) {
        showToast(context, "Uninstall Protection : enabled");
    }

    public void onPasswordChanged(Context context, Intent intent) {
        showToast(context, "Sample Device Admin: password changed");
    }

    public void onPasswordFailed(Context context, Intent intent) {
        showToast(context, "Sample Device Admin: password failed");
    }

    public void onPasswordSucceeded(Context context, Intent intent) {
        showToast(context, "Sample Device Admin: password succeeded");
    }
}
