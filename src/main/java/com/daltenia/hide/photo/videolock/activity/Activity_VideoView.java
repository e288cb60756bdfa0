/*
 * Plays one video, taken from the "videoPath" extra, in a JCVideoPlayer under a banner ad.
 * Playback is released in onPause. onStop sets mCheckMain, and the next onResume sends the user to
 * the calculator screen and closes this one. When "faceDown" is on, the accelerometer listener
 * field triggers the chosen action once. Activity_Calculator.mCheck is set false on create, on
 * back, on destroy and on every sensor event.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import app.listeners.VideoViewBackListener;
import app.constants.FileUtils;

public class Activity_VideoView extends ActivityBaseThemed {

    /**
     * mIsOpened is only ever set to true, so the face-down action runs at most once for each
     * instance.
     */
    public boolean mCheckMain = false, mIsOpened;
    public JCVideoPlayer mVideoView;
    /**
     * 0 goes to the home screen, 1 launches the "Package_Name" app and 2 opens the "URL_Name"
     * link, as read from "selectedPos".
     */
    public int mNewPosition;
    public SharedPreferences sharedPreferences;
    public SensorManager manager;


    private AdSize getAdSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    private void loadBanner(Activity activity, AdView adView, RelativeLayout linearLayout) {
        adView.setAdSize(getAdSize(activity));
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                linearLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                linearLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    public void InitById() {
        mVideoView = findViewById(R.id.vv1);
    }

    public void LoadAds(Activity activity, RelativeLayout linearLayout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(MyManagerPrefrence.getBannerId());
        linearLayout.addView(adView);
        loadBanner(activity, adView, linearLayout);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled back itself, the screen stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        Activity_Calculator.mCheck = false;

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view_new);
        Activity_Calculator.mCheck = false;
        InitById();
        RelativeLayout linearLayout = findViewById(R.id.adcontainer);
        LoadAds(this, linearLayout);
        findViewById(R.id.backvv).setOnClickListener(new VideoViewBackListener(this));

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        Intent intent = getIntent();
        // A null or missing "videoPath" extra is handed to the player unchanged.
        mVideoView.setUp(intent.getStringExtra("videoPath"), 0, "");

        try {
            if (sharedPreferences.getBoolean("faceDown", false)) {
                mNewPosition = sharedPreferences.getInt("selectedPos", 0);
                SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                manager = sensorManager;
                // sensorEventListener is a field initializer, so it already exists here. manager
                // is assigned only on this path, and onDestroy uses that to decide whether to
                // unregister.
                manager.registerListener(sensorEventListener, sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0), 3);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        Activity_Calculator.mCheck = false;
        // manager is non-null only if registration was reached, so without the face-down
        // preference nothing is unregistered.
        if (manager != null) {
            manager.unregisterListener(sensorEventListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {

                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        JCVideoPlayer.releaseAllVideos();
        // Sets the fade-in and slide-down animation for the transition that follows this pause.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slidedown);
        super.onPause();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {

        // Set in onStop. Coming back after a stop sends the user to the calculator screen with
        // CLEAR_TOP and NEW_TASK, then closes this screen.
        if (mCheckMain) {
            mCheckMain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set after the player has been released in onPause, so resuming never continues playback
        // here.
        mCheckMain = true;
    }

    /**
     * Media controller whose back key clears the calculator flag and closes the activity, then
     * still passes the key on to MediaController.
     */
    public class MController extends MediaController {
        public MController(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent keyEvent) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                Activity_Calculator.mCheck = false;
                finish();
            }
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    /**
     * Held in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @SuppressWarnings("deprecation")
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                // Cleared on every reading, even ones that trigger nothing.
                Activity_Calculator.mCheck = false;
                // Z-axis acceleration in m/s²: about +9.8 face up and about -9.8 face down.
                float f2 = sensorEvent.values[2];
                if (f2 > 9.0f && f2 < 10.0f) {
                    return;
                }
                // Fires only inside the face-down band and only the first time, because mIsOpened
                // blocks any repeat.
                if (f2 > -10.0f && f2 < -9.0f && !mIsOpened) {
                    mIsOpened = true;
                    if (mNewPosition == 1) {
                        FileUtils.launchApp(getApplicationContext(), getPackageManager(), sharedPreferences.getString("Package_Name", null));
                    }
                    if (mNewPosition == 2) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sharedPreferences.getString("URL_Name", null))));
                    }
                    if (mNewPosition == 0) {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                }
            } catch (Exception e) {
            }
        }
    };

}
