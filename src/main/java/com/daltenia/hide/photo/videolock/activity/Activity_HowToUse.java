/*
 * Shows a help screen with a back control; the theme and the rr view follow the stored
 * preferences. Its own mCheckmain flag makes a resume after a stop open Activity_Calculator and
 * finish, and pausing swaps in an exit animation.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.listeners.HowToUseBackClickListener;

@TargetApi(11)
public class Activity_HowToUse extends ActivityBaseThemed {
     /**
      * onStop sets this and onResume consumes it; it is not shared with other screens.
      */
     public boolean mCheckmain = false;

    @Override
    public void onBackPressed() {
        // Clears the static flag that other screens read in onResume, then leaves through the
        // default back handling.
        Activity_Calculator.mCheck = false;

        super.onBackPressed();

    }

    @Override
    @TargetApi(23)
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);

        setContentView(R.layout.activity_howtouse);
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        findViewById(R.id.backr1).setOnClickListener(new HowToUseBackClickListener(this));
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 3 && i == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onPause() {
        // No enter animation is used for the next screen, and this one leaves with R.anim.exit.
        overridePendingTransition(0, R.anim.exit);
        super.onPause();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        // The check runs before super.onResume, so the redirect starts before this screen finishes
        // resuming.
        if (mCheckmain) {
            mCheckmain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCheckmain = true;
    }
}
