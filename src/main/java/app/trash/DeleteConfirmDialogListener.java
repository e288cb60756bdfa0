/*
 * Delete item of the trash popup menu. It closes the popup, then builds a bottom-style dialog from
 * delete_dialog on the adapter's context. Confirm is wired to FileDeleteListener for the same
 * adapter and position, and cancel to DialogCancelListener, so the file is removed only after a
 * second tap.
 */
package app.trash;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.daltenia.hide.photo.videolock.R;

public final class DeleteConfirmDialogListener implements View.OnClickListener {
    public final TrashAdapter owner;
    public final PopupWindow popup;
    public final int position;

    public DeleteConfirmDialogListener(TrashAdapter owner, PopupWindow popup, int position) {
        this.owner = owner;
        this.popup = popup;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The popup is closed first so it does not stay open over the dialog.
        popup.dismiss();
        Dialog dialog = new Dialog(owner.context, R.style.bottom_dialog);
        View dialogView = LayoutInflater.from(owner.context).inflate(R.layout.delete_dialog, null);
        dialogView.findViewById(R.id.dialog).setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        dialog.setContentView(dialogView);
        // Both buttons get the same dialog instance, so either choice can close it.
        dialogView.findViewById(R.id.btnConfirm).setOnClickListener(new FileDeleteListener(owner, position, dialog));
        dialogView.findViewById(R.id.btnCancel).setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
    }
}
