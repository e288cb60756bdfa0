package app.ui.listeners3;

import android.os.Handler;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;

/**
 * Once the video is prepared, this fills in the total and current time, sizes the seek bar and
 * starts the refresh loop.
 */
public final class  MediaPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final Whatsapp_ViewImage_Activity activity;
    @Override
    public final void onPrepared(android.media.MediaPlayer mediaPlayer) {
        // Get the current position and the video duration
        activity.maxPosition = activity.videoView.getCurrentPosition();
        // minPosition holds the duration and maxPosition the current position, both in
        // milliseconds.
        activity.minPosition = activity.videoView.getDuration();

        // Update the total-time text view and the current-time text view
        TextView totalTextView = activity.findViewById(R.id.total);
        totalTextView.setText(activity.formatTime(activity.minPosition));

        activity.currentTimeText.setText(activity.formatTime(activity.maxPosition));

        // Set the max for the seek bar
        activity.seekBar.setMax(activity.minPosition);

        // Update the seekBar progress as the video is playing
        Handler handler = new Handler();
        // The first refresh comes after one second; PlaybackProgressUpdater then reposts itself.
        // The seek listener is attached only after the bar max is set.
        handler.postDelayed(new PlaybackProgressUpdater(activity, handler), 1000);

        // Update the videoView as the seekBar is changed
        activity.seekBar.setOnSeekBarChangeListener(new SeekBarListener(activity));
    }

    public  MediaPreparedListener(Whatsapp_ViewImage_Activity activity) {
     this.activity = activity;
  }
}
