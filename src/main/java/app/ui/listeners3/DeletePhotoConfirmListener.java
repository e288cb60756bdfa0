/*
 * Deletes the photo shown at the pager's current item once the user confirms. It then drops that
 * path from the activity's data list and restarts the activity with its own intent, so the pager
 * is rebuilt from the shorter list.
 */
package app.ui.listeners3;

import androidx.viewpager.widget.PagerAdapter;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;

import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

import java.io.File;

public final class DeletePhotoConfirmListener implements DialogInterface.OnClickListener {
    public final ShowingPhoto_Activity activity;

    public DeletePhotoConfirmListener(ShowingPhoto_Activity showingPhoto_activity) {
        this.activity = showingPhoto_activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        ShowingPhoto_Activity showingPhoto_Activity = this.activity;
        // lastPosition stores the current pager index, which is used both to find the file path
        // and to remove the list entry below.
        showingPhoto_Activity.lastPosition = showingPhoto_Activity.viewPager.getCurrentItem();
        File file = new File(this.activity.dataList.get(this.activity.lastPosition));
        if (file.exists()) {
            // If the file exists but cannot be deleted, the method stops and leaves the list and
            // screen unchanged. A path whose file is already gone is still removed from the list.
            if (!file.delete()) {
                return;
            }
            // The media scanner is told about the deleted path so media indexes can drop it.
            MediaScannerConnection.scanFile(this.activity, new String[]{String.valueOf(file)}, null, MediaScanListener.INSTANCE);
        }
        this.activity.dataList.remove(this.activity.lastPosition);
        PagerAdapter pagerAdapter = this.activity.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        // The activity finishes and then starts again with the same intent, with transitions set
        // to (0, 0), so the viewer reloads in place without animation.
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
        this.activity.startActivity(this.activity.getIntent());
        this.activity.overridePendingTransition(0, 0);
    }

}
