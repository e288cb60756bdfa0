/*
 * Confirm button of the delete dialog built by ViewImageDeleteClickListener. It dismisses the
 * dialog, clears Activity_Calculator.mCheck, and starts the activity's deleteSingleFilesAsync task
 * on the image at mIndex.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.activity.Activity_ViewImage;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final Activity_ViewImage viewImageActivity;
    public final Dialog dialog;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_ViewImage activity = viewImageActivity;
        dialog.dismiss();
        Activity_Calculator.mCheck = false;
        // On an empty list get(mIndex) would throw, so the delete task starts only while images
        // remain.
        if (activity.imageModelArrayList.size() > 0) {
            activity.new deleteSingleFilesAsync(activity.imageModelArrayList.get(activity.mIndex)).execute(new Void[0]);
        }
    }
    public ConfirmDeleteClickListener(Activity_ViewImage activity, Dialog dialog) {
        this.viewImageActivity = activity;
        this.dialog = dialog;
    }
}
