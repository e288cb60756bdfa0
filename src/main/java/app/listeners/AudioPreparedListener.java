/*
 * Starts playback once the media player finishes preparing, then switches the audio screen's
 * button to the pause icon.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Play_Audio;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Activity_Play_Audio activity;

    public AudioPreparedListener(Activity_Play_Audio activity) {
        this.activity = activity;
    }

    @Override

    public final void onPrepared(MediaPlayer mp) {
        // Starts the activity's player field, not the mp argument, so audio plays only if that
        // field holds the prepared player.
        activity.player.start();
        activity.mImgPlay.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause));
    }
}
