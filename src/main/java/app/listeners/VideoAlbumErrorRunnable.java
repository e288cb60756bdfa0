/*
 * Shows a short toast saying the video albums could not be loaded, using the application context
 * of the owning LoadGallery's activity.
 */
package app.listeners;

import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Activity_VideoAlbum;

public final class VideoAlbumErrorRunnable implements Runnable {

    public final Activity_VideoAlbum.LoadGallery owner;

    @Override
    public final void run() {
        Toast.makeText(owner.activity.getApplicationContext(), "Error getting video albums, try again later", Toast.LENGTH_SHORT).show();
    }

    public VideoAlbumErrorRunnable(Activity_VideoAlbum.LoadGallery owner) {
        this.owner = owner;
    }
}
