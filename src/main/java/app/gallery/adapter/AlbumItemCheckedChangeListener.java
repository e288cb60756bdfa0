package app.gallery.adapter;

import android.widget.CompoundButton;

import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGridAlbum;

/**
 * Keeps an album tile's toggle and its entry's checked flag in step; the position is the tag.
 */
public final class AlbumItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Adapter_MyGridAlbum adapter;

    public AlbumItemCheckedChangeListener(Adapter_MyGridAlbum adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.imagesImageModels.get((Integer) buttonView.getTag()).checked = isChecked;
    }
}
