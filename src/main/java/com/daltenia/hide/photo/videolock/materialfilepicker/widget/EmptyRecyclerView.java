/*
 * A RecyclerView that shows or hides a separate empty-state view. It keeps one data observer
 * registered on whichever adapter is current, and each onChanged notification recomputes the empty
 * view's visibility.
 */
package com.daltenia.hide.photo.videolock.materialfilepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    /**
     * Only onChanged is overridden, so only full data-set-changed notifications reach this
     * observer; item-range notifications leave the empty view as it was.
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public void onChanged() {
            EmptyRecyclerView.this.updateEmptyViewVisibility();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public void setAdapter(RecyclerView.Adapter newAdapter) {
        // The observer is removed from the outgoing adapter first, so an adapter that has been
        // swapped out no longer drives this view's empty state.
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(this.dataObserver);
        }
        super.setAdapter(newAdapter);
        if (newAdapter != null) {
            newAdapter.registerAdapterDataObserver(this.dataObserver);
        }
    }

    /**
     * Visibility is applied at once, so an empty view set after the adapter reflects its current
     * item count.
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
        updateEmptyViewVisibility();
    }

    public void updateEmptyViewVisibility() {
        View view = this.emptyView;
        if (view != null) {
            // The empty view shows only when the adapter has no items. An adapter must be set before
            // an empty view is.
            view.setVisibility(getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }
}
