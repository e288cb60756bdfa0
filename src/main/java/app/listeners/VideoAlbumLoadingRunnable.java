/*
 * Once the video album has at least one loaded model, fades in the loading label and changes it to
 * a "few moments more" message.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_VideoAlbum;

public final class VideoAlbumLoadingRunnable implements Runnable {

    public final Activity_VideoAlbum.LoadGallery owner;

    @Override
    public final void run() {
        Activity_VideoAlbum.LoadGallery owner = this.owner;
        if (owner.activity.imagesImageModels.size() > 0) {
            // Unlike the image album version, both the fade and the new text depend on visibility
            // here. A hidden label keeps its old text.
            if (owner.activity.mTxtLoading.getVisibility() == View.VISIBLE) {
                owner.activity.mTxtLoading.startAnimation(AnimationUtils.loadAnimation(owner.activity, R.anim.fade_in));
                owner.activity.mTxtLoading.setText("just few moments more..");
            }
        }
    }

    public VideoAlbumLoadingRunnable(Activity_VideoAlbum.LoadGallery owner) {
        this.owner = owner;
    }
}
