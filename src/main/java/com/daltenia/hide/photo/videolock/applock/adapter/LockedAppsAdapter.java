/*
 * Lists the launcher apps currently marked locked in the locked-apps table, sorted by name, each
 * with a checked lock box. The constructor opens the table, builds the list once with
 * getInstalledApps and stores it in a static field shared by every instance, so a later
 * construction replaces it. The empty-state text view in LockedAppsFragment is shown or hidden
 * from the list size at construction and again on every getItemCount call. Clicking a row's
 * checkbox is handled by a listener that receives this adapter, the bound position, the model and
 * the holder.
 */
package com.daltenia.hide.photo.videolock.applock.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.Database.AppLockedTable;
import com.daltenia.hide.photo.videolock.applock.fragment.LockedAppsFragment;
import com.daltenia.hide.photo.videolock.applock.model.AppListViewModel;

import app.ui.listeners.adapter.LockedAppRemoveClickListener;
import com.daltenia.hide.photo.videolock.applock.fragment.LockSizeObserver;
import app.storage.callbacks.FileActionCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class LockedAppsAdapter extends RecyclerView.Adapter<LockedAppsAdapter.ItemViewHolder> {
    /**
     * Static, so it is shared by all instances; it starts false.
     */
    public static MutableLiveData<Boolean> LockLiveData = new MutableLiveData<>(Boolean.valueOf(false));
    public final Activity activity;
    public AppLockedTable db;
    public FileActionCallback appLockSize;
    public final Context context;
    /**
     * Static and reassigned by each constructor, so all instances and bound rows read the most
     * recently built list.
     */
    public static ArrayList<AppListViewModel> myModel;

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView appName;
        public final ImageView appImg;
        public final CheckBox lockImg;

        public ItemViewHolder(View view) {
            super(view);
            this.appName = view.findViewById(R.id.AppName);
            this.appImg = view.findViewById(R.id.appimage);
            this.lockImg = view.findViewById(R.id.lockappimg);
        }
    }

    public LockedAppsAdapter(Activity activity, FileActionCallback appLockSize) {
        this.context = activity;
        this.activity = activity;
        this.db = new AppLockedTable(activity);
        this.appLockSize = appLockSize;
        this.db.open();
        myModel = getInstalledApps(true);
        if (myModel.size() == 0) {
            // LockedAppsFragment.txtapp is static and must already be set before construction, or
            // this line throws NullPointerException.
            LockedAppsFragment.txtapp.setVisibility(View.VISIBLE);
        } else {
            LockedAppsFragment.txtapp.setVisibility(View.GONE);
        }
    }

    public int getItemCount() {
        // Throws NullPointerException if no callback was given and ClassCastException if it is not
        // a LockSizeObserver, so the callback passed in must be one.
        Objects.requireNonNull((LockSizeObserver) this.appLockSize);
        if (myModel.size() == 0) {
            LockedAppsFragment.txtapp.setVisibility(View.VISIBLE);
        } else {
            LockedAppsFragment.txtapp.setVisibility(View.GONE);
        }
        return myModel.size();
    }

    /**
     * Builds one model per launcher activity, keeps those whose package the table reports as
     * locked, and sorts them by name. The flag argument is not read.
     */
    private ArrayList<AppListViewModel> getInstalledApps(boolean getSysPackages) {
        ArrayList<AppListViewModel> lockedApps = new ArrayList<>();
        PackageManager packageManager = this.context.getPackageManager();
        Intent mainIntent = new Intent("android.intent.action.MAIN");
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        // 128 is PackageManager.GET_META_DATA, so each returned ResolveInfo carries its
        // component's meta-data.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 128);
        // Reopens the table if the field was cleared, because isLocked is called on it below.
        if (this.db == null) {
            this.db = new AppLockedTable(this.context);
            this.db.open();
        }
        String lastPkg = "";
        for (ResolveInfo ri : resolveInfos) {
            AppListViewModel lstModel = new AppListViewModel();
            lstModel.setAppName(ri.activityInfo.applicationInfo.loadLabel(packageManager).toString());
            lstModel.setPkgName(ri.activityInfo.packageName);
            lstModel.setIcon(ri.activityInfo.applicationInfo.loadIcon(packageManager));
            lstModel.setLockImg(R.drawable.lock_app);
            long id = this.db.isLocked(ri.activityInfo.packageName);
            // Only a result of exactly 1 counts as locked; any other value skips the app.
            if (id == 1) {
                boolean add = true;
                // Only consecutive duplicates are dropped. If an app's two launcher activities
                // come back next to each other, it is added once. If another locked app sits
                // between them, it is added twice.
                if (lastPkg.equals(lstModel.getPkgName())) {
                    add = false;
                } else {
                    lastPkg = lstModel.getPkgName();
                }
                if (add) {
                    lockedApps.add(lstModel);
                }
            }
        }
        Collections.sort(lockedApps, new Comparator<AppListViewModel>() {
            public boolean equals(Object obj) {
                return false;
            }

            // Names compare ignoring case, so "camera" sorts after "Browser".
            public int compare(AppListViewModel lhs, AppListViewModel rhs) {
                return lhs.getAppName().compareToIgnoreCase(rhs.getAppName());
            }
        });
        return lockedApps;
    }

    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        AppListViewModel lst = myModel.get(holder.getAdapterPosition());
        holder.appName.setText(lst.getAppName());
        holder.appImg.setImageDrawable(lst.getIcon());
        // Every entry in this list is locked, so the model flag and the checkbox are set to true
        // unconditionally.
        lst.setSetIsLock(true);
        holder.lockImg.setChecked(true);
        // The listener gets the bind-time position, which stays fixed until the row is rebound.
        holder.lockImg.setOnClickListener(new LockedAppRemoveClickListener(this, position, lst, holder));
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitemview, parent, false));
    }
}
