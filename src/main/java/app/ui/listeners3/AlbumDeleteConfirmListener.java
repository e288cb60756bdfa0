/*
 * Positive button of the album-delete dialog. It deletes the files directly inside the album
 * folder at the stored position, removes that entry from the adapter's items and refreshes the
 * list. It shows the activity's noDataView once no albums remain, then confirms with a snackbar.
 */
package app.ui.listeners3;

import android.content.DialogInterface;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloaded_Posts_Activity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Objects;

public final class AlbumDeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The position is captured when the dialog is built, so it refers to items as the list stood
     * at that moment.
     */
    public final int position;
    public final Downloaded_Posts_Activity.FolderAdapter owner;

    public AlbumDeleteConfirmListener(Downloaded_Posts_Activity.FolderAdapter folderAdapter, int i) {
        this.owner = folderAdapter;
        this.position = i;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        Downloaded_Posts_Activity.FolderAdapter folderAdapter = this.owner;
        int position = this.position;

        Objects.requireNonNull(folderAdapter);
        File folder = new File(folderAdapter.items.get(position).getFolderPath());
        if (folder.exists()) {
            // Only direct children of the folder are deleted. The folder itself stays on disk, and
            // the result of each delete is ignored.
            for (String fileName : folder.list())
                new File(folder, fileName).delete();
        }


        folderAdapter.items.remove(position);
        folderAdapter.notifyDataSetChanged();
        // For example, deleting the only album leaves size 0, so noDataView is shown.
        if (folderAdapter.items.size() == 0) {
            folderAdapter.activity.noDataView.setVisibility(View.VISIBLE);
        }

        // The snackbar is attached to the activity's root content view and uses the album_delete
        // string resource.
        Snackbar.make(folderAdapter.activity.findViewById(android.R.id.content), folderAdapter.activity.getString(R.string.album_delete), Snackbar.LENGTH_SHORT).show();

    }
}
