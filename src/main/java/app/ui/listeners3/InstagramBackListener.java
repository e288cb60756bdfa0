/*
 * Back-button click handler for Downloader_Instagram_Activity that bumps the static
 * MyManagerPrefrence.adsCounter and then runs the activity's normal back handling.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Instagram_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final  class InstagramBackListener implements android.view.View.OnClickListener {
  public final Downloader_Instagram_Activity activity;

  public InstagramBackListener(Downloader_Instagram_Activity activity) {
     this.activity = activity;
  }

  @Override
  public final void onClick(View unused) {
    // The counter is incremented before onBackPressed, so the count is updated even when going
    // back finishes the activity.
    MyManagerPrefrence.adsCounter++;
    activity.onBackPressed();
  }
}
