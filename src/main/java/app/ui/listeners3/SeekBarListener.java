/*
 * Seeks the activity's video when the user lets go of the seek bar, storing the chosen progress in
 * activity.maxPosition first.
 */
package app.ui.listeners3;

import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;

public  class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
  public final Whatsapp_ViewImage_Activity activity;
  @Override
  public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
      // No action
  }

  @Override
  public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
      // No action
  }

  @Override
  public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
      // It acts only on release, so a drag seeks once, and progress shares the millisecond scale
      // of the bar's max, which is set from the video duration.
      activity.maxPosition = seekBar.getProgress();
      activity.videoView.seekTo(activity.maxPosition);
  }

  public SeekBarListener(Whatsapp_ViewImage_Activity activity) {
     this.activity = activity;
  }
}
