/*
 * Plays a bundled Lottie animation in a full-screen activity that closes itself five seconds after
 * creation or when the close view is tapped. A static flag on Activity_Calculator ties it to the
 * rest of the app: stopping sets the flag, and a later resume that finds it set opens
 * Activity_Calculator in place of this screen.
 */
package com.daltenia.hide.photo.videolock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.airbnb.lottie.LottieAnimationView;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

import app.callbacks.FinishOnClickListener;

public class Animation_Permission_Activity extends Activity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(1);
        setContentView(R.layout.activity_animation);

        // The flag is cleared at creation so the first onResume does not redirect; only onStop
        // sets it again.
        Activity_Calculator.mCheck = false;
        LottieAnimationView simpleLottieAnimationView = findViewById(R.id.animationView);
        simpleLottieAnimationView.setAnimation("switchlottie.json");
        simpleLottieAnimationView.playAnimation();
        // The delayed finish is posted on the main thread's looper and runs even if the user
        // already closed the screen.
        new Handler().postDelayed(this::finish, 5000L);
        findViewById(R.id.close).setOnClickListener(new FinishOnClickListener(this));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity_Calculator.mCheck = true;
    }
}
