/*
 * Back button of the permission screen. It delegates to Activity_Permission.onBackPressed, so a
 * tap behaves exactly like the system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Permission;

public final class PermissionBackClickListener implements View.OnClickListener {
    public final Activity_Permission permissionActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        permissionActivity.onBackPressed();
    }
    public PermissionBackClickListener(Activity_Permission activity) {
        this.permissionActivity = activity;
    }
}
