package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

/**
 * The listener holds no state, so one shared instance serves every dialog.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {

    public static final DownloadCancelListener INSTANCE = new DownloadCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only reads the search URL; the value is not used
        String tmp = WebBrowserActivity.searchUrl;
    }
}
