package app.status.ui;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

/**
 * Opens a status in the viewer activity, or toggles its selection in selection mode. The position,
 * the model and the holder are captured when the listener is built. The item sent as "video" is
 * re-read from the static StatusAdapter.statuses list at that position, while "isDownloaded" uses
 * the captured model. Selection changes keep the adapter's selectedCount and allSelected in step
 * and report the count to the hosting activity.
 */
public final class ViewImageClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;
    public final int position;
    public final Status_Model model;
    public final StatusAdapter.StatusViewHolder holder;

    public ViewImageClickListener(StatusAdapter adapter, int position, Status_Model model, StatusAdapter.StatusViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        final StatusAdapter adapter = this.adapter;
        int position = this.position;
        Status_Model model = this.model;
        StatusAdapter.StatusViewHolder holder = this.holder;

        if (!adapter.selectionMode) {
            // data2 comes from the shared list at the bound position, so if the list changed after
            // binding it can differ from the captured model.
            Status_Model data2 = StatusAdapter.statuses.get(position);
            Intent intent = new Intent(adapter.context, Whatsapp_ViewImage_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("video", data2.getFull_path());
            // This extra carries the captured model's path string, not a boolean.
            intent.putExtra("isDownloaded", model.getFull_path());
            // getType() is passed as it is, unlike OpenStatusClickListener, which turns it into a
            // String.
            intent.putExtra("type", data2.getType());
            intent.putExtra("atype", "1");
            intent.putExtra("pos", position);
            intent.putExtra("del", "abc");
            // SAVED false and "del" set to "abc" mark this as an unsaved status for the viewer,
            // the opposite of the saved-item listener.
            intent.putExtra("SAVED", false);
            adapter.context.startActivity(intent);
        } else {

            int i = (Integer) view.getTag();
            boolean checked = !StatusAdapter.statuses.get(i).isChecked;
            StatusAdapter.statuses.get(i).setChecked(checked);
            if (checked) {
                holder.checkBox.setChecked(true);
                adapter.selectedCount++;
            } else {
                holder.checkBox.setChecked(false);
                adapter.selectedCount--;
            }
            ((Downloader_Whatsapp_Activity) adapter.selectListener).onItemSelected(adapter.selectedCount);
            // This is true only when every one of the itemCount rows is checked.
            adapter.allSelected = adapter.selectedCount == adapter.itemCount;
        }
    }
}
