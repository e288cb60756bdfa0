/*
 * Dialog button handler that only dismisses the dialog; it holds no state, so one shared instance
 * serves every dialog.
 */
package app.status.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
