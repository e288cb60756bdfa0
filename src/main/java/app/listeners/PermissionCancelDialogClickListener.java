/*
 * Dialog button listener that only cancels the dialog and ignores which button was pressed. It
 * holds no state, so its single static instance can serve any dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class PermissionCancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final PermissionCancelDialogClickListener instance = new PermissionCancelDialogClickListener();
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
