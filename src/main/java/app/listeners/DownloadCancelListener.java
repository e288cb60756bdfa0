/*
 * A stateless dialog button listener whose onClick does nothing; the single INSTANCE can be shared
 * by any dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DownloadCancelListener implements DialogInterface.OnClickListener {

    public static final DownloadCancelListener INSTANCE = new DownloadCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
