/*
 * Bumps the shared ads counter and then leaves the restore screen as if back were pressed.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.RestoreVideoActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class RestoreBackClickListener implements View.OnClickListener {
    public final RestoreVideoActivity activity;

    public RestoreBackClickListener(RestoreVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // adsCounter is a static field, so clicks from every screen that bumps it add to one
        // total.
        MyManagerPrefrence.adsCounter++;
        activity.onBackPressed();
    }
}
