package app.ui.listeners.dialog;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.applock.broadcast.Activity_ApplicationListener;

/**
 * Cancel on the new-app alert: leaves the app unlocked and closes the alert screen.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final Activity_ApplicationListener activity;

    public DialogDismissListener(Activity_ApplicationListener activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
