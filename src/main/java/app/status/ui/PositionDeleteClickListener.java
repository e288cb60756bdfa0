/*
 * InstaDownloadAdapter builds one per row with that row's bound position. The tapped view is
 * passed on to the confirm listener along with the adapter and position.
 */
package app.status.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daltenia.hide.photo.videolock.R;

/**
 * Confirms deletion of the file at the captured position. InstaDeleteConfirmListener performs the
 * delete.
 */
public final class PositionDeleteClickListener implements View.OnClickListener {
    public final InstaDownloadAdapter adapter;
    public final int position;

    public PositionDeleteClickListener(InstaDownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InstaDownloadAdapter adapter = this.adapter;
        int position = this.position;
        // With an empty path list no dialog opens, since there is no entry for the confirm step to
        // remove.
        if (adapter.paths.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new InstaDeleteConfirmListener(adapter, position, view));
            builder.setNegativeButton(R.string.no, DismissListener.INSTANCE);
            // Not cancelable, so the dialog closes only through yes or no.
            builder.setCancelable(false);
            builder.show();
        }
    }
}
