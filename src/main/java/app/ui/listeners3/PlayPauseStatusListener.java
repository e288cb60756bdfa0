/*
 * Toggles the status viewer's video between playing and paused and sets the button icon to match:
 * a play icon while paused and a pause icon while playing.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;

public final class PlayPauseStatusListener implements View.OnClickListener {
    public final Whatsapp_ViewImage_Activity activity;

    public PlayPauseStatusListener(Whatsapp_ViewImage_Activity whatsapp_viewImage_Activity) {
        this.activity = whatsapp_viewImage_Activity;
    }

    public final void onClick(View view) {
        if (this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause();
            this.activity.pauseButton.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            // Returning here keeps the start branch below from undoing the pause that was just
            // made.
            return;
        }
        this.activity.videoView.start();
        this.activity.pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
    }
}
