/*
 * Serves the restore item in the popup menu of one Adapter_Lazy row. The click closes the popup
 * and looks up the row's entry through the adapter's getItem. It then passes that ConfigEntry to
 * RestoreSingleFileMethod on the host activity, trying five screen classes in turn. No
 * confirmation is asked before the call.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.daltenia.hide.photo.videolock.activity.Activity_Camera;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.activity.Activity_Note;
import com.daltenia.hide.photo.videolock.activity.Activity_Pictures;
import com.daltenia.hide.photo.videolock.activity.Activity_Videos;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;

import app.model.ConfigEntry;

/**
 * "Restore" in a row's popup menu: closes the menu and has the host screen unhide the entry.
 */
public final class RestoreOptionClickListener implements View.OnClickListener {
    public final Adapter_Lazy adapter;
    public final PopupWindow popup;
    public final int position;

    public RestoreOptionClickListener(Adapter_Lazy adapter, PopupWindow popup, int position) {
        this.adapter = adapter;
        this.popup = popup;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
        Activity host = adapter.mActivity;
        // The entry, not the position, is handed on. The cast needs getItem to return a
        // ConfigEntry at this position, or a ClassCastException follows.
        ConfigEntry entry = (ConfigEntry) adapter.getItem(position);
        // Any other host leaves the entry as it is, after the popup has already closed.
        if (host instanceof Activity_Pictures) {
            ((Activity_Pictures) host).RestoreSingleFileMethod(entry);
        } else if (host instanceof Activity_Videos) {
            ((Activity_Videos) host).RestoreSingleFileMethod(entry);
        } else if (host instanceof Activity_Note) {
            ((Activity_Note) host).RestoreSingleFileMethod(entry);
        } else if (host instanceof Activity_Camera) {
            ((Activity_Camera) host).RestoreSingleFileMethod(entry);
        } else if (host instanceof Activity_Main) {
            ((Activity_Main) host).RestoreSingleFileMethod(entry);
        }
    }
}
