/*
 * Click listener holding an Animation_Permission_Activity that finishes that activity on any
 * click, whichever view was clicked.
 */
package app.callbacks;

import android.view.View;

import com.daltenia.hide.photo.videolock.Animation_Permission_Activity;

public final class FinishOnClickListener implements View.OnClickListener {
  public final Animation_Permission_Activity activity;

  public FinishOnClickListener(Animation_Permission_Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
