package app.ui.listeners;

import android.view.View;

/**
 * Button handler whose only effect is closing the dialog given at construction.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final g.b.c.p_2 dialog;

    public DialogDismissListener(g.b.c.p_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
