/*
 * Puts the play icon back on the photo viewer's pause button when the video ends. The icon then
 * matches the next tap, because PhotoPlayPauseListener will see the video as not playing and start
 * it again.
 */
package app.ui.listeners3;

import android.media.MediaPlayer;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ShowingPhoto_Activity activity;

    public PlaybackCompletionListener(ShowingPhoto_Activity showingPhoto_activity) {
        this.activity = showingPhoto_activity;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
    }
}
