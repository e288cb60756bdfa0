package app.ui.listeners.adapter;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.adapter.LockedAppsAdapter;
import com.daltenia.hide.photo.videolock.applock.model.AppListViewModel;

/**
 * Tapping a row's box on the Locked tab unlocks that app: its row leaves the table and the list,
 * and the All tab is told to reload.
 */
public final class LockedAppRemoveClickListener implements View.OnClickListener {
    public final LockedAppsAdapter adapter;
    public final int position;
    public final AppListViewModel model;
    public final LockedAppsAdapter.ItemViewHolder holder;

    public LockedAppRemoveClickListener(LockedAppsAdapter adapter, int position, AppListViewModel model, LockedAppsAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.db.deleteRow(this.model.getPkgName());
        LockedAppsAdapter.myModel.remove(this.model);
        this.adapter.notifyDataSetChanged();
        LockedAppsAdapter.LockLiveData.setValue(true);
    }
}
