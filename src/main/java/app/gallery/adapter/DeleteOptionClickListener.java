/*
 * Serves the delete item in the popup menu of one Adapter_Lazy row. The click closes the popup and
 * shows a bottom-styled dialog, inflated from delete_dialog, over the adapter's activity. Confirm
 * calls deleteSingleFileMethod with the row position on whichever of five screen classes hosts the
 * list. Cancel only dismisses the dialog.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Camera;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.activity.Activity_Note;
import com.daltenia.hide.photo.videolock.activity.Activity_Pictures;
import com.daltenia.hide.photo.videolock.activity.Activity_Videos;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;

/**
 * "Delete" in a row's popup menu: closes the menu, asks for confirmation, then has the screen
 * that hosts the list move the entry to the trash.
 */
public final class DeleteOptionClickListener implements View.OnClickListener {
    public final Adapter_Lazy adapter;
    public final PopupWindow popup;
    /**
     * Captured when the popup was built and passed on unchanged, so it refers to the row as it
     * stood then.
     */
    public final int position;

    public DeleteOptionClickListener(Adapter_Lazy adapter, PopupWindow popup, int position) {
        this.adapter = adapter;
        this.popup = popup;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
        Activity host = adapter.mActivity;
        Dialog dialog = new Dialog(host, R.style.bottom_dialog);
        View content = host.getLayoutInflater().inflate(R.layout.delete_dialog, null);
        dialog.setContentView(content);
        content.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        content.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            // The dialog closes before the delete runs, so the host does its work with no dialog
            // left open.
            dialog.dismiss();
            // The classes are checked in this order. A host that is none of the five gets no
            // delete, though the dialog has already closed.
            if (host instanceof Activity_Pictures) {
                ((Activity_Pictures) host).deleteSingleFileMethod(position);
            } else if (host instanceof Activity_Videos) {
                ((Activity_Videos) host).deleteSingleFileMethod(position);
            } else if (host instanceof Activity_Note) {
                ((Activity_Note) host).deleteSingleFileMethod(position);
            } else if (host instanceof Activity_Camera) {
                ((Activity_Camera) host).deleteSingleFileMethod(position);
            } else if (host instanceof Activity_Main) {
                ((Activity_Main) host).deleteSingleFileMethod(position);
            }
        });
        dialog.show();
    }
}
