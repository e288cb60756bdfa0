/*
 * Download tab button. It moves the activity's static viewPager to page 1 and swaps the tab icons:
 * downloadFragButton gets ic_download_press_new_01 and statusFragButton gets
 * ic_status_unpress_new_01.
 */
package app.ui.listeners3;

import android.annotation.SuppressLint;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

import java.util.Objects;

public final class WhatsappDownloadTabClickListener implements View.OnClickListener {
    public final Downloader_Whatsapp_Activity activity;

    public WhatsappDownloadTabClickListener(Downloader_Whatsapp_Activity downloader_Whatsapp_Activity) {
        this.activity = downloader_Whatsapp_Activity;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void onClick(View view) {
        Downloader_Whatsapp_Activity downloader_Whatsapp_Activity = this.activity;
        Objects.requireNonNull(downloader_Whatsapp_Activity);
        // Page 1 is the index this handler treats as the download tab. The icons are set right
        // here, not through a page-change callback, so they change even before the page finishes
        // scrolling.
        Downloader_Whatsapp_Activity.viewPager.setCurrentItem(1);
        downloader_Whatsapp_Activity.downloadFragButton.setImageDrawable(downloader_Whatsapp_Activity.getResources().getDrawable(R.drawable.ic_download_press_new_01));
        downloader_Whatsapp_Activity.statusFragButton.setImageDrawable(downloader_Whatsapp_Activity.getResources().getDrawable(R.drawable.ic_status_unpress_new_01));
    }
}
