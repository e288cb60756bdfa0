/*
 * Shared stateless dialog-button listener that cancels the clicked dialog, whichever button was
 * pressed.
 */
package app.download.ui;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * One instance serves every dialog because it holds no state.
     */
    public static final DialogCancelListener instance = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
