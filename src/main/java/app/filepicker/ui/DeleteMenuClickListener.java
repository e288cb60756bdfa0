/*
 * Second step of the delete flow that starts at a file row's popup. It closes the popup and shows
 * a confirmation dialog built from delete_dialog. The dialog's confirm button goes to
 * MoveToTrashClickListener and its cancel button to DismissDialogClickListener. The file, its
 * adapter position and the owning menu listener pass through unchanged, so the confirm step can
 * reach the adapter and remove the right row.
 */
package app.filepicker.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.daltenia.hide.photo.videolock.R;

import java.io.File;

public final class DeleteMenuClickListener implements View.OnClickListener {
    public final View anchorView;
    public final File file;
    public final FileItemMenuClickListener itemMenu;
    public final int position;
    public final PopupWindow popup;

    public DeleteMenuClickListener(FileItemMenuClickListener fileItemMenuclickListener, PopupWindow popup, View anchorView, File file, int position) {
        this.itemMenu = fileItemMenuclickListener;
        this.popup = popup;
        this.anchorView = anchorView;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The popup is closed first so it does not stay on screen above the dialog.
        this.popup.dismiss();
        Dialog dialog = new Dialog(view.getContext(), R.style.bottom_dialog);
        View dialogView = LayoutInflater.from(this.anchorView.getContext()).inflate(R.layout.delete_dialog, null);
        dialogView.findViewById(R.id.dialog).setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        dialog.setContentView(dialogView);
        // Both button listeners get the same Dialog, and each dismisses it when it runs.
        dialogView.findViewById(R.id.btnConfirm).setOnClickListener(new MoveToTrashClickListener(this.itemMenu, this.file, this.position, dialog));
        dialogView.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }
}
