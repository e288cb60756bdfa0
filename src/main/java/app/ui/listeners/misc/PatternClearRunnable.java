package app.ui.listeners.misc;

import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_MyAppPatternLock;

/**
 * Clears a wrong pattern after its short red display, and hides the pattern again if the wrong
 * try had turned stealth mode off (anInt 1).
 */
public final class PatternClearRunnable implements Runnable {
    public final Activity_MyAppPatternLock activity;

    public PatternClearRunnable(Activity_MyAppPatternLock activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.patternLock_view.clearPattern();
        if (this.activity.anInt == 1) {
            this.activity.patternLock_view.setInStealthMode(true);
        }
    }
}
