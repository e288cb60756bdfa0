/*
 * Sends a tap on the security screen to its own back handling, so it matches the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Security;

public final class SecurityBackClickListener implements View.OnClickListener {
    public final Activity_Security activity;

    public SecurityBackClickListener(Activity_Security activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
