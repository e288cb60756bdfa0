/*
 * Delete button of the image viewer. While the top bar is visible, it builds a bottom-styled
 * dialog from delete_dialog, wires its confirm and cancel buttons to ConfirmDeleteClickListener
 * and ViewImageDeleteCancelListener, and shows it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_ViewImage;

public final class ViewImageDeleteClickListener implements View.OnClickListener {
    public final Activity_ViewImage viewImageActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_ViewImage activity = viewImageActivity;
        if (activity.mRlTop.getVisibility() == View.VISIBLE) {
            Dialog dialog = new Dialog(activity, R.style.bottom_dialog);
            View create = activity.getLayoutInflater().inflate(R.layout.delete_dialog, null);
            dialog.setContentView(create);
            // Both button listeners receive this same dialog instance, so either one can dismiss
            // it; a new dialog is built on every tap.
            create.findViewById(R.id.btnConfirm).setOnClickListener(new ConfirmDeleteClickListener(activity, dialog));
            create.findViewById(R.id.btnCancel).setOnClickListener(new ViewImageDeleteCancelListener(dialog));
            dialog.show();
        }
    }
    public ViewImageDeleteClickListener(Activity_ViewImage activity) {
        this.viewImageActivity = activity;
    }
}
