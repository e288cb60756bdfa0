/*
 * Handles key presses on a dialog shown by Downloader_Whatsapp_Activity. The back key closes the
 * dialog and clears the activity's static selectionDismissed flag, and every other key is left
 * unconsumed.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

import java.util.Objects;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final Downloader_Whatsapp_Activity activity;
    public final Dialog dialog;

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Downloader_Whatsapp_Activity downloader_Whatsapp_Activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(downloader_Whatsapp_Activity);
        boolean z = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK. onKey runs for both key down and key up, so this
        // branch runs for each.
        if (i == 4) {
            try {
                if (!downloader_Whatsapp_Activity.isFinishing()) {
                    dialog.dismiss();
                    Downloader_Whatsapp_Activity.selectionDismissed = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Back is reported as consumed even when the activity is finishing or dismiss threw,
            // so the dialog does no default handling for it.
            z = true;
        }
        return z;
    }

    public BackKeyListener(Downloader_Whatsapp_Activity downloader_Whatsapp_Activity, Dialog dialog) {
        this.activity = downloader_Whatsapp_Activity;
        this.dialog = dialog;
    }
}
