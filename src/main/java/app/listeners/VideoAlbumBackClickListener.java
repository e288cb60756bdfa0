/*
 * Passes a tap on the video album's back control to that activity's onBackPressed, matching the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_VideoAlbum;

public final class VideoAlbumBackClickListener implements View.OnClickListener {

    public final Activity_VideoAlbum activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public VideoAlbumBackClickListener(Activity_VideoAlbum activity) {
        this.activity = activity;
    }
}
