/*
 * Back-button click handler for Downloader_Main_Activity; it does the same two steps as
 * InstagramBackListener, incrementing MyManagerPrefrence.adsCounter and then going back.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final  class MainBackListener implements android.view.View.OnClickListener {
  public final Downloader_Main_Activity activity;

  public MainBackListener(Downloader_Main_Activity activity) {
     this.activity = activity;
  }

  @Override
  public final void onClick(View unused) {
    MyManagerPrefrence.adsCounter++;
    activity.onBackPressed();
  }
}
