/*
 * Plays the video whose URI string comes in the "videoPath" extra, with a MediaController whose
 * back key closes the screen. onSaveInstanceState saves the playback position and play state, and
 * onCreate restores them when the activity is recreated. When the faceDown preference is on, an
 * accelerometer listener runs the action chosen in "selectedPos" when the device is laid face
 * down. Calculator_Activity.unlocked is cleared on creation, sensor events, back and destroy, and
 * any stop makes the next resume return to Calculator_Activity.
 */
package com.daltenia.hide.photo.videolock.activity;

import com.daltenia.hide.photo.videolock.listeners.BackButtonListener;
import com.daltenia.hide.photo.videolock.ads.AdBannerHelper;
import com.daltenia.hide.photo.videolock.helpers.AppConstants;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.BaseThemedActivity;

public class VideoViewNEWActivity extends BaseThemedActivity {

    public ImageView backButton;

    public SensorManager sensorManager;

    /**
     * First TYPE_ACCELEROMETER sensor; it stays null when faceDown is off or sensor setup throws.
     */
    public Sensor accelerometer;

    /**
     * Set on the first face-down reading; nothing in this class clears it, so later face-down
     * readings are ignored.
     */
    public boolean faceDownTriggered = false;

    public SharedPreferences prefs;

    public int faceDownAction;

    public String redirectUrl;

    public String videoPath;

    public boolean returnPending = false;

    public VideoView videoView;

    public final SensorEventListener sensorListener = new FaceDownSensorListener();

    class FaceDownSensorListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            try {
                // Runs on every sensor event, including ones that do not trigger the action.
                Calculator_Activity.unlocked = false;
                // Same face-down window as the note viewer: Z between -10 and -9 m/s^2, so -9.7
                // triggers and -8.0 does not.
                float value = event.values[2];
                // Z axis close to -9.8 means the device lies face down
                if ((value <= 9.0f || value >= 10.0f) && value > -10.0f && value < -9.0f && !VideoViewNEWActivity.this.faceDownTriggered) {
                    VideoViewNEWActivity.this.faceDownTriggered = true;
                    if (VideoViewNEWActivity.this.faceDownAction == 1) {
                        AppConstants.launchApp(VideoViewNEWActivity.this.getApplicationContext(), VideoViewNEWActivity.this.getPackageManager(), VideoViewNEWActivity.this.prefs.getString("Package_Name", null));
                    }
                    if (VideoViewNEWActivity.this.faceDownAction == 2) {
                        VideoViewNEWActivity.this.redirectUrl = VideoViewNEWActivity.this.prefs.getString("URL_Name", null);
                        VideoViewNEWActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(VideoViewNEWActivity.this.redirectUrl)));
                    }
                    if (VideoViewNEWActivity.this.faceDownAction == 0) {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, the flag the note viewer sets by
                        // name.
                        intent.setFlags(268435456);
                        VideoViewNEWActivity.this.startActivity(intent);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Receives key events while the controls are shown; key code 4 (KEYCODE_BACK) finishes the
     * activity, and the event is still passed on to MediaController.
     */
    public class BackKeyMediaController extends MediaController {
        public BackKeyMediaController(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == 4) {
                Calculator_Activity.unlocked = false;
                VideoViewNEWActivity.this.finish();
            }
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(128);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_video_view_new);
        Calculator_Activity.unlocked = false;
        this.videoView = (VideoView) findViewById(R.id.vv1);
        this.backButton = (ImageView) findViewById(R.id.backvv);
        AdBannerHelper.showBannerAd(VideoViewNEWActivity.this, (LinearLayout) findViewById(R.id.adcontainer));
        PowerManager powerManager = (PowerManager) getSystemService("power");
        TelephonyManager telManager = (TelephonyManager) getSystemService("phone");

        this.backButton.setOnClickListener(new BackButtonListener(this));
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.videoPath = getIntent().getStringExtra("videoPath");
        VideoViewNEWActivity.BackKeyMediaController mediaController = new VideoViewNEWActivity.BackKeyMediaController(VideoViewNEWActivity.this);
        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        this.videoView.setMediaController(mediaController);
        int currentPosition = 0;
        boolean isPlaying = false;
        // A fresh start plays from 0. After recreation the video seeks to the saved position and
        // plays only if it was playing: a saved 42000 ms while playing gives seekTo(42000), then
        // start().
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("videoPosition");
            isPlaying = savedInstanceState.getBoolean("isPlaying");
        } else {
            this.videoView.start();
        }
        this.videoView.seekTo(currentPosition);
        if (isPlaying) {
            this.videoView.start();
        }
        try {
            // Any exception during sensor setup, such as an empty accelerometer list, is swallowed
            // and the video plays without the listener.
            if (this.prefs.getBoolean("faceDown", false)) {
                this.faceDownAction = this.prefs.getInt("selectedPos", 0);
                this.sensorManager = (SensorManager) getSystemService("sensor");
                this.accelerometer = (Sensor) this.sensorManager.getSensorList(1).get(0);
                // Rate 3 is SENSOR_DELAY_NORMAL; onDestroy unregisters the listener.
                this.sensorManager.registerListener(this.sensorListener, this.accelerometer, 3);
            }
        } catch (Exception e2) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Position in milliseconds and playing state, read back by onCreate.
        outState.putInt("videoPosition", this.videoView.getCurrentPosition());
        outState.putBoolean("isPlaying", this.videoView.isPlaying());
    }

    @Override
    public void onBackPressed() {
        Calculator_Activity.unlocked = false;
        this.videoView.start();
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        Calculator_Activity.unlocked = false;
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 3 && keyCode == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Uses the platform fade-in with R.anim.slidedown whenever the screen pauses.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slidedown);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Coming back after the activity was stopped returns to the calculator screen
        if (this.returnPending) {
            // Cleared first so one redirect follows each stop; super.onResume still runs after
            // finish().
            this.returnPending = false;
            Intent intent = new Intent(getApplicationContext(), Calculator_Activity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Armed after every stop, including when the face-down action opens another app or the
        // home screen.
        this.returnPending = true;
    }
}
