/*
 * Dismiss callback that closes the cursor it was built with, so the cursor's lifetime ends when
 * the dialog is dismissed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.Cursor;

public final class CursorCloseListener implements DialogInterface.OnDismissListener {
    public final Cursor cursor;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        cursor.close();
    }

    public CursorCloseListener(Cursor cursor) {
        this.cursor = cursor;
    }
}
