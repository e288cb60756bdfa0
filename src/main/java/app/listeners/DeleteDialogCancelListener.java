package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Main;

public final class DeleteDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override

    public final void onClick(View v) {
        int mIndex = Activity_Main.mIndex;
        dialog.dismiss();
    }
}
