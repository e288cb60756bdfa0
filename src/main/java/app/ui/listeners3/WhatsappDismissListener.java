/*
 * Shared dismiss callback that clears the static Downloader_Whatsapp_Activity.selectionDismissed
 * flag, which WhatsappDeleteSelectedListener sets to true after a delete.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

public final class WhatsappDismissListener implements DialogInterface.OnDismissListener {
    public static final WhatsappDismissListener INSTANCE = new WhatsappDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Downloader_Whatsapp_Activity.selectionDismissed = false;
    }

    public WhatsappDismissListener() {
    }
}
