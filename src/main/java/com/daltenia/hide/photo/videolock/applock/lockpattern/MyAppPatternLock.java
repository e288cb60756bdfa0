/*
 * Lock screen in front of the app's own home screen, opened with a drawn pattern or an optional
 * fingerprint prompt. onCreate configures the PatternLock_View and adds patternListener to the
 * view's listeners. When a pattern is completed, the listener compares the string from c.u.a_2.G
 * with the "mypatternprefs" entry in "patternlockprefs". A match opens MainHomeActivity and
 * finishes this activity. A mismatch puts the view into its wrong state, and a background thread
 * then posts ClearPatternRunnable after a short wait. A successful BiometricPrompt takes the same
 * path to MainHomeActivity, and Back goes to the launcher instead.
 */
package com.daltenia.hide.photo.videolock.applock.lockpattern;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.MainHomeActivity;
import com.daltenia.hide.photo.videolock.applock.listener.PatternLockViewListener;
import com.daltenia.hide.photo.videolock.applock.unlock.ClearPatternRunnable;
import com.daltenia.hide.photo.videolock.applock.unlock.FingerprintClickListener;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.PatternLock_View;
import com.daltenia.hide.photo.videolock.settings.LockSettings;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyAppPatternLock extends AppCompatActivity {
    public PatternLock_View patternLockView;
    /**
     * Static, so every instance in the process shares it. It is set to 1 when a wrong attempt had
     * to switch stealth mode off, which records that stealth mode had been on.
     */
    public static int stealthModeFlag = 0;
    public c.j.e.a.b_2 fingerprintManager;
    public ImageView fingerprintImage;
    public RelativeLayout patternContainer;

    public ProgressBar progressBar;
    public Thread patternThread;
    public final PatternLockViewListener patternListener = new PatternLockViewListener() {
        @Override
        public void onComplete(List<PatternLock_View.Dot> list) {
            SharedPreferences patternlockprefs = getSharedPreferences("patternlockprefs", Context.MODE_PRIVATE);
            String codelistfromsharedprefs = c.u.a_2.G(patternLockView, list);
            // The stored pattern is read fresh on every completion, so a newly saved pattern
            // counts without recreating the activity. On a match the activity finishes after
            // starting MainHomeActivity, so Back from the home screen does not come back to this
            // lock.
            if (codelistfromsharedprefs.equals(patternlockprefs.getString("mypatternprefs", ""))) {
                progressBar.setVisibility(View.VISIBLE);

                SearchView searchView = MainHomeActivity.searchView;
                Log.e("TAG", "onComplete: " + patternLockView + ">" + list);
                Intent global2 = new Intent(MyAppPatternLock.this, MainHomeActivity.class);
                startActivity(global2);
                finish();
            } else {
                // The flag is reset first so that it only describes the current wrong attempt.
                // Stealth mode is turned off before the view is put into its wrong state.
                stealthModeFlag = 0;
                if (patternLockView.inStealthMode) {
                    patternLockView.setInStealthMode(false);
                    stealthModeFlag = 1;
                }

                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Wrong Pattern", Toast.LENGTH_SHORT).show();
                // Show the wrong-pattern state
                patternLockView.setViewMode(2);
                // Each wrong attempt starts a new thread and replaces patternThread. The thread
                // waits 170 ms on its own monitor, then posts ClearPatternRunnable, built with
                // this thread, to the UI thread. An interrupt during the wait only shortens the
                // delay.
                patternThread = new Thread() {

                    public void run() {
                        try {
                            synchronized (this) {
                                wait(170);
                            }
                        } catch (InterruptedException ex) {
                        }
                        runOnUiThread(new ClearPatternRunnable(this));
                    }
                };

                patternThread.start();
            }
        }

        @Override
        public void onProgress(List<PatternLock_View.Dot> pattern) {
            // The progress bar is shown as soon as drawing goes on. Only a wrong pattern hides it
            // again.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onCleared() {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.patternlockview);
        progressBar = findViewById(R.id.progress);

        Switch switch1 = findViewById(R.id.switchpattern);

        patternLockView = (PatternLock_View) findViewById(R.id.patter_lock);
        fingerprintImage = findViewById(R.id.patterllockimg);
        patternContainer = findViewById(R.id.rr);
        // The "rr" container is shown or hidden once here, from
        // MyPrefrenceManager.isOpacityEnabled().
        if (MyPrefrenceManager.isOpacityEnabled()) {
            patternContainer.setVisibility(View.VISIBLE);
        } else {
            patternContainer.setVisibility(View.GONE);
        }
        FirebaseAnalytics.getInstance(this);

        patternLockView.setDotCount(3);
        // Dot sizes and the path width come from dimension resources and are cut down to whole
        // pixels by the int cast.
        patternLockView.setDotNormalSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_size));
        patternLockView.setDotSelectedSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_selected_size));
        patternLockView.setPathWidth((int) getResources().getDimension(R.dimen.pattern_lock_path_width));
        patternLockView.setAspectRatioEnabled(true);
        patternLockView.setAspectRatio(2);
        // The view starts in mode 0. The listener switches it to mode 2 after a wrong pattern.
        patternLockView.setViewMode(0);
        patternLockView.setDotAnimationDuration(150);
        patternLockView.setPathEndAnimationDuration(100);
        patternLockView.setCorrectStateColor(ContextCompat.getColor(this, R.color.white));

        // Vibration while drawing follows the "patternVib" preference "state", which defaults to
        // on.
        if (getSharedPreferences("patternVib", Context.MODE_PRIVATE).getBoolean("state", true)) {
            patternLockView.setTactileFeedbackEnabled(true);
        } else {
            patternLockView.setTactileFeedbackEnabled(false);
        }
        patternLockView.setInputEnabled(true);
        // The listener is added to the view's public listeners list. Without this line, completed
        // patterns would never be checked.
        patternLockView.listeners.add(this.patternListener);
        final Context appContext = getApplicationContext();
        fingerprintManager = new c.j.e.a.b_2(appContext);

        int lockState = LockSettings.lockState;
        if (getSharedPreferences((String) null, MODE_PRIVATE).getBoolean(null, true)) {
            patternLockView.setInStealthMode(false);
        } else {
            patternLockView.setInStealthMode(true);
        }


        // The fingerprint icon is set only when fingerprintManager.c() is true and the "fp"
        // preference "state" (default true) is on. The same test decides below whether the icon
        // gets a click listener, so otherwise tapping it does nothing.
        if (fingerprintManager.c() && getSharedPreferences("fp", MODE_PRIVATE).getBoolean("state", true)) {
            fingerprintImage.setImageResource(R.drawable.finger_print);
        }
        Executor executor = ContextCompat.getMainExecutor(this);
        // Authentication callbacks are delivered on the UI thread.
        final BiometricPrompt biometricPrompt = new BiometricPrompt(MyAppPatternLock.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                final SearchView searchView = MainHomeActivity.searchView;
                // Fingerprint success follows the same path as a correct pattern: open
                // MainHomeActivity and finish this lock.
                Intent global2 = new Intent(MyAppPatternLock.this, MainHomeActivity.class);
                startActivity(global2);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // BiometricPrompt calls this once for each rejected finger while the prompt stays
                // open.
                Toast.makeText(MyAppPatternLock.this, "Fingerprint not recognized!", Toast.LENGTH_SHORT).show();
            }
        });

        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Login")
                .setSubtitle("Login to your account!")
                .setDescription("Place your finger on the device home button to verify your identity")
                .setNegativeButtonText("CANCEL")
                .build();
        if (fingerprintManager.c() && getSharedPreferences("fp", MODE_PRIVATE).getBoolean("state", true)) {
            fingerprintImage.setOnClickListener(new FingerprintClickListener(biometricPrompt, promptInfo));
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // This lock is finished and the launcher's home screen is started as a new task, so Back
        // leads to the home screen rather than to any earlier screen.
        finish();
        Intent intent=new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }

}
