/*
 * Wraps a short toast of a fixed message on the camera activity as a Runnable, so it can be handed
 * to a handler or posted to the UI thread.
 */
package app.listeners;

import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Camera;

public final class CameraToastRunnable implements Runnable {
    public final Activity_Camera activity;
    public final String message;

    public CameraToastRunnable(Activity_Camera activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
