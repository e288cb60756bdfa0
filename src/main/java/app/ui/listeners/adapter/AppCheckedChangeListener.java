/*
 * Copies each change of a row's lock box into myModel's item at the holder's current adapter
 * position.
 */
package app.ui.listeners.adapter;

import android.widget.CompoundButton;

import com.daltenia.hide.photo.videolock.applock.adapter.AppListAdapter;

/**
 * Keeps the row's model in step with its lock box.
 */
public final class AppCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AppListAdapter adapter;
    public final AppListAdapter.ItemViewHolder holder;

    public AppCheckedChangeListener(AppListAdapter adapter, AppListAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = this.holder.getAdapterPosition();
        // A position of -1 (NO_POSITION, while the row is detached or awaiting layout) or one past
        // the list end is ignored instead of throwing.
        if (position >= 0 && position < this.adapter.myModel.size()) {
            this.adapter.myModel.get(position).setSetIsLock(isChecked);
        }
    }
}
