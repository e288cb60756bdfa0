/*
 * Delete button on an album row. When the adapter has any items, it builds a yes/no dialog. Its
 * "Yes" button is AlbumDeleteConfirmListener, which removes the album at the stored position, and
 * its "No" button is AlbumDeleteCancelListener, which only dismisses the dialog.
 */
package app.ui.listeners3;

import android.app.AlertDialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloaded_Posts_Activity;

import java.util.Objects;

public final class DeleteAlbumClickListener implements View.OnClickListener {
    public final int position;
    public final Downloaded_Posts_Activity.FolderAdapter owner;

    public DeleteAlbumClickListener(Downloaded_Posts_Activity.FolderAdapter folderAdapter, int i) {
        this.owner = folderAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        Downloaded_Posts_Activity.FolderAdapter folderAdapter = this.owner;
        int position = this.position;

        Objects.requireNonNull(folderAdapter);

        try {
            if (folderAdapter.items.size() != 0) {

                AlertDialog.Builder albumbuilder = new AlertDialog.Builder(folderAdapter.activity);
                albumbuilder.setMessage("Are you sure want to delete this album?");

                // The row position is handed to the confirm listener now, so the delete acts on
                // whatever entry sits at that index when "Yes" is pressed.
                albumbuilder.setPositiveButton("Yes", new AlbumDeleteConfirmListener(folderAdapter, position));

                albumbuilder.setNegativeButton("No", new AlbumDeleteCancelListener(folderAdapter));
                // Not cancelable, so the back key and outside taps can't close the dialog; the
                // user has to choose one of the two buttons.
                albumbuilder.setCancelable(false);
                // The dialog is shown only while the activity isn't finishing. Any exception while
                // building or showing it is printed and swallowed.
                if (!folderAdapter.activity.isFinishing())
                {
                    albumbuilder.show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
