/*
 * Click handler that moves the activity's pager to its second page and swaps both bottom-bar
 * images so the download button looks pressed and the other button looks unpressed.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Facebook_Activity;

/**
 * Switches ViewPager to page 1 (Downloads fragment) and updates
 * bottom-bar icons accordingly.
 */
public final class FacebookDownloadsTabClickListener implements View.OnClickListener {
    private final Downloader_Facebook_Activity activity;

    public FacebookDownloadsTabClickListener(Downloader_Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Indexes are zero-based, so 1 is the second page. FacebookStatusTabClickListener uses 0
        // for the first page.
        activity.viewPager.setCurrentItem(1);
        activity.facebookButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_ic_facebook_unpress_01));
        activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_ic_downloads_press_01_01));
    }
}
