/*
 * Runs the chosen entry of the activity's menuActions, indexed by which. The array is read at
 * click time, so it reflects whatever the activity holds then.
 */
package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class WebBrowserMenuListener implements DialogInterface.OnClickListener {
    public final WebBrowserActivity activity;

    public WebBrowserMenuListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.menuActions[which].action.run();
    }
}
