package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class WebBrowserAlertListener implements DialogInterface.OnClickListener {
    public static final WebBrowserAlertListener instance = new WebBrowserAlertListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = WebBrowserActivity.searchUrl;
    }
}
