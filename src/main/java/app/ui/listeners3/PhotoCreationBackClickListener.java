/*
 * Click handler for PhotoCreation_Activity's back control, working like FacebookBackClickListener:
 * each click adds one to the shared static counter, then the activity handles back.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.PhotoCreation_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

/**
 * Increments MyManagerPrefrence.adsCounter and performs a normal back
 * press via activity.onBackPressed().
 */
public final class PhotoCreationBackClickListener implements View.OnClickListener {
    private final PhotoCreation_Activity activity;

    public PhotoCreationBackClickListener(PhotoCreation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Because this is a static field, clicks here and in the Facebook back listener add to one
        // count.
        MyManagerPrefrence.adsCounter++;
        activity.onBackPressed();
    }
}
