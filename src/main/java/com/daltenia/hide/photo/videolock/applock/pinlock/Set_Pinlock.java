/*
 * First step of PIN setup: the four-digit entry is saved as a draft under "mypin" in the "pinlock"
 * preferences. Confirm_Pinlock then asks for it again before copying it to the value used at
 * unlock. Back returns to SecurityActivity.
 */
package com.daltenia.hide.photo.videolock.applock.pinlock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.b.c.k;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.SecurityActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;

public class Set_Pinlock extends k {
    public PinLockView pinLockView;
    public TextView pinText;
    public RelativeLayout rootLayout;

    @Override
    public void onBackPressed() {
        // super closes this screen before SecurityActivity starts.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), SecurityActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_pinlock);
        pinText = findViewById(R.id.pinText);
        pinLockView = findViewById(R.id.pin_lock_view);
        indicatorDots = findViewById(R.id.indicator_dots);
        this.rootLayout = findViewById(R.id.rr);
        if (MyPrefrenceManager.shouldShowLayout()) {
            this.rootLayout.setVisibility(View.VISIBLE);
        } else {
            this.rootLayout.setVisibility(View.GONE);
        }
        pinText.setText("Enter Pin");
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(pinListener);
        // Four digits here matches the length Confirm_Pinlock expects, so the draft and its
        // confirmation can be equal.
        pinLockView.setPinLength(4);
        pinLockView.setTextColor(c.j.c.a_2.b(this, R.color.white));
        indicatorDots.setIndicatorType(2);


    }
    public IndicatorDots indicatorDots;
    /**
     * This is a field initializer, so the listener exists before onCreate attaches it. Only
     * onComplete acts.
     */
    public PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            // Store the first entry; the confirm screen checks it against a second one
            SharedPreferences.Editor editor = Set_Pinlock.this.getSharedPreferences("pinlock", 0).edit();
            editor.putString("mypin", pin);
            // commit writes synchronously, so the draft is stored before Confirm_Pinlock reads it.
            editor.commit();
            Set_Pinlock.this.pinLockView.resetPinLockView();
            Set_Pinlock.this.startActivity(new Intent(Set_Pinlock.this.getApplicationContext(), Confirm_Pinlock.class));
            // After finish, back on the confirm screen must start this screen again, which
            // Confirm_Pinlock does.
            Set_Pinlock.this.finish();
        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
        }
    };
}
