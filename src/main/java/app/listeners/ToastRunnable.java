/*
 * Wraps a short toast for the videos screen in a Runnable, so it can be handed to runOnUiThread or
 * a Handler from other threads.
 */
package app.listeners;

import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Videos;

public final class ToastRunnable implements Runnable {
    public final Activity_Videos activity;
    public final String message;

    public ToastRunnable(Activity_Videos activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Toasts must be created on a thread with a Looper, which is why this runs as a posted
        // task.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
