/*
 * Shows a yes/no dialog before the photo in the viewer is deleted, but only when the viewer's data
 * list has entries. Yes hands the delete to DeletePhotoConfirmListener and no goes to
 * DialogDismissListener.
 */
package app.ui.listeners3;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

public final class DeletePhotoClickListener implements View.OnClickListener {
    public final ShowingPhoto_Activity activity;

    public DeletePhotoClickListener(ShowingPhoto_Activity showingPhoto_activity) {
        this.activity = showingPhoto_activity;
    }

    public final void onClick(View view) {
        ShowingPhoto_Activity showingPhoto_Activity = this.activity;
        // An empty list means there is nothing to delete, so the click does nothing.
        if (showingPhoto_Activity.dataList.size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(showingPhoto_Activity);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new DeletePhotoConfirmListener(showingPhoto_Activity));
            builder.setNegativeButton(R.string.no, new DialogDismissListener(showingPhoto_Activity));
            // The dialog is not cancelable, so only one of its two buttons closes it.
            builder.setCancelable(false);
            // The dialog is not shown once the activity is finishing.
            if (!showingPhoto_Activity.isFinishing()) {
                builder.show();
            }
        }
    }
}
