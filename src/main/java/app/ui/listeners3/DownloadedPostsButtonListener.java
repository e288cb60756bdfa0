/*
 * Opens Downloaded_Posts_Activity from the main downloader screen. Before launching, it raises the
 * shared MyManagerPrefrence.adsCounter and sets skipLockMainPosts.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloaded_Posts_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class DownloadedPostsButtonListener implements View.OnClickListener {
    public final Downloader_Main_Activity activity;

    public DownloadedPostsButtonListener(Downloader_Main_Activity downloader_main_activity) {
        this.activity = downloader_main_activity;
    }

    public final void onClick(View view) {
        Downloader_Main_Activity downloader_main_activity = this.activity;
        Objects.requireNonNull(downloader_main_activity);
        // Both static values are updated before startActivity, so they are already set when the
        // next screen is launched.
        MyManagerPrefrence.adsCounter++;
        MyManagerPrefrence.skipLockMainPosts = true;
        // Unlike FacebookButtonListener and InstagramButtonListener, this listener does not call
        // ShowFullAdd after starting the screen.
        downloader_main_activity.startActivity(new Intent(downloader_main_activity.activity, Downloaded_Posts_Activity.class));
    }
}
