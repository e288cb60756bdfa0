/*
 * Click handler for a back control in Downloader_Facebook_Activity: it adds one to a static
 * counter in MyManagerPrefrence, then leaves the rest to the activity's own back handling.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Facebook_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

/**
 * Increments MyManagerPrefrence.adsCounter and performs a
 * normal back press.
 */
public final class FacebookBackClickListener implements View.OnClickListener {
    private final Downloader_Facebook_Activity activity;

    public FacebookBackClickListener(Downloader_Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The counter is static, so clicks here and in PhotoCreationBackClickListener add to the
        // same count.
        MyManagerPrefrence.adsCounter++;
        activity.onBackPressed();
    }
}
