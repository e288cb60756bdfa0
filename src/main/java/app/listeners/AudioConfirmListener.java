/*
 * Confirm button for Activity_Audio's audio picker. It reads the activity's stringArrayList of
 * chosen entries and either warns that nothing is chosen or returns the list to the calling
 * activity and closes. The select-all and clear listeners fill and empty that same list.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Audio;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class AudioConfirmListener implements View.OnClickListener {
  public final Activity_Audio activity;

  public AudioConfirmListener(Activity_Audio activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Activity_Audio activity = this.activity;
    // An empty selection leaves the activity open, with only a long toast.
    if (activity.stringArrayList.isEmpty()) {
      Toast.makeText(activity, "Must select at least one audio", Toast.LENGTH_LONG).show();
    } else {
      // mCheck is cleared before the selection is returned as RESULT_OK under "paths".
      Activity_Calculator.mCheck = false;
      Intent intent = new Intent();
      intent.putExtra("paths", activity.stringArrayList);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
}
