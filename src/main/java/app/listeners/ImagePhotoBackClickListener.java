/*
 * Sends a click to the photo activity's onBackPressed, so it behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ImagePhoto;

public final class ImagePhotoBackClickListener implements View.OnClickListener {
    public final Activity_ImagePhoto activity;

    public ImagePhotoBackClickListener(Activity_ImagePhoto activity) {
        this.activity = activity;
    }

    @Override

    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
