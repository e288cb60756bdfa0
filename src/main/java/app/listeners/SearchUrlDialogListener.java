/*
 * No-op dialog button handler shared as one instance; clicks on it change nothing.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SearchUrlDialogListener implements DialogInterface.OnClickListener {
    public static final SearchUrlDialogListener INSTANCE = new SearchUrlDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
