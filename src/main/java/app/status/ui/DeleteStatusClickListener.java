/*
 * Handles a tap on a saved item's delete control. Outside selection mode it opens a Yes/No dialog
 * whose Yes handler is a DeleteConfirmClickListener for the same holder, and then refreshes the
 * adapter's counter. In selection mode the same tap toggles the row's checked flag instead and
 * reports the new count to the hosting activity. The row data lives in the static
 * CreationAdapter.statuses list, which the other row listeners share.
 */
package app.status.ui;

import android.app.AlertDialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

public final class DeleteStatusClickListener implements View.OnClickListener {

    public final CreationAdapter.CreationViewHolder holder;

    public DeleteStatusClickListener(CreationAdapter.CreationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CreationAdapter.CreationViewHolder holder = this.holder;
        if (!holder.adapter.selectionMode) {

            try {
                // With an empty list no dialog is shown, but the counter below is still refreshed.
                if (CreationAdapter.statuses.size() != 0) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.context);
                    builder.setMessage("Are you sure want to delete?");
                    builder.setPositiveButton("Yes", new DeleteConfirmClickListener(holder));
                    builder.setNegativeButton("No", NoOpDialogClickListener.instance);
                    // Back and outside taps cannot close the dialog, so it ends only through Yes
                    // or No.
                    builder.setCancelable(false);
                    builder.show();
                }
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }
            // This runs as soon as the dialog is shown, before the user answers, so it does not
            // reflect a deletion made by Yes.
            holder.adapter.updateCounter();
        } else {
            // The index comes from the view's tag, so binding must set it to the row's Integer
            // index; a missing tag fails on unboxing.
            int i = (Integer) view.getTag();
            boolean checked = !CreationAdapter.statuses.get(i).isChecked;
            CreationAdapter.statuses.get(i).setChecked(checked);
            if (checked) {
                holder.checkBox.setChecked(true);
                holder.adapter.selectedCount++;
            } else {
                holder.checkBox.setChecked(false);
                holder.adapter.selectedCount--;
            }
            ((Downloader_Whatsapp_Activity) holder.adapter.selectListener).onItemSelected(holder.adapter.selectedCount);
            // True only when every item is checked, for example 5 of 5 with itemCount 5.
            holder.adapter.allSelected = holder.adapter.selectedCount == holder.adapter.itemCount;
        }
    }
}
