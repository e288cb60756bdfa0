/*
 * Opens a bottom-style confirmation dialog for deletion from the main screen. Its confirm button
 * goes to DeleteSelectedListener and its cancel button to DeleteDialogCancelListener, and both are
 * given this same dialog instance.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final Activity_Main activity;

    public DeleteDialogClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            Dialog dialog1 = new Dialog(activity, R.style.bottom_dialog);
            View view1 = activity.getLayoutInflater().inflate(R.layout.delete_dialog, null);
            dialog1.setContentView(view1);
            view1.findViewById(R.id.btnConfirm).setOnClickListener(new DeleteSelectedListener(activity, dialog1));
            view1.findViewById(R.id.btnCancel).setOnClickListener(new DeleteDialogCancelListener(dialog1));
            dialog1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
