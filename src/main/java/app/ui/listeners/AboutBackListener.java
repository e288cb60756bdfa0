/*
 * Sends a tap on the About screen to the activity's own back handling, so this button and the
 * system back key behave alike.
 */
package app.ui.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_About;

public final class AboutBackListener implements View.OnClickListener {
    public final Activity_About activity;

    public AboutBackListener(Activity_About activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
