/*
 * Opens the com.whatsapp app from the status screen through the activity's static openApp helper,
 * after setting the shared MyManagerPrefrence.flagS to true.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;


import java.util.Objects;

public final class WhatsappLaunchListener implements View.OnClickListener {
    public final Downloader_Whatsapp_Activity activity;

    public WhatsappLaunchListener(Downloader_Whatsapp_Activity downloader_whatsapp_activity) {
        this.activity = downloader_whatsapp_activity;
    }

    public final void onClick(View view) {
        Downloader_Whatsapp_Activity downloader_whatsapp_activity = this.activity;
        Objects.requireNonNull(downloader_whatsapp_activity);
        // flagS is set before openApp is called, so it is already true when the other app is
        // launched.
        MyManagerPrefrence.flagS = true;
        Downloader_Whatsapp_Activity.openApp(downloader_whatsapp_activity, "com.whatsapp", "Whatsapp");
    }
}
