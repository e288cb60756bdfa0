/*
 * Closes the main screen's floating action menu and asks the user for the CAMERA runtime
 * permission.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.github.clans.fab.FloatingActionMenu;

public final class RequestCameraPermissionClickListener implements View.OnClickListener {

    public final Activity_Main activity;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        ((FloatingActionMenu) activity.findViewById(R.id.menu)).close(true);
        // The user's answer returns to the main activity's onRequestPermissionsResult under
        // request code 120.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 120);
    }

    public RequestCameraPermissionClickListener(Activity_Main activity) {
        this.activity = activity;
    }
}
