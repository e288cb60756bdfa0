/*
 * Seek-bar listener for ShowingPhoto_Activity that acts only when a drag ends, so dragging does
 * not seek on every progress step.
 */
package app.ui.listeners3;

import android.widget.SeekBar;

import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

/**
 * When the user stops dragging the seek bar, seeks the player
 * to the drag position.
 */
public class ShowingPhotoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final ShowingPhoto_Activity activity;

    public ShowingPhotoSeekBarListener(ShowingPhoto_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // ShowingPhotoProgressUpdater also writes pendingPosition. Progress uses the same
        // millisecond units that updater takes from videoView.getCurrentPosition.
        activity.pendingPosition = seekBar.getProgress();
        activity.videoView.seekTo(activity.pendingPosition);
    }
}
