/*
 * Confirms deleting a restored video from the trash. It deletes the file at the viewer's
 * originalPath and raises the static MyManagerPrefrence.flagL. It then removes the viewer's
 * position from TrashActivity's static list and adapter, finishes the viewer and shows a
 * confirmation toast.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.RestoreVideoActivity;
import com.daltenia.hide.photo.videolock.activity.TrashActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.io.File;

public final class DeleteRestoredVideoClickListener implements View.OnClickListener {

    public final RestoreVideoActivity owner;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        RestoreVideoActivity owner = this.owner;
        Dialog dialog = this.dialog;
        File file = new File(owner.originalPath);
        // The list entry is removed, and the success toast shown, only when the file is gone.
        if (file.exists() && !file.delete()) {
            dialog.dismiss();
            return;
        }
        MyManagerPrefrence.flagL = true;
        // The position must still match this video's entry in the shared list. After removal,
        // later entries shift down by one: with 4 entries, removing index 1 leaves the old index 3
        // at 2.
        TrashActivity.arrayList.remove(owner.position);
        TrashActivity.trashAdapter.notifyItemRemoved(owner.position);
        TrashActivity.trashAdapter.notifyDataSetChanged();
        owner.finish();
        Toast.makeText(owner, "Deleted successfully", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    public DeleteRestoredVideoClickListener(RestoreVideoActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
