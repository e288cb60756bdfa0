/*
 * Shows the stored message as a short toast on Activity_Main. Wrapping the toast in a Runnable
 * lets code running elsewhere post it to the activity's main thread.
 */
package app.listeners;

import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_Main;

public final class ToastMessageRunnable implements Runnable {
    public final Activity_Main mainActivity;
    public final String message;
    @Override // java.lang.Runnable
    public final void run() {
        Activity_Main activity = mainActivity;
        String str = message;
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }
    public ToastMessageRunnable(Activity_Main activity, String str) {
        this.mainActivity = activity;
        this.message = str;
    }
}
