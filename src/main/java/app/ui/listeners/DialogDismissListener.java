/*
 * Closes the given AppCompat AlertDialog when a view inside or near it is tapped.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
