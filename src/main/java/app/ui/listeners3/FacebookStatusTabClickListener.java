/*
 * Click handler that returns the pager to its first page and swaps both bottom-bar images so the
 * first tab looks pressed. FacebookDownloadsTabClickListener does the reverse for page 1.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Facebook_Activity;

/**
 * Switches ViewPager to page 0 (Status fragment) and updates
 * bottom-bar icons accordingly.
 */
public final class FacebookStatusTabClickListener implements View.OnClickListener {
    private final Downloader_Facebook_Activity activity;

    public FacebookStatusTabClickListener(Downloader_Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Page 0 is the first page. The images set below come from a different drawable set than
        // the ones FacebookDownloadsTabClickListener uses.
        activity.viewPager.setCurrentItem(0);
        activity.facebookButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.facebook_presed));
        activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.facebook_unpresed));
    }
}
