package app.ui.listeners.misc;

import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_PatternLockToSystemApps;

/**
 * Clears a wrong pattern on the locked-app screen after its short red display, hides the pattern
 * again if the wrong try had turned stealth mode off (anInt 1), and ends the waiting thread.
 */
public final class PatternClearInterruptRunnable implements Runnable {
    public final Activity_PatternLockToSystemApps activity;

    public PatternClearInterruptRunnable(Activity_PatternLockToSystemApps activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.patternLock_view.clearPattern();
        if (this.activity.anInt == 1) {
            this.activity.patternLock_view.setInStealthMode(true);
        }
        this.activity.thread.interrupt();
    }
}
