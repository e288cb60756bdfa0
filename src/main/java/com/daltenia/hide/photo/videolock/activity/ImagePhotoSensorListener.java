/*
 * Watches the accelerometer for Activity_ImagePhoto and, when the phone is turned face down, runs
 * the action chosen in preferences: home screen, stored app or stored URL. It has no state of its
 * own and reads and writes that activity's public fields mIsOpened, mNewPosition and
 * sharedPreferences.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;

import app.constants.FileUtils;

// When the device is laid face down, runs the configured action once
public class ImagePhotoSensorListener implements SensorEventListener {
    private final Activity_ImagePhoto activity;

    public ImagePhotoSensorListener(Activity_ImagePhoto activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    public void onSensorChanged(SensorEvent sensorEvent) {
        try {
            // Z-axis acceleration in m/s²; about -9.8 when face down, which passes both range
            // tests below.
            float f = sensorEvent.values[2];
            if (f <= 9.0f || f >= 10.0f) {
                // The latch lives on the activity, so the action fires once for that screen rather
                // than on every event.
                if (f > -10.0f && f < -9.0f && !activity.mIsOpened) {
                    activity.mIsOpened = true;
                    if (activity.mNewPosition == 1) {
                        FileUtils.launchApp(activity.getApplicationContext(), activity.getPackageManager(), activity.sharedPreferences.getString("Package_Name", null));
                    }
                    if (activity.mNewPosition == 2) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.sharedPreferences.getString("URL_Name", null))));
                    }
                    if (activity.mNewPosition == 0) {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
