/*
 * First step of setting a four-digit PIN. Once four digits are entered, the PIN is stored under
 * "mypin" in the "pinlock" preferences, Activity_Confirm_Pinlock is started and this screen
 * finishes. The confirm screen compares a second entry against that value before anything used for
 * unlocking changes. Back returns to Activity_Security.
 */
package com.daltenia.hide.photo.videolock.applock.pinlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Security;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public class Activity_Set_Pinlock extends AppCompatActivity {

    public IndicatorDots indicatorDots;
    public PinLockView lockView;

    public void InitById() {
        this.lockView = findViewById(R.id.pin_lock_view);
        this.indicatorDots = findViewById(R.id.indicator_dots);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen, and Activity_Security is then opened
        // explicitly.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Activity_Security.class));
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
        ((TextView) findViewById(R.id.pinText)).setText("Enter Pin");
        // attach the indicator dots to the pin view
        this.lockView.attachIndicatorDots(this.indicatorDots);
        this.lockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                // The PIN is saved without any check, overwriting any earlier unconfirmed value.
                // The unlock PIN in "pinlockprefs" stays unchanged until the confirm screen sees a
                // match.
                SharedPreferences.Editor editor = Activity_Set_Pinlock.this.getSharedPreferences("pinlock", Context.MODE_PRIVATE).edit();
                editor.putString("mypin", pin);
                editor.apply();
                // The dots are cleared before moving on so the view does not keep showing a full
                // PIN.
                Activity_Set_Pinlock.this.lockView.resetPinLockView();
                Activity_Set_Pinlock.this.startActivity(new Intent(Activity_Set_Pinlock.this.getApplicationContext(), Activity_Confirm_Pinlock.class));
                // Finishing means the confirm screen's Back handler starts a fresh instance
                // instead of returning to this one.
                Activity_Set_Pinlock.this.finish();
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {
            }
        });
        // A length of 4 makes onComplete fire on the fourth digit, and Activity_Confirm_Pinlock
        // uses the same length.
        this.lockView.setPinLength(4);
        this.lockView.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.indicatorDots.setIndicatorType(2);
    }
}
