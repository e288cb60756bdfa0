/*
 * Shared stateless handler for a dialog button or item that needs a listener but should trigger
 * nothing.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action is taken.
    }
}
