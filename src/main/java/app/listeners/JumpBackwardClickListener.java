/*
 * Rewinds the audio player by five seconds on tap and reports the outcome in a long toast. It
 * keeps the activity's mStartTime in step with the player's position.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Play_Audio;

public final class JumpBackwardClickListener implements View.OnClickListener {

    public final Activity_Play_Audio activity;

    @Override
    public final void onClick(View v) {
        Activity_Play_Audio activity = this.activity;
        Context context;
        String message;
        // Refuse when fewer than 5 seconds have been played
        if ((int) activity.mStartTime - 5000 <= 0) {
            // This branch also covers exactly 5000 ms, since 5000 - 5000 = 0 is not above zero;
            // 4200 ms lands here too, giving -800.
            context = activity.getApplicationContext();
            message = "Cannot jump backward 5 seconds";
        }
        else {
            // mStartTime is lowered before seekTo so both hold the same position: 12000 ms becomes
            // 7000 ms.
            activity.mStartTime -= 5000;
            activity.player.seekTo((int) activity.mStartTime);
            context = activity.getApplicationContext();
            message = "Jumped backward 5 seconds";
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public JumpBackwardClickListener(Activity_Play_Audio activity) {
        this.activity = activity;
    }
}
