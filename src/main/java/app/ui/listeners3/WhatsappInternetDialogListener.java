/*
 * Retry button on a no-internet dialog. When a connection is available it dismisses the dialog,
 * unless the activity is finishing. Without a connection it shows a toast and leaves the dialog
 * open, so the user can tap again.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

public final class WhatsappInternetDialogListener implements View.OnClickListener {
    public final Downloader_Whatsapp_Activity activity;
    public final Dialog dialog;

    public WhatsappInternetDialogListener(Downloader_Whatsapp_Activity downloader_Whatsapp_Activity, Dialog dialog) {
        this.activity = downloader_Whatsapp_Activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        Downloader_Whatsapp_Activity whatsapp_Activity = this.activity;
        Dialog dialog = this.dialog;

        // The check uses the activity's own isNetworkAvailable.
        if (whatsapp_Activity.isNetworkAvailable()) {
            try
            {
                if (!whatsapp_Activity.isFinishing())
                {
                    // The dismiss is guarded against a finishing activity, and any exception it
                    // throws is printed while the dialog stays up.
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The toast uses the activity's appContext rather than the activity itself.
            Toast.makeText(whatsapp_Activity.appContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
