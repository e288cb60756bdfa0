/*
 * Sets the owning DownloadFragment's dialogShown flag back to false whenever the dialog this
 * listener is attached to is dismissed, however it was closed.
 */
package app.download.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DownloadFragment fragment = this.fragment;
        fragment.dialogShown = false;
    }

    public DialogDismissListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }
}
