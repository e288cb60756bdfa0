/*
 * Passes a tap on the video/photo screen's back control to that activity's onBackPressed, matching
 * the system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_VidePhoto;

public final class VideoPhotoBackClickListener implements View.OnClickListener {

    public final Activity_VidePhoto activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public VideoPhotoBackClickListener(Activity_VidePhoto activity) {
        this.activity = activity;
    }
}
