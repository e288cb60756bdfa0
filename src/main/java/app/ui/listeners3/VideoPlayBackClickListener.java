/*
 * Back button of the video player screen. A tap runs the activity's onBackPressed, the same path
 * the system back key takes.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Video_Play_Activity;

public final class VideoPlayBackClickListener implements View.OnClickListener {
    public final Video_Play_Activity activity;

    public VideoPlayBackClickListener(Video_Play_Activity video_Play_Activity) {
        this.activity = video_Play_Activity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
