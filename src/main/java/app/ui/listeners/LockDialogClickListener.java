/*
 * Passes a tap to the security activity's lockdialog, which shows the lock-type choice.
 */
package app.ui.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Security;

public final class LockDialogClickListener implements View.OnClickListener {
    public final Activity_Security activity;

    public LockDialogClickListener(Activity_Security activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.lockdialog();
    }
}
