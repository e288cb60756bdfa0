package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class SearchUrlOkListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog, since the listener has no fields.
     */
    public static final SearchUrlOkListener instance = new SearchUrlOkListener();
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        String str = WebBrowserActivity.searchUrl;
    }
}
