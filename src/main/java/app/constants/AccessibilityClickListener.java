/*
 * Handles the OK button of the accessibility prompt. It opens the system accessibility settings,
 * then starts Animation_Permission_Activity from the stored dialog's activity, and finally
 * dismisses the prompt.
 */
package app.constants;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.daltenia.hide.photo.videolock.Animation_Permission_Activity;

/**
 * {@link DialogInterface.OnClickListener} for
 * accessibility permission dialog
 */
public final class AccessibilityClickListener implements DialogInterface.OnClickListener {

    /**
     * Associated dialog instance
     */
    public final PermissionDialog dialog;

    /**
     * Constructor with param(s)
     *
     * @param dialog
     *          Associated dialog instance
     */
    public AccessibilityClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionDialog d = this.dialog;
        d.activity.startActivity(new Intent().setAction(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        d.activity.startActivity(new Intent(d.activity, Animation_Permission_Activity.class));
        // Here dialog is the parameter, the alert that was clicked, not the PermissionDialog
        // field; PermissionStepClickListener has already dismissed that one.
        dialog.dismiss();
    }

}
