/*
 * Negative button of the album-delete dialog built in DeleteAlbumClickListener. It closes the
 * dialog unless the owning activity is finishing.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloaded_Posts_Activity;

public final class AlbumDeleteCancelListener implements DialogInterface.OnClickListener {
    public final Downloaded_Posts_Activity.FolderAdapter owner;

    public AlbumDeleteCancelListener(Downloaded_Posts_Activity.FolderAdapter folderAdapter) {
        this.owner = folderAdapter;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing else happens here, so the album list and the files on disk stay as they were.
        if (!this.owner.activity.isFinishing()) {
            dialogInterface.dismiss();
        }
    }
}
