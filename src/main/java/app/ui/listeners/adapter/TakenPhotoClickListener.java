/*
 * Forwards a thumbnail tap to the adapter's listener as the row position captured when this
 * listener was made.
 */
package app.ui.listeners.adapter;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.adapter.Adapter_TakenPhoto;

/**
 * Passes a tapped thumbnail's position to the adapter's listener.
 */
public final class TakenPhotoClickListener implements View.OnClickListener {
    public final Adapter_TakenPhoto adapter;
    /**
     * Fixed at construction, so if rows move later this still reports the old position.
     */
    public final int position;

    public TakenPhotoClickListener(Adapter_TakenPhoto adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onRecyclerItemClick(this.position);
    }
}
