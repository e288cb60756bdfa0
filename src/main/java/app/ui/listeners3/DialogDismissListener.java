/*
 * Dialog button handler for ShowingPhoto_Activity that closes the dialog only while the activity
 * is not finishing, so nothing is dismissed once the activity is shutting down.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final ShowingPhoto_Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!this.activity.isFinishing()) {
            dialogInterface.dismiss();
        }
    }

    public DialogDismissListener(ShowingPhoto_Activity showingPhoto_Activity) {
        this.activity = showingPhoto_Activity;
    }
}
