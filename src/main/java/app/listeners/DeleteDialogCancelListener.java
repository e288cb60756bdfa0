/*
 * On each tap, dismisses the Dialog it was built with and does nothing else, leaving its contents
 * untouched.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DeleteDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
