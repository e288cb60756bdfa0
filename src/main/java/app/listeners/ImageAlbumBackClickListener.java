/*
 * Passes a tap on the image album's back control to that activity's onBackPressed, matching the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ImageAlbum;

public final class ImageAlbumBackClickListener implements View.OnClickListener {

    public final Activity_ImageAlbum activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public ImageAlbumBackClickListener(Activity_ImageAlbum activity) {
        this.activity = activity;
    }
}
