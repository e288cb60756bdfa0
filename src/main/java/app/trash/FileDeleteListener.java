/*
 * Confirm handler that permanently deletes the trash entry at position from the adapter's files
 * list, updates the list view, and closes the dialog.
 */
package app.trash;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class FileDeleteListener implements View.OnClickListener {
    public final TrashAdapter owner;
    public final int position;
    public final Dialog dialog;

    public FileDeleteListener(TrashAdapter owner, int position, Dialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The path is read from the list at click time, so position must still point at the
        // intended entry.
        File file = new File(owner.files.get(position).getAbsolutePath());
        // The list entry is removed, and the success toast shown, only when the file is gone.
        if (!file.exists() || file.delete()) {
            owner.files.remove(position);
            owner.notifyItemRemoved(position);
            owner.notifyDataSetChanged();
            Toast.makeText(owner.context, "Deleted successfully", Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed whether or not deletion succeeded.
        dialog.dismiss();
    }
}
