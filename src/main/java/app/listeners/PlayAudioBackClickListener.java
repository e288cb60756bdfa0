/*
 * On the audio player's back control, adds one to the static MyManagerPrefrence.adsCounter and
 * then runs the activity's normal back handling.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Play_Audio;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class PlayAudioBackClickListener implements View.OnClickListener {

    public final Activity_Play_Audio activity;

    @Override
    public final void onClick(View v) {
        Activity_Play_Audio activity = this.activity;
        MyManagerPrefrence.adsCounter++;
        activity.onBackPressed();
    }

    public PlayAudioBackClickListener(Activity_Play_Audio activity) {
        this.activity = activity;
    }
}
