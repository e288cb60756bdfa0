/*
 * Dialog button handler that asks the system for one runtime permission for the browser activity.
 * It uses the request code given at construction, so the permission result callback can tell which
 * request it answers.
 */
package app.listeners;

import android.content.DialogInterface;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final WebBrowserActivity activity;
    public final String permission;
    public final int requestCode;

    public PermissionRequestListener(WebBrowserActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override

    public final void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(new String[]{permission}, requestCode);
    }
}
