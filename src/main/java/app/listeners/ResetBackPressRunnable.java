/*
 * When run, sets the calculator activity's doubleBackToExitPressedOnce flag back to false, ending
 * whatever state that flag marks.
 */
package app.listeners;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class ResetBackPressRunnable implements Runnable {

    public final Activity_Calculator activity;

    @Override
    public final void run() {
        activity.doubleBackToExitPressedOnce = false;
    }

    public ResetBackPressRunnable(Activity_Calculator activity) {
        this.activity = activity;
    }
}
