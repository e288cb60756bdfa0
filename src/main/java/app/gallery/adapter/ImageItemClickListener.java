/*
 * Toggles the checked flag of the tapped grid image and keeps the adapter's mSelectedCount and
 * mIsAllSelected in step, passing each new count to listenerGalleryItemSelect.
 */
package app.gallery.adapter;

import android.view.View;

import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGridImage;

import java.util.Objects;

public final class ImageItemClickListener implements View.OnClickListener {
    public final Adapter_MyGridImage adapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Adapter_MyGridImage adapter = this.adapter;
        Objects.requireNonNull(adapter);
        boolean wasSelected = true;
        // The position comes from the view's tag, so the adapter must tag each item view with its
        // Integer position before it can be clicked.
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
        // delta is +1 when the item was unchecked and -1 when it was checked. For example, 3
        // selected plus a tap on an unchecked item gives 4.
        int newCount = selectedCount + delta;
        adapter.mSelectedCount = newCount;
        adapter.listenerGalleryItemSelect.onItemSelected(newCount);
        boolean allSelected = adapter.mSelectedCount == adapter.mTotalItemsCount;
        adapter.mIsAllSelected = allSelected;
    }

    public ImageItemClickListener(Adapter_MyGridImage adapter) {
        this.adapter = adapter;
    }
}
