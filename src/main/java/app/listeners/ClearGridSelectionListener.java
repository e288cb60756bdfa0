/*
 * Click listener that clears the video grid's selection through
 * Adapter_MyGridVideo.clearSelection. The adapter field is read at click time, and while it is
 * still null the click does nothing.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_VidePhoto;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGridVideo;

public final class ClearGridSelectionListener implements View.OnClickListener {
  public final Activity_VidePhoto activity;

  public ClearGridSelectionListener(Activity_VidePhoto activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Adapter_MyGridVideo adapter = activity.myGridVideoAdapter;
    if (adapter != null) {
      adapter.clearSelection();
    }
  }
}
