/*
 * Sends a click to the video player activity's onBackPressed, so it acts like the system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_VideoView;

public final class VideoViewBackListener implements View.OnClickListener {
    public final Activity_VideoView activity;

    public VideoViewBackListener(Activity_VideoView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
