/*
 * Runnable that shows a short toast with the given message on the notes screen. Because it is a
 * Runnable, it can be posted to the UI thread, for example from background work.
 */
package app.listeners;

import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Note;

import java.util.Objects;

public final class NoteToastRunnable implements Runnable {
    public final Activity_Note activity;
    public final String message;

    @Override
    public final void run() {
        Activity_Note activity = this.activity;
        String str = this.message;
        Objects.requireNonNull(activity);

        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    public NoteToastRunnable(Activity_Note activity, String str) {
        this.activity = activity;
        this.message = str;
    }
}
