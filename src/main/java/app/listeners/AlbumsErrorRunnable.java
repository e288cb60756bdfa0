/*
 * Shows a long toast saying the album list could not be loaded. It reaches the application context
 * through the activity held by the owning Animation.
 */
package app.listeners;

import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_ImageAlbum;

public final class AlbumsErrorRunnable implements Runnable {

    public final Activity_ImageAlbum.Animation owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(), "Error getting Albums list, try again", Toast.LENGTH_LONG).show();
    }

    public AlbumsErrorRunnable(Activity_ImageAlbum.Animation owner) {
        this.owner = owner;
    }
}
