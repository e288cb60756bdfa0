/*
 * Stateless dialog button listener whose onClick has no body; its shared static instance runs no
 * code when pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SearchUrlOkListener implements DialogInterface.OnClickListener {
    public static final SearchUrlOkListener instance = new SearchUrlOkListener();
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
