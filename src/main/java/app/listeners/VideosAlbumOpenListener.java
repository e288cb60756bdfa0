/*
 * Album button on the videos screen: it starts Activity_VideoAlbum for a result with request code
 * 444, building the intent from the application context. The result comes back to the videos
 * activity under that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_VideoAlbum;
import com.daltenia.hide.photo.videolock.activity.Activity_Videos;

import java.util.Objects;

public final class VideosAlbumOpenListener implements View.OnClickListener {
    public final Activity_Videos activity;

    @Override
    public final void onClick(View view) {
        Activity_Videos activity = this.activity;
        Objects.requireNonNull(activity);

        activity.startActivityForResult(new Intent(activity.getApplicationContext(), Activity_VideoAlbum.class), 444);
    }

    public VideosAlbumOpenListener(Activity_Videos activity) {
        this.activity = activity;
    }
}
