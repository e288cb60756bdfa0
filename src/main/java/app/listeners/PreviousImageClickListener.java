/*
 * Steps the image pager back one page while the bottom bar is visible, or jumps to a random page
 * in shuffle mode. It stores the new index in mIndex before moving trickyViewPager to it, keeping
 * both in step.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ViewImage;

public final class PreviousImageClickListener implements View.OnClickListener {
    public final Activity_ViewImage viewImageActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_ViewImage viewImage = viewImageActivity;
        if (viewImage.mRlBottom.getVisibility() == View.VISIBLE) {
            int idx = viewImage.mIndex;
            // At index 0 nothing happens, even in shuffle mode, so this button never moves away
            // from the first image.
            if (idx > 0) {
                // Shuffle picks a random index in 0..mTotalSlides-1, e.g. 0..4 for 5 slides.
                if (viewImage.mIsShuufle) {
                    idx = viewImage.mRandom.nextInt(viewImage.mTotalSlides);
                } else {
                    idx--;
                }
                viewImage.mIndex = idx;
                viewImage.trickyViewPager.setCurrentItem(viewImage.mIndex);
            }
        }
    }
    public PreviousImageClickListener(Activity_ViewImage activity) {
        this.viewImageActivity = activity;
    }
}
