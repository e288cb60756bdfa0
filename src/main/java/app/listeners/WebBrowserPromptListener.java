package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class WebBrowserPromptListener implements DialogInterface.OnClickListener {
    public static final WebBrowserPromptListener instance = new WebBrowserPromptListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = WebBrowserActivity.searchUrl;
    }
}
