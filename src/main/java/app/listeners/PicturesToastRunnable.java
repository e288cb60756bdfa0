/*
 * Wraps a short toast of a fixed message on the pictures activity as a Runnable, so it can be
 * handed to a handler or posted to the UI thread.
 */
package app.listeners;

import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Pictures;

public final class PicturesToastRunnable implements Runnable {
    public final Activity_Pictures activity;
    public final String message;

    public PicturesToastRunnable(Activity_Pictures activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
