/*
 * Forwards a long press on a history list item, together with the dialog captured at construction,
 * to the browser activity's onHistoryLongClick.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class WebBrowserLongClickListener implements AdapterView.OnItemLongClickListener {
    public final WebBrowserActivity activity;
    public final AlertDialog dialog;

    public WebBrowserLongClickListener(WebBrowserActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        activity.onHistoryLongClick(dialog, parent, view, position, id);
        // Returning true marks the long press as consumed, so the list does not also deliver it as
        // a normal item click.
        return true;
    }
}
