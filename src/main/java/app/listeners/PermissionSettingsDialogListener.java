/*
 * Dialog button listener that cancels the dialog, then calls Activity_Permission.openSettings with
 * the stored activity. The dialog is closed before the settings step runs, and the pressed
 * button's id is ignored.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.Activity_Permission;

public final class PermissionSettingsDialogListener implements DialogInterface.OnClickListener {
    public final Activity_Permission permissionActivity;
    public final Activity activity;

    public PermissionSettingsDialogListener(Activity_Permission permissionActivity, Activity activity) {
        this.permissionActivity = permissionActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        permissionActivity.openSettings(activity);
    }
}
