/*
 * On a click, moves Activity_Play_Audio's player five seconds ahead when that stays within
 * mFinalTime. It keeps mStartTime in step with the seek and shows a long toast in either case.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Play_Audio;

public final class ForwardSeekListener implements View.OnClickListener {
  public final Activity_Play_Audio activity;

  public ForwardSeekListener(Activity_Play_Audio activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Context context;
    String message;
    Activity_Play_Audio activity = this.activity;
    // Example: at mStartTime 58000 and mFinalTime 60000, 63000 is past the end, so nothing moves.
    // At 50000 the player seeks to 55000. The cast drops any fractional part before the
    // comparison.
    if (((int) activity.mStartTime) + 5000 <= activity.mFinalTime) {
      double d = activity.mStartTime;
      Double.isNaN(5000.0d);
      double d2 = d + 5000.0d;
      activity.mStartTime = d2;
      activity.player.seekTo((int) d2);
      context = activity.getApplicationContext();
      message = "Jumped forward 5 seconds";
    } else {
      context = activity.getApplicationContext();
      message = "Cannot jump forward 5 seconds";
    }
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }
}
