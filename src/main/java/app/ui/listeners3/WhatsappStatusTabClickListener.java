/*
 * Click handler that moves Downloader_Whatsapp_Activity's static pager to page 0 and sets the same
 * pair of tab images that WhatsappPageChangeListener sets for page 0.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

/**
 * Selects the "Status" tab (page 0) of the ViewPager and
 * updates the bottom bar tab icons.
 */
public final class WhatsappStatusTabClickListener implements View.OnClickListener {
    private final Downloader_Whatsapp_Activity activity;

    public WhatsappStatusTabClickListener(Downloader_Whatsapp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ViewPager sends no page-selected callback when page 0 is already current. Setting the
        // images here keeps them right in that case too.
        Downloader_Whatsapp_Activity.viewPager.setCurrentItem(0);
        activity.statusFragButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_status_press_new_01));
        activity.downloadFragButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_unpress_new_01));
    }
}
