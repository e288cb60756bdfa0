/*
 * Once the image album has at least one loaded model, changes the loading label to a "few moments
 * more" message. It fades the label in only if the label is visible.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_ImageAlbum;

public final class LoadingTextRunnable implements Runnable {

    public final Activity_ImageAlbum.Animation owner;

    @Override
    public final void run() {
        if (owner.activity.imagesImageModels.size() > 0) {
            if (owner.activity.mTxtLoading.getVisibility() == View.VISIBLE) {
                // Only the fade depends on visibility; the text below is replaced whatever the
                // label's visibility is.
                owner.activity.mTxtLoading.startAnimation(AnimationUtils.loadAnimation(owner.activity, R.anim.fade_in));
            }
            owner.activity.mTxtLoading.setText("just few moments more..");
        }
    }

    public LoadingTextRunnable(Activity_ImageAlbum.Animation owner) {
        this.owner = owner;
    }
}
