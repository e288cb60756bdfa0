/*
 * On tap, reads the tray at the stored position from TrayAdapter. It then asks the fragment held
 * by the adapter's ViewHolderRef to load the reel for that user's pk, converted to a string.
 */
package app.status.ui;

import android.view.View;

import app.download.ui.ViewHolderRef;

import com.daltenia.hide.photo.videolock.downloader.model.story.Tray_Model;

/**
 * Click actor for a tray user.
 */
public final class TrayUserClickListener implements View.OnClickListener {

    public final TrayAdapter adapter;
    public final int position;

    public TrayUserClickListener(TrayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ViewHolderRef viewHolderRef = adapter.storyCallback;
        Tray_Model obj = adapter.trays.get(position);
        viewHolderRef.fragment.loadReel(String.valueOf(obj.getUser().getPk()));
    }
}
