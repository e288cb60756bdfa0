package app.ui.listeners.misc;

import android.animation.ValueAnimator;

import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_PatternLockToSystemApps;

/**
 * Paints the lock screen's background with each value of the wrong-pattern flash (default colour).
 */
public final class BackgroundColorAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final Activity_PatternLockToSystemApps activity;

    public BackgroundColorAnimListener(Activity_PatternLockToSystemApps activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.activity.mLL.setBackgroundColor((Integer) animator.getAnimatedValue());
    }
}
