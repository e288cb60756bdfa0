/*
 * Switches Downloader_Instagram_Activity's pager to the second page and swaps the two tab button
 * images so the downloads button looks pressed; InstagramFirstTabListener does the reverse.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Instagram_Activity;

public final  class InstagramDownloadsTabListener implements android.view.View.OnClickListener {
  public final Downloader_Instagram_Activity activity;
  public InstagramDownloadsTabListener(Downloader_Instagram_Activity activity) {
     this.activity = activity;
  }
  @Override
  public final void onClick(View unused) {
    // Index 1 is the InstaDownloadFragment page that InstagramTabsSetup adds second.
    activity.viewPager.setCurrentItem(1);
    activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_inst_ic_downloads_press_01_01));
    activity.instaButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_ic_insta_unpress_01));
  }
}
