/*
 * Dismisses the dialog passed to its constructor when the view it listens to is tapped, and
 * changes no other state.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class CreateFolderCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public CreateFolderCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
