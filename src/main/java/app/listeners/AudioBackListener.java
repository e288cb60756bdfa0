/*
 * Click listener that forwards a click on any view to the held Activity_Audio's onBackPressed,
 * like the system back action.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Audio;

public final class AudioBackListener implements View.OnClickListener {
  public final Activity_Audio activity;

  public AudioBackListener(Activity_Audio activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.onBackPressed();
  }
}
