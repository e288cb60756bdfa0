/*
 * Click listener that routes a click on its view to Activity_Feedback.onBackPressed, so it acts
 * like the system back action.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Feedback;

public final class FeedbackBackListener implements View.OnClickListener {
  public final Activity_Feedback activity;

  public FeedbackBackListener(Activity_Feedback activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.onBackPressed();
  }
}
