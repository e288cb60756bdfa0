/*
 * Dialog key listener that, on the back key, dismisses the held dialog, clears the
 * DownloadFragment's dialogShown flag and reports the key as consumed.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final DownloadFragment fragment;
    public final Dialog dialog;

    public BackKeyDismissListener(DownloadFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        DownloadFragment owner = this.fragment;
        Dialog shownDialog = this.dialog;

        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Dismissal is skipped while the activity is finishing; a null activity throws
                // into the catch.
                if (!owner.getActivity().isFinishing()) {
                    shownDialog.dismiss();
                    owner.dialogShown = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Back is consumed even when dismissal was skipped or failed; every other key returns
            // false.
            handled = true;
        }

        return handled;
    }
}
