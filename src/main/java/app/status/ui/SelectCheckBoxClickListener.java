/*
 * Toggles one status's checked flag when its checkbox is tapped, then moves the adapter's
 * selectedCount by one, tells the hosting activity the new count and recomputes allSelected.
 */
package app.status.ui;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

public final class SelectCheckBoxClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;

    public SelectCheckBoxClickListener(StatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        StatusAdapter adapter = this.adapter;

        int i = (Integer) view.getTag();
        boolean checked = !StatusAdapter.statuses.get(i).isChecked;
        StatusAdapter.statuses.get(i).setChecked(checked);
        // For example, checking a row with 3 already selected makes 4, and unchecking it gives 2.
        adapter.selectedCount = checked ? adapter.selectedCount + 1 : adapter.selectedCount - 1;
        ((Downloader_Whatsapp_Activity) adapter.selectListener).onItemSelected(adapter.selectedCount);
        adapter.allSelected = adapter.selectedCount == adapter.itemCount;
    }
}
