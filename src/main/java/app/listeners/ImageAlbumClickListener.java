/*
 * Opens Activity_ImageAlbum from the pictures screen for a result under request code 333, so
 * Activity_Pictures can handle what the album screen returns in its result callback.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ImageAlbum;
import com.daltenia.hide.photo.videolock.activity.Activity_Pictures;

public final class ImageAlbumClickListener implements View.OnClickListener {
    public final Activity_Pictures picturesActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Pictures activity_Pictures = picturesActivity;
        activity_Pictures.startActivityForResult(new Intent(activity_Pictures.getApplicationContext(), Activity_ImageAlbum.class), 333);
    }
    public ImageAlbumClickListener(Activity_Pictures activity) {
        this.picturesActivity = activity;
    }
}
