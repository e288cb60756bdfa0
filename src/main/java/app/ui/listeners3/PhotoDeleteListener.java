package app.ui.listeners3;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.PhotoCreation_Activity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/**
 * Confirm action of the delete dialog. It removes the photo file and its list entry, then
 * refreshes the list.
 */
public final  class PhotoDeleteListener implements android.content.DialogInterface.OnClickListener {

  public final PhotoCreation_Activity.PhotoAdapter adapter;

  public final int position;

  public  PhotoDeleteListener(PhotoCreation_Activity.PhotoAdapter adapter2, int position2) {
     this.adapter = adapter2;
     this.position = position2;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    PhotoCreation_Activity.PhotoAdapter adapter = this.adapter;
    int position = this.position;
    // The position must still point to the same entry when the dialog is confirmed.
    File file = new File(adapter.paths.get(position));
    // A missing file is still dropped from the list. A failed delete keeps the entry.
    if (file.exists()) {
      // Delete the file
      if (!file.delete()) {
        return;
      }

      // Notify the MediaScanner about the file deletion
      String path = String.valueOf(file);
      // The scan lets the media store drop the deleted path. Its completion callback does nothing.
      MediaScannerConnection.scanFile(adapter.activity, new String[]{path}, null, ScanCompletedListener.instance);
    }

    // Remove the file from the list
    adapter.paths.remove(position);

    // Notify the adapter about the data change
    adapter.notifyDataSetChanged();

    // Showing the no-data view only once the last entry is gone.
    if (adapter.paths.size() == 0) {
      adapter.activity.noDataView.setVisibility(View.VISIBLE);
    }

    Snackbar snackbar = Snackbar.make(adapter.activity.findViewById(android.R.id.content), adapter.activity.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT);
    snackbar.show();
  }
}
