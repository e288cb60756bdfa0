/*
 * Dialog button listener with an empty onClick and no fields, so its one static instance is shared
 * wherever it is used.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SearchUrlRetryListener implements DialogInterface.OnClickListener {
    public static final SearchUrlRetryListener instance = new SearchUrlRetryListener();
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
