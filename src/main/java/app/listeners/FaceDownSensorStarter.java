/*
 * Runnable that starts Activity_VidePhoto's getPhotos task. When the faceDown preference is true,
 * it restores the saved selectedPos and registers a PhotoSensorListener on the first sensor of the
 * list it requests from the SensorManager, storing both the manager and the listener on the
 * activity.
 */
package app.listeners;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.daltenia.hide.photo.videolock.activity.Activity_VidePhoto;
import com.daltenia.hide.photo.videolock.activity.PhotoSensorListener;

public final class FaceDownSensorStarter implements Runnable {
  public final Activity_VidePhoto activity;

  public FaceDownSensorStarter(Activity_VidePhoto activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    Activity_VidePhoto activity = this.activity;
    activity.new getPhotos().execute(new String[0]);
    // Any failure here is swallowed, including an empty sensor list that makes get(0) throw,
    // leaving only the photo task running.
    try {
      if (activity.sharedPreferences.getBoolean("faceDown", false)) {
        activity.mNewPosition = activity.sharedPreferences.getInt("selectedPos", 0);
        activity.manager = (SensorManager) activity.getSystemService("sensor");
        activity.manager.registerListener(activity.sensorListener = new PhotoSensorListener(activity), (Sensor) activity.manager.getSensorList(1).get(0), 3);
      }
    } catch (Exception unused) {
    }
  }
}
