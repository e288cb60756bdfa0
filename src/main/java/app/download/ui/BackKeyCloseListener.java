/*
 * Dialog key listener that, on the back key, dismisses the held dialog, clears the
 * FacebookFragment's noInternetShown flag and reports the key as consumed.
 */
package app.download.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyCloseListener implements DialogInterface.OnKeyListener {
    public final FacebookFragment fragment;
    public final Dialog dialog;

    public BackKeyCloseListener(FacebookFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        FacebookFragment owner = this.fragment;
        Dialog shownDialog = this.dialog;

        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Dismissal is skipped while the activity is finishing; a null activity throws
                // into the catch.
                if (!owner.getActivity().isFinishing()) {
                    shownDialog.dismiss();
                    owner.noInternetShown = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Back is consumed even when dismissal was skipped or failed, so the dialog's default
            // back handling never runs; other keys return false.
            handled = true;
        }

        return handled;
    }
}
