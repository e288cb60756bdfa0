/*
 * Self-rescheduling Runnable that, every second, copies the video's current position into
 * activity.maxPosition, the time label and the seek bar; MediaPreparedListener posts the first
 * run.
 */
package app.ui.listeners3;

import android.os.Handler;

import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;

public class PlaybackProgressUpdater implements Runnable {
  public final Whatsapp_ViewImage_Activity activity;
  public final Handler handler;
  public PlaybackProgressUpdater(Whatsapp_ViewImage_Activity activity, Handler handler) {
     this.activity = activity;
     this.handler = handler;
  }
  @Override
  public void run() {
  try {
    activity.maxPosition = activity.videoView.getCurrentPosition();
    activity.currentTimeText.setText(activity.formatTime(activity.maxPosition));
    activity.seekBar.setProgress(activity.maxPosition);
    // It posts itself again only after a successful update, so an IllegalStateException stops the
    // loop for good.
    handler.postDelayed(this, 1000);
  } catch (IllegalStateException e) {
    e.printStackTrace();
  }
  }
}
