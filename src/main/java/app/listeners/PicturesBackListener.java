/*
 * Back button for Activity_Pictures that adds one to the static MyManagerPrefrence.adsCounter
 * before calling onBackPressed. ViewNoteBackListener increments the same counter, so both back
 * clicks count toward one total.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Pictures;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class PicturesBackListener implements View.OnClickListener {
  public final Activity_Pictures activity;

  public PicturesBackListener(Activity_Pictures activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Activity_Pictures activity = this.activity;
    Objects.requireNonNull(activity);
    MyManagerPrefrence.adsCounter++;
    activity.onBackPressed();
  }
}
