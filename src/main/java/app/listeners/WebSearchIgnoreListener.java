/*
 * Shared stateless handler for the web search dialog's ignore choice; it performs no action of its
 * own.
 */
package app.listeners;

import android.content.DialogInterface;

public final class WebSearchIgnoreListener implements DialogInterface.OnClickListener {
    public static final WebSearchIgnoreListener instance = new WebSearchIgnoreListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action is taken.
    }
}
