/*
 * Runnable that reads the videoView position in ShowingPhoto_Activity once a second. It stores the
 * position in pendingPosition and shows it in the time text and the seek bar, rescheduling itself
 * on the Handler given at construction.
 */
package app.ui.listeners3;

import android.os.Handler;

import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

/**
 * Reposts itself every second, updating the SeekBar, time text, and
 * pendingPosition with the video's current playback position.
 */
public class ShowingPhotoProgressUpdater implements Runnable {
    private final ShowingPhoto_Activity activity;
    private final Handler handler;

    public ShowingPhotoProgressUpdater(ShowingPhoto_Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            activity.pendingPosition = activity.videoView.getCurrentPosition();
            activity.currentTimeText.setText(activity.formatTime(activity.pendingPosition));
            activity.seekBar.setProgress(activity.pendingPosition);
            // The repost happens only after the updates succeed, so an IllegalStateException ends
            // the loop. Stopping the loop otherwise takes handler.removeCallbacks with this same
            // instance.
            handler.postDelayed(this, 1000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
