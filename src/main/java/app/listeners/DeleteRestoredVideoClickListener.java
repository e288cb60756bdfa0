package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.RestoreVideoActivity$3;
import com.daltenia.hide.photo.videolock.activity.TrashActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.io.File;

/**
 * Permanently deletes a video opened from the trash list, then closes the viewer.
 */
public final class DeleteRestoredVideoClickListener implements View.OnClickListener {

    public final RestoreVideoActivity$3 owner;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        RestoreVideoActivity$3 $owner = this.owner;
        Dialog $dialog = this.dialog;
        File file = new File($owner.activity.originalPath);
        // If the file is missing, nothing is deleted, but the list entry is still removed.
        if (file.exists())
            file.delete();
        MyManagerPrefrence.flagL = true;
        // position must still point at this item in arrayList, because the same value is used for
        // both remove and notify.
        TrashActivity.arrayList.remove($owner.activity.position);
        TrashActivity.trashAdapter.notifyItemRemoved($owner.activity.position);
        TrashActivity.trashAdapter.notifyDataSetChanged();
        $owner.activity.finish();
        Toast.makeText($owner.activity, "Deleted successfully", Toast.LENGTH_SHORT).show();
        $dialog.dismiss();
    }

    public DeleteRestoredVideoClickListener(RestoreVideoActivity$3 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
