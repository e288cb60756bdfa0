/*
 * Next button for the image viewer. It acts only when the bottom controls are visible and the
 * current index is before the last slide. It then moves forward one slide, or to a random slide in
 * shuffle mode, and scrolls the pager there with animation.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ViewImage;

public final class ViewImageNextListener implements View.OnClickListener {
    public final Activity_ViewImage activity;

    @Override
    public final void onClick(View view) {
        Activity_ViewImage activity = this.activity;

        if (activity.mRlBottom.getVisibility() == View.VISIBLE) {
            int i = activity.mIndex;
            int i2 = activity.mTotalSlides;
            if (i < i2 - 1) {
                if (activity.mIsShuufle) {
                    // The random index can be any slide from 0 to mTotalSlides - 1, including the
                    // current or an earlier one.
                    i = activity.mRandom.nextInt(i2);
                } else {
                    i++;
                }
                activity.mIndex = i;
                activity.trickyViewPager.setCurrentItem(i, true);
            }
        }
    }

    public ViewImageNextListener(Activity_ViewImage activity) {
        this.activity = activity;
    }
}
