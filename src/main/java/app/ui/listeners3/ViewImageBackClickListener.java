/*
 * Click handler for ViewImage_Activity's back control. Unlike the Facebook and PhotoCreation back
 * listeners, it leaves MyManagerPrefrence.adsCounter unchanged and only calls onBackPressed.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;

/** Performs a normal back press on the activity. */
public final class ViewImageBackClickListener implements View.OnClickListener {
    private final ViewImage_Activity activity;

    public ViewImageBackClickListener(ViewImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
