package app.gallery.adapter;

import android.widget.CompoundButton;

import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;

/**
 * Keeps a row's selection toggle and its entry's active flag in step; the row position is the
 * toggle's tag.
 */
public final class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Adapter_Lazy adapter;

    public ItemCheckedChangeListener(Adapter_Lazy adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.imageModelArrayList.get((Integer) buttonView.getTag()).active = isChecked;
    }
}
