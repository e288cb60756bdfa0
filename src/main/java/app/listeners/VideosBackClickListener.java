/*
 * Bumps the shared static ads counter and then leaves the videos screen as if back were pressed.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Videos;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class VideosBackClickListener implements View.OnClickListener {
    public final Activity_Videos activity;

    public VideosBackClickListener(Activity_Videos activity) {
        this.activity = activity;
    }

    @Override

    public final void onClick(View v) {
        // The counter is static and shared, so this click adds to the same total as other screens.
        MyManagerPrefrence.adsCounter++;
        activity.onBackPressed();
    }
}
