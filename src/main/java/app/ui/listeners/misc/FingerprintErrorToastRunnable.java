package app.ui.listeners.misc;

import android.widget.Toast;

import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_MyAppPatternLock;

/**
 * Tells the user, on the UI thread, that the fingerprint was not recognised.
 */
public final class FingerprintErrorToastRunnable implements Runnable {
    public final Activity_MyAppPatternLock activity;

    public FingerprintErrorToastRunnable(Activity_MyAppPatternLock activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, "Fingerprint not recognized!", Toast.LENGTH_SHORT).show();
    }
}
