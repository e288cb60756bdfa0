/*
 * Sends a click to the reset activity's onBackPressed, so it acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Reset;

public final class ResetBackClickListener implements View.OnClickListener {
    public final Activity_Reset activity;

    public ResetBackClickListener(Activity_Reset activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
