/*
 * Click listener that calls Activity_Main.hideHeaderEditView, whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Main;

public final class HideHeaderListener implements View.OnClickListener {
  public final Activity_Main activity;

  public HideHeaderListener(Activity_Main activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.hideHeaderEditView();
  }
}
