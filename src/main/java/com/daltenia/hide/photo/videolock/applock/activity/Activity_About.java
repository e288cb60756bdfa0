/*
 * Shows the about screen, applying the saved theme and showing or hiding the rr view according to
 * MyManagerPrefrence.getOpacity(). It shares the static flag Activity_Calculator.mCheck with the
 * other screens: the flag is cleared on create, set on stop and tested on resume. As a result,
 * coming back to this screen after it was stopped launches Activity_Calculator and finishes this
 * one.
 */
package com.daltenia.hide.photo.videolock.applock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.AboutBackListener;

public class Activity_About extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme must come before setContentView so the layout inflates with the chosen theme.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_about);
        // Cleared here so the first onResume after launch does not redirect, even if the flag was
        // left set earlier.
        Activity_Calculator.mCheck = false;
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        this.findViewById(R.id.backabout).setOnClickListener(new AboutBackListener(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // A Home key event finishes the screen, and the default key handling still runs
            // afterward.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity_Calculator.mCheck = true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }
}
