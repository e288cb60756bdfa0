/*
 * Back button handler for the downloaded-posts screen: it increments the shared
 * MyManagerPrefrence.adsCounter and then runs the activity's onBackPressed.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloaded_Posts_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class AlbumBackClickListener implements View.OnClickListener {
    public final Downloaded_Posts_Activity activity;

    public AlbumBackClickListener(Downloaded_Posts_Activity downloaded_Posts_Activity) {
        this.activity = downloaded_Posts_Activity;
    }

    public final void onClick(View view) {
        Downloaded_Posts_Activity downloaded_Posts_Activity = activity;
        Objects.requireNonNull(downloaded_Posts_Activity);
        // adsCounter is a static counter shared across screens, and WhatsappBackClickListener
        // increments it the same way.
        MyManagerPrefrence.adsCounter++;
        downloaded_Posts_Activity.onBackPressed();
    }
}
