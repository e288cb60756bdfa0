/*
 * Opens Downloader_Instagram_Activity from the main downloader screen. It raises
 * MyManagerPrefrence.adsCounter, sets skipLockMainInstagram, starts the activity and then calls
 * ShowFullAdd on the main activity.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Instagram_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class InstagramButtonListener implements View.OnClickListener {
    public final Downloader_Main_Activity activity;

    public InstagramButtonListener(Downloader_Main_Activity downloader_main_activity) {
        this.activity = downloader_main_activity;
    }

    public final void onClick(View view) {
        Downloader_Main_Activity downloader_main_activity = this.activity;
        Objects.requireNonNull(downloader_main_activity);
        // adsCounter is static, so this increment adds to the same count that the other
        // main-screen button listeners here also raise.
        MyManagerPrefrence.adsCounter++;
        MyManagerPrefrence.skipLockMainInstagram = true;
        Intent intent = new Intent(downloader_main_activity.activity, Downloader_Instagram_Activity.class);
        downloader_main_activity.startActivity(intent);
        // ShowFullAdd is called only after startActivity has requested the new screen.
        downloader_main_activity.ShowFullAdd();
    }
}
