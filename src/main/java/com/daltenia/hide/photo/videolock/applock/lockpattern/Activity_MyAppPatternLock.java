package com.daltenia.hide.photo.videolock.applock.lockpattern;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.ListenerPatternLockView;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.PatternLock_View;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.Utils_PatternLock;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.Utils_Resource;
import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.misc.BiometricClickListener;
import app.ui.listeners.misc.FingerprintErrorToastRunnable;
import app.ui.listeners.misc.PatternClearRunnable;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Activity_MyAppPatternLock extends AppCompatActivity {
    public int anInt;
    public static final int defaultValue=0;
    public PatternLock_View patternLock_view;
    private ExecutorService biometricExecutor;
    public void InitById()
    {
        patternLock_view =findViewById(R.id.patter_lock);

    }
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        finish( );
    }
    @Override
    protected void onDestroy() {
        if (biometricExecutor != null) {
            biometricExecutor.shutdown();
        }
        super.onDestroy();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.patternlockview);

        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;

        InitById();
        if (MyManagerPrefrence.getOpacity())
        {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        FirebaseAnalytics.getInstance(this);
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
                    startActivity(new Intent(Activity_MyAppPatternLock.this, Activity_Home.class));
                    finish();
                } else {
                    anInt = defaultValue;
                    if (patternLock_view.isInStealthMode()) {
                        patternLock_view.setInStealthMode(false);
                        anInt = 1;
                    }
                    Toast.makeText(Activity_MyAppPatternLock.this.getApplicationContext(), "Wrong pattern", defaultValue).show();
                    patternLock_view.setViewMode(2);
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                synchronized (this) {
                                    wait(170);
                                }
                            } catch (InterruptedException ignored) {
                            }
                            Activity_MyAppPatternLock.this.runOnUiThread(new PatternClearRunnable(Activity_MyAppPatternLock.this));
                        }
                    };
                    thread.start();
                }
            }

            @Override
            public void onCleared() {

            }
        });
        this.patternLock_view.setInStealthMode(!getSharedPreferences(Fragment_ApplockSetting.mps, defaultValue)
                .getBoolean(Fragment_ApplockSetting.patternState, true));
        final BiometricPrompt prompt;
        ImageView imageView = findViewById(R.id.patterllockimg);
        Context appContext = getApplicationContext();
        FingerprintManager fingerprintManager;
        boolean isFingerprint = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (fingerprintManager = appContext.getSystemService(FingerprintManager.class)) != null &&
                fingerprintManager.isHardwareDetected()) isFingerprint=true;
        if (isFingerprint) {
            if (getSharedPreferences("fp",defaultValue).getBoolean("state",true)){
                imageView.setImageResource(R.drawable.finger_print);
            }
        }

        biometricExecutor = Executors.newSingleThreadExecutor();
        prompt = new BiometricPrompt(this, biometricExecutor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                startActivity(new Intent(Activity_MyAppPatternLock.this, Activity_Home.class));
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                try {
                    runOnUiThread(new FingerprintErrorToastRunnable(Activity_MyAppPatternLock.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Login")
                .setSubtitle("Login to your account!")
                .setDescription("Place your finger on the device home button to verify your identity")
                .setNegativeButtonText("CANCEL")
                .build();
        if (isFingerprint && getSharedPreferences("fp",defaultValue).getBoolean("state",true)) {
            findViewById(R.id.patterllockimg).setOnClickListener(new BiometricClickListener(prompt, promptInfo));
        }

    }
}
