/*
 * Forwards a click to the audio activity's playmusic method, with no logic of its own.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Play_Audio;

public final class PlayMusicClickListener implements View.OnClickListener {
    public final Activity_Play_Audio activity;

    public PlayMusicClickListener(Activity_Play_Audio activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.playmusic();
    }
}
