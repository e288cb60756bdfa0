package app.download.ui;

import android.view.View;

/**
 * Closes InstaFragment's profile picture dialog, which must already have been created.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final InstaFragment fragment;

    public DismissClickListener(InstaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.profilePicDialog.dismiss();
    }
}
