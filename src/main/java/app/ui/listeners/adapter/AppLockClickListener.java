package app.ui.listeners.adapter;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.applock.adapter.AppListAdapter;
import com.daltenia.hide.photo.videolock.applock.model.AppListViewModel;

/**
 * Tapping a row's lock box: without the accessibility service the box goes back to unticked and
 * the permission dialog asks for the service (Activity_Home then skips its relock once, for the
 * trip to the settings); with it, the app is locked or unlocked in the table and the Locked tab
 * is told.
 */
public final class AppLockClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AppListViewModel model;
    public final AppListAdapter.ItemViewHolder holder;

    public AppLockClickListener(AppListAdapter adapter, AppListViewModel model, AppListAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (!AppListAdapter.isAccessibilitySettingsOn(this.adapter.context)) {
            this.holder.lockImg.setChecked(false);
            Activity_Home.isAccessibilityClick = false;
            this.adapter.showPermissionDialog();
            return;
        }
        this.adapter.db.open().createRow(this.model.getAppName(), this.model.getPkgName());
        this.model.setSetIsLock(this.holder.lockImg.isChecked());
        AppListAdapter.liveData.setValue(true);
    }
}
