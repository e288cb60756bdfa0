/*
 * Back button handler for the in-app browser: it increments the shared static ad counter in
 * MyManagerPrefrence, then runs the activity's back navigation. requireNonNull makes a missing
 * activity fail at once.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class WebBrowserBackListener implements View.OnClickListener {
    public final WebBrowserActivity activity;

    @Override
    public final void onClick(View view) {
        WebBrowserActivity activity = this.activity;
        Objects.requireNonNull(activity);
        MyManagerPrefrence.adsCounter++;

        activity.onBackPressed();
    }

    public WebBrowserBackListener(WebBrowserActivity webBrowserActivity) {
        this.activity = webBrowserActivity;
    }
}
