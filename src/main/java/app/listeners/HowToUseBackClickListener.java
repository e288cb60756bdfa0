/*
 * Passes a tap on the back control to the How-To-Use activity's onBackPressed, so it behaves like
 * the system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_HowToUse;

public final class HowToUseBackClickListener implements View.OnClickListener {

    public final Activity_HowToUse activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public HowToUseBackClickListener(Activity_HowToUse activity) {
        this.activity = activity;
    }
}
