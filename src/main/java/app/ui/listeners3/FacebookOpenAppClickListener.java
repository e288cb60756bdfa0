/*
 * Click handler that first raises a static flag in MyManagerPrefrence and then passes the activity
 * and a package name to DownloaderUtils.openApp.
 */
package app.ui.listeners3;

import android.view.View;

import app.DownloaderUtils;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Facebook_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

/**
 * Sets MyManagerPrefrence.skipLockFacebook to true and opens the
 * installed Facebook app.
 */
public final class FacebookOpenAppClickListener implements View.OnClickListener {
    private final Downloader_Facebook_Activity activity;

    public FacebookOpenAppClickListener(Downloader_Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before openApp runs, so any code that runs once the other app opens
        // already sees true.
        MyManagerPrefrence.skipLockFacebook = true;
        DownloaderUtils.openApp(activity, "com.facebook.katana");
    }
}
