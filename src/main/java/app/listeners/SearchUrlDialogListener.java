package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class SearchUrlDialogListener implements DialogInterface.OnClickListener {
    public static final SearchUrlDialogListener INSTANCE = new SearchUrlDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String searchUrl = WebBrowserActivity.searchUrl;
    }
}
