/*
 * Unlock screen leading to MainHomeActivity: a four-digit PIN is compared with the confirmed value
 * in "mypinprefs" of "pinlockprefs", which Confirm_Pinlock writes. A match starts MainHomeActivity
 * and finishes this screen. When fingerprintHelper.c() is true and the "state" flag in "fp" is not
 * false, a fingerprint icon is shown. Tapping the icon hands a fixed promptInfo to the p instance,
 * whose c callback performs the same unlock step. Back never dismisses the screen; it only shows
 * the home screen.
 */
package com.daltenia.hide.photo.videolock.applock.pinlock;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import c.b.c.k;
import c.d.p;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.MainHomeActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyAppPinLock extends k {
    public PinLockView pinLockView;
    public c.j.e.a.b_2 fingerprintHelper;
    public IndicatorDots indicatorDots;
    public RelativeLayout rootLayout;
    public ImageView fingerprintImage;
    /**
     * Single-thread executor passed to p. This activity owns it and shuts it down in onDestroy.
     */
    private ExecutorService executor;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(268435456);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_pinlock);
        FirebaseAnalytics.getInstance(this);
        fingerprintImage = findViewById(R.id.fppinlockimg);
        pinLockView = findViewById(R.id.pin_lock_view);
        indicatorDots = findViewById(R.id.indicator_dots);
        rootLayout = findViewById(R.id.rr);
        if (MyPrefrenceManager.shouldShowLayout()) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
        this.pinLockView.attachIndicatorDots(indicatorDots);
        this.pinLockView.setPinLockListener(pinListener);
        this.fingerprintHelper = new c.j.e.a.b_2(getApplicationContext());
        this.pinLockView.setPinLength(4);
        this.pinLockView.setTextColor(c.j.c.a_2.b(this, R.color.white));
        this.indicatorDots.setIndicatorType(2);


        // The flag defaults to true, so the icon appears whenever fingerprintHelper.c() holds,
        // unless "state" in "fp" was stored as false.
        if (fingerprintHelper.c() && getSharedPreferences("fp", 0).getBoolean("state", true)) {
            fingerprintImage.setImageResource(R.drawable.finger_print);
        }
        // The executor is created here, before p below, which receives it.
        executor = Executors.newSingleThreadExecutor();
        final p biometricPrompt = new p(MyAppPinLock.this,
                executor, new p.a_2() {
            @Override
            public void a(int errorCode, CharSequence errString) {

            }

            @Override
            public void b() {
            }


            // Same unlock step as a correct PIN: MainHomeActivity starts and this screen finishes.
            @Override
            public void c(p.b_2 result) {
                SearchView searchView = MainHomeActivity.searchView;
                startActivity(new Intent(MyAppPinLock.this, MainHomeActivity.class));
                finish();

            }


        });


        // Validate the prompt settings before building the prompt info
        if (TextUtils.isEmpty("Login")) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (!((c.b.a_2) null).i(0)) {
            throw new IllegalArgumentException(new StringBuilder("Authenticator combination is unsupported on API ")
                    .append(Build.VERSION.SDK_INT).append(": ").append(String.valueOf(0)).toString());
        }
        if (TextUtils.isEmpty("CANCEL")) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        TextUtils.isEmpty("CANCEL");
        // Built once with fixed texts and reused on every tap of the icon.
        final p.d_2 promptInfo = new p.d_2("Login", "Login to your account!",
                "Place your finger on the device home button to verify your identity", "CANCEL", true, false, 0);

        fingerprintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The condition is read again on each tap, so a flag stored as false after the
                // screen opened still blocks the prompt.
                if (fingerprintHelper.c() && getSharedPreferences("fp", 0).getBoolean("state", true)) {
                    biometricPrompt.a(promptInfo);
                }
            }
        });


    }



    /**
     * This is a field initializer, so the listener exists before onCreate attaches it.
     */
    public PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            // Example: with "1234" stored, entering "1234" unlocks, while "4321" resets the keypad
            // and shows "Wrong Pin".
            if (pin.equals(MyAppPinLock.this.getSharedPreferences("pinlockprefs", 0).getString("mypinprefs", ""))) {
                SearchView searchView = MainHomeActivity.searchView;
                startActivity(new Intent(MyAppPinLock.this, MainHomeActivity.class));
                finish();
                return;
            }
            // The reset comes before the toast so the dots are empty for the next attempt.
            MyAppPinLock.this.pinLockView.resetPinLockView();
            Toast.makeText(MyAppPinLock.this.getApplicationContext(), "Wrong Pin", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the executor
        // assignment. shutdown lets the worker thread end once queued tasks finish.
        if (executor != null) {
            executor.shutdown();
        }
    }
}
