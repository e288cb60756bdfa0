/*
 * Runs when the user confirms an image delete: it removes the shown file and its path, then
 * restarts or closes the viewer.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_ViewImage;
import com.daltenia.hide.photo.videolock.applock.adapter.Adapter_ImagePager;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Activity_ViewImage activity;
    public final Adapter_ImagePager adapter;

    public DeleteConfirmListener(Activity_ViewImage activity, Adapter_ImagePager adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pager's current position indexes the same list of paths, so this is the file on
        // screen.
        File file = new File(this.activity.stringArrayList.get(this.activity.viewPager.getCurrentItem()));
        if (file.exists()) {
            file.delete();
            // Called with the deleted path, and only when a file was really there to delete.
            this.activity.callBroadCast(String.valueOf(file));
        }
        // The path is dropped even when its file was already gone, so the list never keeps a
        // missing image.
        this.activity.stringArrayList.remove(this.activity.viewPager.getCurrentItem());
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        // Read after the removal, so deleting the only image leaves 0 and the viewer just closes.
        int size = this.activity.stringArrayList.size();
        this.activity.finish();
        // Restart the viewer without animation while images remain.
        if (size > 0) {
            this.activity.overridePendingTransition(0, 0);
            this.activity.startActivity(this.activity.getIntent());
            this.activity.overridePendingTransition(0, 0);
        }
    }
}
