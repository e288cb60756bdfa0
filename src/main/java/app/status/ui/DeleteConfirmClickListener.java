package app.status.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import java.io.File;

/**
 * Positive-button handler for the delete dialog. It removes the file and, only if that succeeds,
 * the list entry.
 */
public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    public final CreationAdapter.CreationViewHolder holder;

    public DeleteConfirmClickListener(CreationAdapter.CreationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CreationAdapter.CreationViewHolder holder = this.holder;
        // The row position is read when Yes is pressed, not when the dialog opened. If the holder
        // has no position, the dialog only closes.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            dialogInterface.dismiss();
            return;
        }
        Status_Model status = CreationAdapter.statuses.get(adapterPosition);

        CreationAdapter adapter = holder.adapter;
        String path = status.getFull_path();
        File file = new File(path);


        if (file.exists()) {
            // The list entry is removed only after the file delete reports success, so the list
            // and the disk stay in step.
            if (file.delete()) {
                CreationAdapter.statuses.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                // Rebinding from the removed index onward lets later rows pick up their new
                // positions.
                adapter.notifyItemRangeChanged(adapterPosition, CreationAdapter.statuses.size());

                // Show a toast message indicating that the file was deleted successfully
                Toast.makeText(adapter.context, "Deleted successfully", Toast.LENGTH_SHORT).show();
            } else {

                // Show a toast message indicating that there was an error deleting the file
                Toast.makeText(adapter.context, "Delete failed", Toast.LENGTH_SHORT).show();
            }
        }

        // The dialog is dismissed on every outcome, including a file that no longer exists, which
        // is passed over without a message.
        dialogInterface.dismiss();
    }
}
