/*
 * Delete confirmation for Activity_Main. On a click it collects the adapter's selected entries and
 * closes the dialog. It then shows a short toast when nothing is selected, or otherwise starts the
 * activity's deleteFilesAsync task on that list.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Main;

import java.util.ArrayList;

import app.model.ConfigEntry;

public final class DeleteSelectedListener implements View.OnClickListener {
  public final Activity_Main activity;
  public final Dialog dialog;

  public DeleteSelectedListener(Activity_Main activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    Activity_Main activity = this.activity;
    Dialog dialog = this.dialog;
    ArrayList<ConfigEntry> selected = activity.lazyAdapter.getSelectedModel();
    // The dialog is dismissed in both outcomes, before the empty check.
    dialog.dismiss();
    if (selected.size() < 1) {
      Toast.makeText(activity.getApplicationContext(), "No items selected to delete", Toast.LENGTH_SHORT).show();
    } else {
      activity.new deleteFilesAsync(selected).execute(new Void[0]);
    }
  }
}
