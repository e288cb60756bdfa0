/*
 * Second step of PIN setup: a four-digit entry is compared with the draft Set_Pinlock saved under
 * "mypin" in "pinlock". A match is copied to "mypinprefs" in "pinlockprefs", the value
 * MyAppPinLock checks at unlock. A mismatch shows a toast and resets the keypad for another try
 * against the same draft. Back reopens Set_Pinlock so a new draft can be entered.
 */
package com.daltenia.hide.photo.videolock.applock.pinlock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import c.b.c.k;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.MainHomeActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;

public class Confirm_Pinlock extends k {
    public PinLockView pinLockView;
    public TextView pinText;
    public RelativeLayout rootLayout;

    @Override
    public void onBackPressed() {
        // super finishes this screen, and then Set_Pinlock is started again to replace the draft.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Set_Pinlock.class));
        finish();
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
        pinText.setText("Confirm Pin");
        this.pinLockView.attachIndicatorDots(indicatorDots);
        this.pinLockView.setPinLockListener(pinListener);
        // With length 4, onComplete receives the PIN after the fourth digit, which matches the
        // length used by Set_Pinlock and MyAppPinLock.
        this.pinLockView.setPinLength(4);
        this.pinLockView.setTextColor(c.j.c.a_2.b(this, R.color.white));
        this.indicatorDots.setIndicatorType(2);
        
    }

    public IndicatorDots indicatorDots;
    /**
     * This is a field initializer, so the listener exists before onCreate attaches it.
     */
    public PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            // Save the pin only when it matches the one entered on the previous screen
            if (Confirm_Pinlock.this.getSharedPreferences("pinlock", 0).getString("mypin", "").equals(pin)) {
                // Example: with draft "1234", entering "1234" writes "1234" here, while entering
                // "1243" falls through to the toast and reset.
                SharedPreferences.Editor editor = Confirm_Pinlock.this.getSharedPreferences("pinlockprefs", 0).edit();
                editor.putString("mypinprefs", pin);
                editor.commit();
                Toast.makeText(Confirm_Pinlock.this.getApplicationContext(), "pinlock created", Toast.LENGTH_SHORT).show();
                SearchView searchView = MainHomeActivity.searchView;
                // Success closes this screen without starting another one.
                Confirm_Pinlock.this.finish();
                return;
            }
            Toast.makeText(Confirm_Pinlock.this.getApplicationContext(), "pin not matched. Try again!", Toast.LENGTH_SHORT).show();
            // Reset clears the entered digits and indicator dots so the next four digits start a
            // fresh attempt.
            Confirm_Pinlock.this.pinLockView.resetPinLockView();
        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
        }
    };
}
