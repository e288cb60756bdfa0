/*
 * Back button handler for the notes screen: it increments the shared static ad counter in
 * MyManagerPrefrence, then runs the activity's normal back navigation. requireNonNull makes a
 * missing activity fail at once.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Note;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class NoteBackListener implements View.OnClickListener {
    public final Activity_Note activity;

    @Override
    public final void onClick(View view) {
        Activity_Note activity = this.activity;
        Objects.requireNonNull(activity);
        MyManagerPrefrence.adsCounter++;

        activity.onBackPressed();
    }

    public NoteBackListener(Activity_Note activity) {
        this.activity = activity;
    }
}
