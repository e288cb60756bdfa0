package app.ui.listeners.dialog;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.applock.broadcast.Activity_ApplicationListener;

/**
 * OK on the new-app alert: locks the new app and closes the alert screen.
 */
public final class AppLockDialogPositiveListener implements DialogInterface.OnClickListener {
    public final Activity_ApplicationListener activity;

    public AppLockDialogPositiveListener(Activity_ApplicationListener activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.appLockedTable.createRow(this.activity.mAppName, this.activity.mPkgName);
        this.activity.finish();
    }
}
