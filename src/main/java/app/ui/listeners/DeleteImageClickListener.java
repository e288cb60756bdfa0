/*
 * Asks before deleting the image on screen, using a dialog whose yes button runs the delete and
 * whose no button closes it.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_ViewImage;
import com.daltenia.hide.photo.videolock.applock.adapter.Adapter_ImagePager;

public final class DeleteImageClickListener implements View.OnClickListener {
    public final Activity_ViewImage activity;
    public final Adapter_ImagePager adapter;

    public DeleteImageClickListener(Activity_ViewImage activity, Adapter_ImagePager adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(R.string.collage_lib_delete_message);
        // The same activity and adapter are passed on, so the delete acts on the pager this button
        // belongs to.
        builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(this.activity, this.adapter));
        builder.setNegativeButton(R.string.no, CancelDialogListener.INSTANCE);
        // Not cancelable, so the dialog closes only through the yes or no button.
        builder.setCancelable(false);
        builder.show();
    }
}
