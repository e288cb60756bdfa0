package app.download.ui;

import android.view.View;

/**
 * Closes DownloadFragment's profile picture dialog, which must already have been created.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public DismissClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.infoDialog.dismiss();
    }
}
