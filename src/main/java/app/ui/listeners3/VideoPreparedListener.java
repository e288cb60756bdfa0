/*
 * Sets up the photo viewer's video controls once the player is ready. It stores the current
 * position and the duration on the activity and shows both as formatted times. It then sizes the
 * seek bar to the duration, posts a ShowingPhotoProgressUpdater to run one second later and
 * attaches ShowingPhotoSeekBarListener.
 */
package app.ui.listeners3;

import android.media.MediaPlayer;
import android.os.Handler;

import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ShowingPhoto_Activity activity;

    public VideoPreparedListener(ShowingPhoto_Activity showingPhoto_activity) {
        this.activity = showingPhoto_activity;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        ShowingPhoto_Activity showingPhoto_Activity = this.activity;
        showingPhoto_Activity.pendingPosition = showingPhoto_Activity.videoView.getCurrentPosition();
        ShowingPhoto_Activity showingPhoto_Activity2 = this.activity;
        // resumePosition holds the total duration in milliseconds here. It also becomes the seek
        // bar's maximum, so seek bar progress maps one to one onto playback time.
        showingPhoto_Activity2.resumePosition = showingPhoto_Activity2.videoView.getDuration();
        this.activity.totalTimeText.setText(this.activity.formatTime(this.activity.resumePosition));
        this.activity.currentTimeText.setText(this.activity.formatTime(this.activity.pendingPosition));
        this.activity.seekBar.setMax(this.activity.resumePosition);
        Handler handler = new Handler();
        // The first progress update runs 1000 ms after preparation. The updater receives this
        // handler along with the activity.
        handler.postDelayed(new ShowingPhotoProgressUpdater(this.activity, handler), 1000);
        this.activity.seekBar.setOnSeekBarChangeListener(new ShowingPhotoSeekBarListener(this.activity));
    }

}
