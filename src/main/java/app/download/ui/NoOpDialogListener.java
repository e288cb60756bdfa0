package app.download.ui;

import android.content.DialogInterface;

/**
 * Stateless; use the shared instance rather than creating new ones.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    // Only reads the fragment's static state; the click itself does nothing.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int state = DownloadFragment.NO_FLAG;
    }
}
