package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class WebSearchIgnoreListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog that uses it.
     */
    public static final WebSearchIgnoreListener instance = new WebSearchIgnoreListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only reads the static field; no further action is taken.
        String searchUrl = WebBrowserActivity.searchUrl;
    }
}
