/*
 * No-op dialog button handler shared as one instance; clicks on it change nothing.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SearchUrlCancelListener implements DialogInterface.OnClickListener {
    public static final SearchUrlCancelListener INSTANCE = new SearchUrlCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
