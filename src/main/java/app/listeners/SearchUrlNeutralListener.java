/*
 * Empty dialog button handler exposed as a single static instance, so a button can be wired
 * without any action of its own.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SearchUrlNeutralListener implements DialogInterface.OnClickListener {
    public static final SearchUrlNeutralListener instance = new SearchUrlNeutralListener();
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
