/*
 * Back button for Activity_ViewNote. It adds one to the static MyManagerPrefrence.adsCounter, the
 * same counter PicturesBackListener increments, and then calls onBackPressed, so the count rises
 * on every click.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ViewNote;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class ViewNoteBackListener implements View.OnClickListener {
  public final Activity_ViewNote activity;

  public ViewNoteBackListener(Activity_ViewNote activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Activity_ViewNote activity = this.activity;
    Objects.requireNonNull(activity);
    MyManagerPrefrence.adsCounter++;
    activity.onBackPressed();
  }
}
