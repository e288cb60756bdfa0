package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class WebBrowserDismissListener implements DialogInterface.OnClickListener {
    public static final WebBrowserDismissListener instance = new WebBrowserDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = WebBrowserActivity.searchUrl;
    }
}
