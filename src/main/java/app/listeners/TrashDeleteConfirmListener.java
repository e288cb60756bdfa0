/*
 * Confirms deletion of a trashed note from its viewer. It deletes the file at the viewer's
 * originalPath, removes the entry at the viewer's position from TrashActivity's shared list and
 * adapter, closes the viewer, and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_ViewNote;
import com.daltenia.hide.photo.videolock.activity.TrashActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.io.File;

public final class TrashDeleteConfirmListener implements View.OnClickListener {
    public final Activity_ViewNote viewNote;
    public final Dialog dialog;

    public TrashDeleteConfirmListener(Activity_ViewNote viewNote, Dialog dialog) {
        this.viewNote = viewNote;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The list entry is removed, and the success toast shown, only when the file is gone.
        File file = new File(viewNote.originalPath);
        // A file that is already missing counts as deleted; only an existing file that fails to
        // delete aborts, leaving the list untouched.
        if (file.exists() && !file.delete()) {
            dialog.dismiss();
            return;
        }
        MyManagerPrefrence.flagO = true;
        // position must still index the same entry in the static list, so that list must not have
        // shifted since the viewer opened.
        TrashActivity.arrayList.remove(viewNote.position);
        TrashActivity.trashAdapter.notifyItemRemoved(viewNote.position);
        TrashActivity.trashAdapter.notifyDataSetChanged();
        viewNote.finish();
        Toast.makeText(viewNote, "Deleted successfully", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
