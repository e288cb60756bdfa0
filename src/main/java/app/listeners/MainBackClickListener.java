/*
 * Counts the tap in the shared MyManagerPrefrence.adsCounter, then runs the main activity's own
 * back handling.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class MainBackClickListener implements View.OnClickListener {
    public final Activity_Main activity;

    public MainBackClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The count is taken first, so this tap is included even if back handling closes the
        // activity.
        MyManagerPrefrence.adsCounter++;
        activity.onBackPressed();
    }
}
