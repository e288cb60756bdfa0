/*
 * Back button for the camera screen. It increments the shared static adsCounter in
 * MyManagerPrefrence, then delegates to Activity_Camera.onBackPressed so the normal back handling
 * runs.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Camera;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class CameraBackClickListener implements View.OnClickListener {
    public final Activity_Camera cameraActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyManagerPrefrence.adsCounter++;
        cameraActivity.onBackPressed();
    }
    public CameraBackClickListener(Activity_Camera activity) {
        this.cameraActivity = activity;
    }
}
