/*
 * Gate shown before the home screen. It accepts either the PIN stored under "mypinprefs" in the
 * "pinlockprefs" preferences or a successful biometric prompt, and both paths open Activity_Home
 * and finish this screen. Fingerprint entry is offered only when the device is API 23 or newer,
 * reports fingerprint hardware, and the "state" flag in the "fp" preferences is true or missing.
 * When it is offered, the image shows a fingerprint and tapping it starts the prompt. A wrong PIN
 * clears the entry and shows a toast.
 */
package com.daltenia.hide.photo.videolock.applock.pinlock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;


public class Activity_MyAppPinLock extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public IndicatorDots dots;
    public ImageView mImg;
    public PinLockView lockView;

    /**
     * Must be called after setContentView; the three views are looked up in the inflated layout.
     */
    public void InitById() {
        this.mImg = findViewById(R.id.fppinlockimg);
        this.lockView = findViewById(R.id.pin_lock_view);
        this.dots = findViewById(R.id.indicator_dots);

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // Back leaves without unlocking, and Activity_Home is not started.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_pinlock);
        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
        InitById();
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        // attach the indicator dots to the pin view
        this.lockView.attachIndicatorDots(this.dots);
        this.lockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(String input) {
                SharedPreferences prefs = Activity_MyAppPinLock.this.getSharedPreferences("pinlockprefs", Context.MODE_PRIVATE);
                // With no stored PIN the default "" never equals a four-digit entry, so the PIN
                // path cannot unlock until a PIN has been confirmed.
                if (input.equals(prefs.getString("mypinprefs", ""))) {
                    Activity_MyAppPinLock.this.startActivity(new Intent(Activity_MyAppPinLock.this, Activity_Home.class));
                    Activity_MyAppPinLock.this.finish();
                    return;
                }
                // The entry is cleared before the toast, so the next digit starts a new four-digit
                // attempt.
                Activity_MyAppPinLock.this.lockView.resetPinLockView();
                Toast.makeText(Activity_MyAppPinLock.this.getApplicationContext(), "Wrong Pin", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {
            }
        });
        this.lockView.setPinLength(4);
        this.lockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.dots.setIndicatorType(2);
        Context mContext = getApplicationContext();
        boolean isSupport = false;
        // FingerprintManager only exists from API 23, so older devices keep isSupport false; a
        // null manager also counts as unsupported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = mContext.getSystemService(FingerprintManager.class);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                isSupport = true;
            }
        }
        // The flag defaults to true when missing. A device on API 23 with a detected sensor and no
        // "fp" preferences yet therefore gets fingerprint unlock.
        final boolean fpEnabled = isSupport && getSharedPreferences("fp", Context.MODE_PRIVATE).getBoolean("state", true);
        if (fpEnabled) {
            // When fingerprint is off, the image keeps whatever the layout gives it and has no
            // click listener.
            this.mImg.setImageResource(R.drawable.finger_print);
        }
        // Callbacks run on the main executor, so starting Activity_Home here runs on the UI
        // thread. Errors and failed attempts are ignored, which leaves the PIN pad usable.
        final BiometricPrompt biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
            }

            @Override
            public void onAuthenticationFailed() {
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                Activity_MyAppPinLock.this.startActivity(new Intent(Activity_MyAppPinLock.this, Activity_Home.class));
                Activity_MyAppPinLock.this.finish();
            }
        });
        // The prompt settings are built once and reused on every tap of the fingerprint image.
        @SuppressLint("WrongConstant") final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle("Login").setSubtitle("Login to your account!").setDescription("Place your finger on the device home button to verify your identity").setNegativeButtonText("CANCEL").setAllowedAuthenticators(0).setConfirmationRequired(true).build();
        if (fpEnabled) {
            // Each tap opens a new prompt, so a cancelled or failed prompt can be retried by
            // tapping again.
            this.mImg.setOnClickListener(view -> biometricPrompt.authenticate(promptInfo));
        }
    }
}
