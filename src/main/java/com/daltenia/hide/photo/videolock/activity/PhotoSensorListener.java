/*
 * Runs a single action when the device is turned face down while the video album screen is open:
 * it goes to the home screen, launches a stored app package or opens a stored URL, as chosen by
 * mNewPosition. It reads and updates the activity's public fields directly, and each sensor event
 * is checked on its own.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;

import app.constants.FileUtils;

public class PhotoSensorListener implements SensorEventListener {
    private final Activity_VidePhoto activity;

    public PhotoSensorListener(Activity_VidePhoto activity_videPhoto) {
        this.activity = activity_videPhoto;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onSensorChanged(SensorEvent sensorEvent) {
        try {
            // Only the third value of the event is used; the check passes only when it lies
            // strictly between -10 and -9, for example -9.5.
            float f = sensorEvent.values[2];
            // Reacts once when the device is turned face down
            if ((!(f > 9.0f) || !(f < 10.0f)) && !(f <= -10.0f) && f < -9.0f && !this.activity.mIsOpened) {
                // Set before acting, so later events do not trigger again while the flag stays
                // true.
                this.activity.mIsOpened = true;
                // Position 1 launches the package stored under "Package_Name", 2 opens the link
                // stored under "URL_Name" and 0 goes to the home screen; any other value does
                // nothing.
                if (this.activity.mNewPosition == 1) {
                    FileUtils.launchApp(this.activity.getApplicationContext(), this.activity.getPackageManager(), this.activity.sharedPreferences.getString("Package_Name", null));
                }
                if (this.activity.mNewPosition == 2) {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.sharedPreferences.getString("URL_Name", null))));
                }
                // Home is reached through a MAIN intent with the HOME category in a new task, so
                // this activity is not closed.
                if (this.activity.mNewPosition == 0) {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                }
            }

        } catch (Exception ignored) {
        }
    }
}
