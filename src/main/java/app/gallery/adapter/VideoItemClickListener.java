/*
 * Applies the same toggle to the video grid adapter: it flips the tapped item's checked flag,
 * moves mSelectedCount by one, reports the new count to listenerGalleryItemSelect and recomputes
 * mIsAllSelected.
 */
package app.gallery.adapter;

import android.view.View;

import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGridVideo;

import java.util.Objects;

public final class VideoItemClickListener implements View.OnClickListener {
    public final Adapter_MyGridVideo adapter;

    @Override
    public final void onClick(View view) {
        Adapter_MyGridVideo adapter = this.adapter;
        Objects.requireNonNull(adapter);
        boolean wasSelected = true;
        int position = (Integer) view.getTag();
        int delta = -1;
        if (!adapter.imagesImageModels.get(position).checked) {
            wasSelected = false;
        }
        adapter.imagesImageModels.get(position).checked = !wasSelected;
        if (!wasSelected) {
            delta = 1;
        }
        int selectedCount = adapter.mSelectedCount;
        int newCount = selectedCount + delta;
        adapter.mSelectedCount = newCount;
        adapter.listenerGalleryItemSelect.onItemSelected(newCount);
        // All-selected holds only when the count equals mTotalItemsCount exactly, for example 10
        // of 10. The listener above is told the new count before this flag is updated.
        boolean allSelected = adapter.mSelectedCount == adapter.mTotalItemsCount;
        adapter.mIsAllSelected = allSelected;
    }

    public VideoItemClickListener(Adapter_MyGridVideo adapter) {
        this.adapter = adapter;
    }
}
