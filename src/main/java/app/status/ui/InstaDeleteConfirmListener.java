/*
 * Runs when a delete confirmation is accepted. It deletes the file at the captured position of the
 * adapter's path list, shows a snackbar naming the media kind and asks the media scanner to rescan
 * the path. It then drops the entry and refreshes the list.
 */
package app.status.ui;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public final class InstaDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final InstaDownloadAdapter adapter;
    public final int position;
    public final View view;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InstaDownloadAdapter adapter = this.adapter;
        int position = this.position;
        View view = this.view;
        File file = new File(adapter.paths.get(position));
        Log.i("sss", "file3: ".concat(String.valueOf(file)));
        if (file.exists()) {
            // If the file exists but cannot be deleted, the method returns before the list is
            // touched, so the item stays shown.
            if (!file.delete()) {
                return;
            }
            // The kind is chosen by contains on the name: "clip.mp4" gives the video message,
            // "song.mp3" the audio one, and any other name the photo one.
            if (file.getName().contains(".mp4")) {
                Snackbar.make(view, adapter.context.getString(R.string.video_delete), Snackbar.LENGTH_SHORT).show();
            } else if (file.getName().contains(".mp3")) {
                Snackbar.make(view, adapter.context.getString(R.string.audio_deleted), Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(view, adapter.context.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
            }
            // The rescan lets the media index drop the deleted file; the scan result is ignored.
            MediaScannerConnection.scanFile(adapter.context,
                    new String[]{String.valueOf(file)}, null, NoopScanListener.INSTANCE);
        }
        // Also reached when the file was already gone, so a missing file still leaves the list.
        adapter.paths.remove(position);
        adapter.notifyDataSetChanged();
    }

    public InstaDeleteConfirmListener(InstaDownloadAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }
}
