/*
 * Back button of Downloader_Whatsapp_Activity. It increments the shared
 * MyManagerPrefrence.adsCounter and then finishes the activity.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class WhatsappBackClickListener implements View.OnClickListener {
    public final Downloader_Whatsapp_Activity activity;

    public WhatsappBackClickListener(Downloader_Whatsapp_Activity downloader_Whatsapp_Activity) {
        this.activity = downloader_Whatsapp_Activity;
    }

    public final void onClick(View view) {
        Downloader_Whatsapp_Activity whatsapp_Activity = this.activity;
        Objects.requireNonNull(whatsapp_Activity);
        MyManagerPrefrence.adsCounter++;
        // It calls finish directly, not onBackPressed as AlbumBackClickListener does, so no
        // back-press handling the activity defines runs here.
        whatsapp_Activity.finish();
    }
}
