/*
 * Click handler that sets the static MyManagerPrefrence.skipLockInstagram flag and then asks
 * DownloaderUtils.openApp to launch the app with the given package name.
 */
package app.ui.listeners3;

import android.view.View;

import app.DownloaderUtils;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Instagram_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class InstagramOpenListener implements android.view.View.OnClickListener {
 public final Downloader_Instagram_Activity activity;

  public  InstagramOpenListener(Downloader_Instagram_Activity activity) {
     this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
  // The flag is set before the launch, so it is already true by the time openApp runs.
  MyManagerPrefrence.skipLockInstagram = true;
  DownloaderUtils.openApp(activity, "com.instagram.android");
  }
}
