/*
 * Asks for confirmation before a photo is deleted. The "yes" button gets a PhotoDeleteListener for
 * the same adapter and position, which does the deletion, and the "no" button only dismisses the
 * dialog.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.PhotoCreation_Activity;

public final class  PhotoDeleteClickListener implements android.view.View.OnClickListener {

  public final PhotoCreation_Activity.PhotoAdapter adapter;

  public final int position;

  public  PhotoDeleteClickListener(PhotoCreation_Activity.PhotoAdapter adapter2, int position2) {
     this.adapter = adapter2;
     this.position = position2;
  }

  @Override
  public final void onClick(View view) {
      PhotoCreation_Activity.PhotoAdapter adapter = this.adapter;
      int position = this.position;
      AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
      builder.setMessage(R.string.collage_lib_delete_message);
      builder.setPositiveButton(R.string.yes, new PhotoDeleteListener(adapter, position));
      builder.setNegativeButton(R.string.no, DismissDialogListener.instance);
      // The dialog is not cancelable, so back presses or outside taps cannot close it and one of
      // the two buttons must be pressed.
      builder.setCancelable(false);
      // Showing a dialog on a finishing activity can throw a window token error, so the dialog is
      // skipped in that case.
      if (!adapter.activity.isFinishing()) {
         builder.show();
      }

  }
}
