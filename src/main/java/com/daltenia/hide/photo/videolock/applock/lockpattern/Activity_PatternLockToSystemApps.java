package com.daltenia.hide.photo.videolock.applock.lockpattern;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.ListenerPatternLockView;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.PatternLock_View;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.Utils_PatternLock;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.Utils_Resource;
import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.constants.FileUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.ui.listeners.misc.BackgroundColorAnimListener;
import app.ui.listeners.misc.BackgroundColorAnimListenerAlt;
import app.ui.listeners.misc.BiometricAuthClickListener;
import app.ui.listeners.misc.CameraPictureCallback;
import app.ui.listeners.misc.ColorPickerButtonClickListener;
import app.ui.listeners.misc.PatternClearInterruptRunnable;
import app.ui.listeners.misc.WindowInsetsListener;

import java.util.List;
import java.util.concurrent.Executors;

public class Activity_PatternLockToSystemApps extends AppCompatActivity {
    public int anInt;
    public int colorservice;
    public static final int defaultValue=0;
    public ImageView mServicetheme,mImg;
    public LinearLayout mLL;
    public PatternLock_View patternLock_view;
    private SharedPreferences preferences;
    public int mCount;
    public Thread thread;
    public SharedPreferences.Editor mEditor;
    public void InitById()
    {
        mServicetheme =findViewById(R.id.service_theme);
        mLL =findViewById(R.id.LL);
        patternLock_view =findViewById(R.id.patter_lock);
        mImg =findViewById(R.id.patterllockimg);
    }
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

    }
    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        finish();
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.patternlockview);
        setStatusBarTransparentFlag();

        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
        preferences = getSharedPreferences("Shared Pref color", Context.MODE_PRIVATE);

        mEditor = preferences.edit();
        InitById();
        FirebaseAnalytics.getInstance(this);
        mServicetheme.setVisibility(View.VISIBLE);
        this.patternLock_view.setDotCount(3);
        this.patternLock_view.setDotNormalSize((int) Utils_Resource.getDimensionInPx(this, R.dimen.pattern_lock_dot_size));
        this.patternLock_view.setDotSelectedSize((int) Utils_Resource.getDimensionInPx(this, R.dimen.pattern_lock_dot_selected_size));
        this.patternLock_view.setPathWidth((int) Utils_Resource.getDimensionInPx(this, R.dimen.pattern_lock_path_width));
        this.patternLock_view.setAspectRatioEnabled(true);
        this.patternLock_view.setAspectRatio(2);
        this.patternLock_view.setViewMode(0);
        this.patternLock_view.setDotAnimationDuration(150);
        this.patternLock_view.setPathEndAnimationDuration(100);
        this.patternLock_view.setCorrectStateColor(Utils_Resource.getColor(this, R.color.white));
        try
        {
            colorservice = preferences.getInt("Color",defaultValue);
            if(colorservice!=0)
            {
                mLL.setBackgroundColor(colorservice);
            }
            else
            {
                mLL.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_shaft));
            }
        }
        catch (Exception ignored)
        {
        }
        this.patternLock_view.setTactileFeedbackEnabled(getSharedPreferences("patternVib",Context.MODE_PRIVATE).getBoolean("state",true));
        this.patternLock_view.setInputEnabled(true);
        patternLock_view.addPatternLockListener(new ListenerPatternLockView() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLock_View.Dot> list) {

            }

            @Override
            public void onComplete(List<PatternLock_View.Dot> list) {
                if (Utils_PatternLock.patternToString(patternLock_view, list).equals(getSharedPreferences("patternlockprefs", defaultValue)
                        .getString("mypatternprefs", ""))) {
                    FileUtils.skipLockCheck = true;
                    finishAndRemoveTask();
                } else {
                    anInt = defaultValue;
                    if (patternLock_view.isInStealthMode()) {
                        patternLock_view.setInStealthMode(false);
                        anInt = 1;
                    }
                    if(preferences.getInt("Color", colorservice)==defaultValue)
                    {
                        ValueAnimator colorAnim = new ValueAnimator();
                        int mineShaft = ContextCompat.getColor(Activity_PatternLockToSystemApps.this, R.color.mine_shaft);
                        colorAnim.setIntValues(mineShaft,Color.parseColor("#FF0000"), Color.parseColor("#FF0000"),mineShaft);
                        colorAnim.setEvaluator(new ArgbEvaluator());
                        colorAnim.addUpdateListener(new BackgroundColorAnimListener(Activity_PatternLockToSystemApps.this));
                        colorAnim.setDuration(3000);
                        colorAnim.start();
                    }
                    else
                    {
                        ValueAnimator colorAnim = new ValueAnimator();
                        colorAnim.setIntValues(preferences.getInt("Color",colorservice),Color.parseColor("#FF0000"), Color.parseColor("#FF0000"),preferences.getInt("Color",colorservice));
                        colorAnim.setEvaluator(new ArgbEvaluator());
                        colorAnim.addUpdateListener(new BackgroundColorAnimListenerAlt(Activity_PatternLockToSystemApps.this));
                        colorAnim.setDuration(3000);
                        colorAnim.start();
                    }
                    Toast.makeText(Activity_PatternLockToSystemApps.this.getApplicationContext(), "Wrong Password", defaultValue).show();
                    mCount += 1;
                    if (mCount == 3) {
                        CapturePhoto();
                        mCount = defaultValue;
                    }
                    patternLock_view.setViewMode(2);
                    thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                synchronized (this) {
                                    wait(170);
                                }
                            } catch (InterruptedException ignored) {
                            }
                            Activity_PatternLockToSystemApps.this.runOnUiThread(new PatternClearInterruptRunnable(Activity_PatternLockToSystemApps.this));
                        }
                    };
                    thread.start();
                }
            }

            public Thread getThread() {
                return thread;
            }

            @Override
            public void onCleared() {

            }
        });
        Drawable appIcon=null;
        try {
            appIcon = getPackageManager().getApplicationIcon(getIntent().getStringExtra("appIcon"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(appIcon != null) {
            ((ImageView)findViewById(R.id.app_image)).setImageDrawable(appIcon);
        }
        this.patternLock_view.setInStealthMode(!getSharedPreferences(Fragment_ApplockSetting.mps, defaultValue)
                .getBoolean(Fragment_ApplockSetting.patternState, true));

        Context appContext = getApplicationContext();
        FingerprintManager fingerprintManager;
        boolean isFingerprint = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (fingerprintManager = appContext.getSystemService(FingerprintManager.class)) != null &&
                fingerprintManager.isHardwareDetected()) isFingerprint=true;
        if (isFingerprint) {
            if (getSharedPreferences("fp",defaultValue).getBoolean("state",true)){
                mImg.setVisibility(View.VISIBLE);
            }
        }
        final BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                FileUtils.skipLockCheck = true;
                finish();
            }

            @Override
            public void onAuthenticationFailed() {

            }
        });
        if (isFingerprint && getSharedPreferences("fp",defaultValue).getBoolean("state",true)) {
            mImg.setOnClickListener(new BiometricAuthClickListener(prompt));
        }
        mServicetheme.setOnClickListener(new ColorPickerButtonClickListener(this));
    }

    // Takes a front camera picture of whoever entered the wrong pattern
    private void CapturePhoto() {
        Camera camera;
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        try
        {
            Camera.getCameraInfo(1, camInfo);
            camera=Camera.open(1);
        }
        catch (RuntimeException ignored)
        {
            camera=null;
        }

        if (camera!=null)
        {
            try {
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                camera.takePicture((Camera.ShutterCallback) null, (Camera.PictureCallback) null, CameraPictureCallback.INSTANCE);
            } catch (Exception ignored) {
                camera.release();
            }

        }
    }
    public void setStatusBarTransparentFlag()
    {
        View decorView = getWindow().getDecorView();
        decorView.setOnApplyWindowInsetsListener(WindowInsetsListener.INSTANCE);
        ViewCompat.requestApplyInsets(decorView);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        super.onRestoreInstanceState(bundle, persistableBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
