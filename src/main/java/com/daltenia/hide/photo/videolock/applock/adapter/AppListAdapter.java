/*
 * Lists apps in a RecyclerView, each row with a name, an icon and a lock checkbox, and can check
 * whether this app's accessibility service is enabled. Each row's checkbox reflects the
 * isSetIsLock flag of its AppListViewModel. Toggling or clicking the checkbox is handed to
 * listener objects that receive this adapter and the row holder. A static LiveData flag is shared
 * by all instances, and a locked-apps table is created from the same context.
 */
package com.daltenia.hide.photo.videolock.applock.adapter;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.daltenia.hide.photo.videolock.applock.model.AppListViewModel;
import com.daltenia.hide.photo.videolock.applock.service.ServiceMonitor;

import app.ui.listeners.adapter.AppCheckedChangeListener;
import app.ui.listeners.adapter.AppLockClickListener;
import app.constants.PermissionDialog;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ItemViewHolder> {
    /**
     * Static, so every adapter instance and every observer share one flag, which starts false.
     */
    public static MutableLiveData<Boolean> liveData = new MutableLiveData<>(Boolean.valueOf(false));
    public final Context activity;
    /**
     * Both activity and context hold the same constructor argument.
     */
    public final Context context;
    public AppLockedTable db;
    public ArrayList<AppListViewModel> myModel;
    public View view;

    /**
     * Returns true only when accessibility is switched on globally and this package's
     * ServiceMonitor appears in the list of enabled services. The expected entry is the package
     * name, a slash and the service's canonical class name.
     */
    public static boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        String service = mContext.getPackageName() + "/" + ServiceMonitor.class.getCanonicalName();
        try {
            // If the setting is missing, Settings.Secure.getInt throws and the method returns
            // false, treating accessibility as off.
            accessibilityEnabled = Settings.Secure.getInt(mContext.getApplicationContext().getContentResolver(), "accessibility_enabled");
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("accessibilityEnabled = ");
                sb.append(accessibilityEnabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Error finding setting, default accessibility to not found: ");
            sb2.append(e2.getMessage());
            return false;
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        // Any value other than 1 means accessibility is off, so the service list is not read.
        if (accessibilityEnabled != 1) {
            return false;
        }
        String settingValue = Settings.Secure.getString(mContext.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
        if (settingValue == null) {
            return false;
        }
        // The enabled services setting is a colon-separated list. For example, "a/a.X:p/p.S"
        // splits into "a/a.X" and "p/p.S", and the second entry matches an expected "P/P.S"
        // because the comparison ignores case.
        mStringColonSplitter.setString(settingValue);
        while (mStringColonSplitter.hasNext()) {
            String accessibilityService = mStringColonSplitter.next();
            StringBuilder sb3 = new StringBuilder();
            sb3.append("-------------- > accessibilityService :: ");
            sb3.append(accessibilityService);
            sb3.append(" ");
            sb3.append(service);
            if (accessibilityService.equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }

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

    public AppListAdapter(ArrayList<AppListViewModel> modelItems, Context context) {
        this.activity = context;
        this.context = context;
        this.myModel = modelItems;
        this.db = new AppLockedTable(context);
    }

    public int getItemCount() {
        return this.myModel.size();
    }

    /**
     * The stored context must be an Activity, or the cast throws ClassCastException.
     */
    public void showPermissionDialog() {
        new PermissionDialog((Activity) this.context).show();
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.itemView.setTag(holder);
        // The model is read at the holder's current adapter position rather than at the position
        // argument.
        AppListViewModel lst = this.myModel.get(holder.getAdapterPosition());
        holder.appName.setText(lst.getAppName());
        holder.appImg.setImageDrawable(lst.getIcon());
        // The checked state is restored before this binding's listeners are attached, so the
        // restore does not fire the new AppCheckedChangeListener.
        holder.lockImg.setChecked(this.myModel.get(holder.getAdapterPosition()).isSetIsLock());
        holder.lockImg.setOnCheckedChangeListener(new AppCheckedChangeListener(this, holder));
        holder.lockImg.setOnClickListener(new AppLockClickListener(this, lst, holder));
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The most recently inflated row view is also kept in the view field.
        this.view = LayoutInflater.from(this.context).inflate(R.layout.listitemview, parent, false);
        return new ItemViewHolder(this.view);
    }
}
