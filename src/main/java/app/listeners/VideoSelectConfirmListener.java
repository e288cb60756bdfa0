/*
 * Confirm button for Activity_VidePhoto's video grid. It reads the selected paths from
 * myGridVideoAdapter, and when there is at least one it clears Activity_Calculator.mCheck, returns
 * the paths as RESULT_OK and finishes. With none selected it shows a short toast. Any exception is
 * printed and swallowed, so the activity stays open.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.activity.Activity_VidePhoto;

import java.util.ArrayList;
import java.util.Objects;

public final class VideoSelectConfirmListener implements View.OnClickListener {
  public final Activity_VidePhoto activity;

  public VideoSelectConfirmListener(Activity_VidePhoto activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Toast toast;
    Activity_VidePhoto activity = this.activity;
    Objects.requireNonNull(activity);
    try {
      // With a null adapter there is neither a result nor a toast.
      if (activity.myGridVideoAdapter != null) {
        if (activity.myGridVideoAdapter.getSelectedModel().size() > 0) {
          ArrayList<String> selected = activity.myGridVideoAdapter.getSelectedModel();
          if (!selected.isEmpty()) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent();
            intent.putExtra("paths", selected);
            // The selected paths travel under the "paths" extra.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
          } else {
            toast = Toast.makeText(activity.getApplicationContext(), "must select atleast One Video", Toast.LENGTH_LONG);
            toast.show();
          }
        } else {
          toast = Toast.makeText(activity, "Must select at least one video", Toast.LENGTH_SHORT);
          toast.show();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
