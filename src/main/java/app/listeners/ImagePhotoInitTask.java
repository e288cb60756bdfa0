/*
 * Sets up the photo screen in one pass. It starts the activity's getPhotos task, then shows the
 * albumName extra's last path segment as the title. When the faceDown preference is on, it
 * restores the saved selectedPos and registers an accelerometer listener on the activity. The
 * activity's views and sharedPreferences must exist before this runs.
 */
package app.listeners;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_ImagePhoto;
import com.daltenia.hide.photo.videolock.activity.ImagePhotoSensorListener;

import java.io.File;

public final class ImagePhotoInitTask implements Runnable {
    public final Activity_ImagePhoto activity;

    public ImagePhotoInitTask(Activity_ImagePhoto activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.new getPhotos().execute();
        ((TextView) activity.findViewById(R.id.albumName)).setText(new File(activity.getIntent().getStringExtra("albumName")).getName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            boolean faceDown = activity.sharedPreferences.getBoolean("faceDown", false);
            if (faceDown) {
                activity.mNewPosition = activity.sharedPreferences.getInt("selectedPos", 0);
                activity.manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                // Uses the first accelerometer listed. If there is none, get(0) throws, and the
                // empty catch silently skips the face-down setup.
                activity.manager.registerListener(activity.sensorListener = new ImagePhotoSensorListener(activity), activity.manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0), SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception ignored) {
        }
    }
}
