/*
 * Mirror of InstagramDownloadsTabListener that selects pager page 0 and shows the first tab button
 * pressed and the downloads button unpressed.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Instagram_Activity;

public final class  InstagramFirstTabListener implements android.view.View.OnClickListener {
  public final Downloader_Instagram_Activity activity;

  public InstagramFirstTabListener(Downloader_Instagram_Activity activity) {
     this.activity = activity;
  }

  @Override
  public final void onClick(View unused) {
    // Page 0 is the DownloadFragment that InstagramTabsSetup adds first, and that setup sets the
    // same image pair, so this restores the starting look.
    activity.viewPager.setCurrentItem(0);
      activity.instaButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_png_insta_press_01));
      activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_ic_downloads_unpress_01_01));
}}
