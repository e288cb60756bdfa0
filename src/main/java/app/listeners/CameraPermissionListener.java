/*
 * Click listener that asks the system for the CAMERA runtime permission for Activity_Camera. The
 * answer arrives in that activity's onRequestPermissionsResult with request code 120.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Camera;

import java.util.Objects;

import androidx.core.app.ActivityCompat;

public final class CameraPermissionListener implements View.OnClickListener {
  public final Activity_Camera activity;

  public CameraPermissionListener(Activity_Camera activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Activity_Camera activity = this.activity;
    Objects.requireNonNull(activity);
    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 120);
  }
}
