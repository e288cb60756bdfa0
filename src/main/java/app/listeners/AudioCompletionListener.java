/*
 * Resets the audio screen's play/pause button to the play icon when the media player reaches the
 * end of playback.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Play_Audio;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Activity_Play_Audio activity;

    public AudioCompletionListener(Activity_Play_Audio activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Only the icon changes here; the player's state is left as it is.
        activity.mImgPlay.setImageResource(R.drawable.play);
    }
}
