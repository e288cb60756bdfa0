/*
 * Clears the audio picker's checked rows and stringArrayList together, then requests a layout so
 * the list redraws without the check marks.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Audio;

public final class ClearAudioSelectionListener implements View.OnClickListener {
  public final Activity_Audio activity;

  public ClearAudioSelectionListener(Activity_Audio activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.mListView.clearChoices();
    activity.stringArrayList.clear();
    activity.mListView.requestLayout();
  }
}
