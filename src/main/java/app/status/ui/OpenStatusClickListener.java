/*
 * Opens a saved item in the viewer activity, passing its path, its type and its position as intent
 * extras. In selection mode the tap toggles the row's checked flag instead. The selected count and
 * the allSelected flag on the adapter are updated in step, and the activity is told the new count.
 * Both branches read and write the static CreationAdapter.statuses list, which the other row
 * listeners share.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

public final class OpenStatusClickListener implements View.OnClickListener {

    public final CreationAdapter.CreationViewHolder holder;

    public OpenStatusClickListener(CreationAdapter.CreationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CreationAdapter.CreationViewHolder holder = this.holder;
        if (!holder.adapter.selectionMode) {
            if (CreationAdapter.statuses.size() != 0) {

                // getAdapterPosition() is read once, for the row and for "pos". If the holder has
                // no position, the click is ignored.
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                Status_Model status = CreationAdapter.statuses.get(position);
                // The MIME type is stored on the adapter, which is shared state that the share
                // listener also overwrites.
                holder.adapter.mimeType = CreationAdapter.getMimeType(status.getFull_path());
                Intent intent = new Intent(holder.adapter.context, Whatsapp_ViewImage_Activity.class);
                intent.putExtra("video", status.getFull_path());
                // If the viewer activity is already in the task, it is brought forward rather than
                // a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The type is concatenated into a String, so the viewer receives a string extra
                // here, while ViewImageClickListener passes getType() unchanged.
                intent.putExtra("type", "" + status.getType());
                intent.putExtra("atype", "1");
                // SAVED true and "del" set to "del" tell the viewer this path is a saved item;
                // ViewImageClickListener sends false and "abc".
                intent.putExtra("SAVED", true);
                intent.putExtra("pos", position);
                intent.putExtra("del", "del");
                holder.adapter.context.startActivity(intent);
            }
        } else {
            // The tag index selects the row. Toggling flips isChecked, the checkbox, and
            // selectedCount by one, so that the count matches the number of checked items.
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
            holder.adapter.allSelected = holder.adapter.selectedCount == holder.adapter.itemCount;
        }
    }
}
