/*
 * Click listener that closes the FacebookFragment's videoOptionsDialog, which is read at click
 * time and so must already be set.
 */
package app.download.ui;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;

    public DismissDialogClickListener(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.videoOptionsDialog.dismiss();
    }
}
