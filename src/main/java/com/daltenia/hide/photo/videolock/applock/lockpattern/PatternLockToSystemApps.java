/*
 * Lock screen shown over another app, with that app's icon loaded from the package name in the
 * "appIcon" extra. A completed pattern is checked against "mypatternprefs" through c.u.a_2.G, as
 * in the app's own lock. On a match, or on a successful fingerprint, it sets
 * AppConstants.appUnlocked and closes. A wrong pattern flashes the background red and back over
 * three seconds and counts the failure. Every third failure tries to take a front-camera picture,
 * which is handed to IntruderPictureCallback. A colour wheel sets the background colour, stored as
 * "Color" in "Shared Pref color". Leaving through Home finishes the lock, while Back opens the
 * launcher.
 */
package com.daltenia.hide.photo.videolock.applock.lockpattern;

import com.daltenia.hide.photo.videolock.applock.listener.PatternLockViewListener;
import com.daltenia.hide.photo.videolock.applock.unlock.IntruderPictureCallback;
import com.daltenia.hide.photo.videolock.common.AppConstants;
import com.daltenia.hide.photo.videolock.settings.LockSettings;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.PatternLock_View;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.Executor;

public class PatternLockToSystemApps extends AppCompatActivity {
    public PatternLock_View patternLockView;
    /**
     * Static and shared within the process. A wrong attempt sets it to 1 when it switched stealth
     * mode off, and the clearing runnable reads it to switch stealth mode back on.
     */
    public static int stealthModeFlag = 0;
    public c.j.e.a.b_2 fingerprintManager;
    public ImageView fingerprintButton;
    /**
     * Counts wrong patterns since the last camera attempt. It goes back to 0 after the third, so
     * attempts happen on the 3rd, 6th, 9th wrong pattern and so on. As an instance field, it also
     * starts at 0 whenever the activity is created again.
     */
    public int failedAttempts;
    public SharedPreferences colorPrefs;
    public SharedPreferences.Editor colorPrefsEditor;
    /**
     * Starts at 0 and serves as the default for getInt("Color"), so when nothing is stored it
     * stays 0. Zero is read as "no colour chosen", which uses mine_shaft.
     */
    public int savedColor;
    public ImageView themeButton;
    public LinearLayout backgroundLayout;

    public Thread wrongPatternThread;
    public PatternLockViewListener patternListener = new PatternLockViewListener() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onComplete(List<PatternLock_View.Dot> list) {
            SharedPreferences patternlockprefs = getSharedPreferences("patternlockprefs", Context.MODE_PRIVATE);
            String codelistfromsharedprefs = c.u.a_2.G(patternLockView, list);
            if (codelistfromsharedprefs.equals(patternlockprefs.getString("mypatternprefs", ""))) {
                int flag = stealthModeFlag;
                AppConstants.appUnlocked = true;
                // finishAndRemoveTask ends the activity and removes its task too, whereas the
                // fingerprint path only calls finish.
                finishAndRemoveTask();
            } else {
                stealthModeFlag = 0;
                if (patternLockView.inStealthMode) {
                    patternLockView.setInStealthMode(false);
                    stealthModeFlag = 1;
                }

                // With no saved colour (0), the flash runs from mine_shaft to red and back;
                // otherwise it starts and ends on the saved colour. The four values split the
                // animation's fraction into three equal parts, and the middle part stays #FF0000
                // the whole time.
                int colorFrom = colorPrefs.getInt("Color", savedColor);
                ValueAnimator colorAnimation;
                if (colorFrom == 0) {

                    colorAnimation = new ValueAnimator();
                    colorAnimation.setIntValues(ContextCompat.getColor(PatternLockToSystemApps.this, R.color.mine_shaft), Color.parseColor("#FF0000"), Color.parseColor("#FF0000"), ContextCompat.getColor(PatternLockToSystemApps.this, R.color.mine_shaft));
                    // ArgbEvaluator blends each colour channel separately, so the in-between
                    // values are real colours rather than interpolated packed integers.
                    colorAnimation.setEvaluator(new ArgbEvaluator());
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            // Each animation frame repaints backgroundLayout with the current
                            // blended colour.
                            backgroundLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
                        }

                    });
                } else {
                    colorAnimation = new ValueAnimator();
                    colorAnimation.setIntValues(colorPrefs.getInt("Color", savedColor), Color.parseColor("#FF0000"), Color.parseColor("#FF0000"), colorPrefs.getInt("Color", savedColor));
                    colorAnimation.setEvaluator(new ArgbEvaluator());
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            backgroundLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
                        }

                    });
                }


                colorAnimation.setDuration(3000);
                colorAnimation.start();

                Toast.makeText(getApplicationContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
                failedAttempts++;
                // After three wrong attempts take a picture with the front camera
                if (failedAttempts == 3) {
                    // Camera.open throws RuntimeException when the camera is missing or busy. The
                    // exception is swallowed and camera stays null, so no picture is taken, but
                    // the counter is still reset below.
                    Camera camera = null;
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    try {
                        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, cameraInfo);
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    } catch (RuntimeException e) {
                    }
                    if (camera != null) {
                        try {
                            // The legacy Camera API needs a started preview before takePicture. A
                            // SurfaceTexture with texture name 0 gives it an off-screen target. If
                            // setting up the preview fails, the error is printed and takePicture
                            // is still attempted; if takePicture throws, the camera is released
                            // here.
                            SurfaceTexture mSurfaceTexture = new SurfaceTexture(0);
                            camera.setPreviewTexture(mSurfaceTexture);
                            camera.startPreview();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            camera.takePicture(null, null, new IntruderPictureCallback(PatternLockToSystemApps.this));
                        } catch (Exception e) {
                            camera.release();
                        }
                    }
                    // The counter resets whether or not a camera could be opened.
                    failedAttempts = 0;
                }
                // Show the wrong-pattern state
                patternLockView.setViewMode(2);
                // After a 170 ms wait, the UI-thread runnable clears the pattern and turns stealth
                // mode back on when the flag is 1. It then interrupts the thread, which has
                // already finished waiting by then.
                wrongPatternThread = new Thread() {

                    public void run() {
                        try {
                            synchronized (this) {
                                wait(170);
                            }
                        } catch (InterruptedException ex) {
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                patternLockView.clearPattern();
                                if (stealthModeFlag == 1) {
                                    patternLockView.setInStealthMode(true);
                                }
                                wrongPatternThread.interrupt();
                            }
                        });
                    }
                };

                wrongPatternThread.start();
            }
        }

        @Override
        public void onProgress(List<PatternLock_View.Dot> pattern) {

        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onCleared() {
            if (stealthModeFlag == 1) {
            }
        }
    };
    public ImageView appImage;


    @Override
    @SuppressLint("ResourceAsColor")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.patternlockview);
        // The colour preferences and their editor are kept in fields so the wrong-pattern flash
        // and the colour picker can reuse them.
        colorPrefs = getSharedPreferences("Shared Pref color", Context.MODE_PRIVATE);
        colorPrefsEditor = colorPrefs.edit();

        Switch switch1 = findViewById(R.id.switchpattern);
        appImage = findViewById(R.id.app_image);
        themeButton = findViewById(R.id.service_theme);
        backgroundLayout = findViewById(R.id.LL);
        patternLockView = (PatternLock_View) findViewById(R.id.patter_lock);
        fingerprintButton = findViewById(R.id.patterllockimg);
        FirebaseAnalytics.getInstance(this);
        themeButton.setVisibility(View.VISIBLE);


        patternLockView.setDotCount(3);
        patternLockView.setDotNormalSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_size));
        patternLockView.setDotSelectedSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_selected_size));
        patternLockView.setPathWidth((int) getResources().getDimension(R.dimen.pattern_lock_path_width));
        patternLockView.setAspectRatioEnabled(true);
        patternLockView.setAspectRatio(2);
        patternLockView.setViewMode(0);
        patternLockView.setDotAnimationDuration(150);
        patternLockView.setPathEndAnimationDuration(100);
        patternLockView.setCorrectStateColor(ContextCompat.getColor(this, R.color.white));
        try {
            // A stored colour of 0 counts as unset and gives mine_shaft, so a fully transparent
            // black pick cannot be kept. Any exception here leaves the layout's own background.
            savedColor = colorPrefs.getInt("Color", savedColor);
            if (savedColor != 0) {

                backgroundLayout.setBackgroundColor(savedColor);

            } else {

                backgroundLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_shaft));
            }
        } catch (Exception ignore) {


        }
        if (getSharedPreferences("patternVib", Context.MODE_PRIVATE).getBoolean("state", true)) {
            patternLockView.setTactileFeedbackEnabled(true);
        } else {
            patternLockView.setTactileFeedbackEnabled(false);
        }
        patternLockView.setInputEnabled(true);
        patternLockView.listeners.add(this.patternListener);
        final Context appContext = getApplicationContext();
        fingerprintManager = new c.j.e.a.b_2(appContext);
        Drawable appDrawable = null;
        try {
            // The icon belongs to the package named in "appIcon". If that package is not found,
            // the image keeps whatever the layout gave it.
            appDrawable = this.getPackageManager().getApplicationIcon(getIntent().getStringExtra("appIcon"));
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
        if (appDrawable != null) {
            appImage.setImageDrawable(appDrawable);
        }
        int lockState = LockSettings.lockState;
        if (getSharedPreferences((String) null, MODE_PRIVATE).getBoolean(null, true)) {

            patternLockView.setInStealthMode(false);
        } else {
            patternLockView.setInStealthMode(true);
        }


        // The icon appears only when both conditions hold. Unlike the app's own lock, the click
        // listener below is always attached and repeats the test on every tap, so changing "fp"
        // later takes effect without recreating the activity.
        if (fingerprintManager.c() && getSharedPreferences("fp", MODE_PRIVATE).getBoolean("state", true)) {
            fingerprintButton.setImageResource(R.drawable.finger_print);
        }
        Executor executor = ContextCompat.getMainExecutor(this);
        final BiometricPrompt biometricPrompt = new BiometricPrompt(PatternLockToSystemApps.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                int flag = stealthModeFlag;
                AppConstants.appUnlocked = true;
                // Fingerprint success only calls finish, which leaves the task in place, unlike
                // the pattern path.
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
            }
        });

        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Unlock")
                .setSubtitle("Unlock App!")
                .setDescription("Place your finger on the device home button to verify your identity")
                .setNegativeButtonText("CANCEL")
                .build();
        fingerprintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fingerprintManager.c() && getSharedPreferences("fp", MODE_PRIVATE).getBoolean("state", true)) {
                    biometricPrompt.authenticate(promptInfo);
                }
            }
        });
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only OK changes anything: the live colour selection and cancel are empty, so the
                // background changes only once OK is pressed.
                ColorPickerDialogBuilder
                        .with(PatternLockToSystemApps.this)
                        .setTitle("Choose color")
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // apply writes to disk asynchronously, but the next
                                // getInt("Color") on the same SharedPreferences already returns
                                // the new value, so the flash uses it straight away.
                                colorPrefsEditor.putInt("Color", selectedColor);
                                colorPrefsEditor.apply();
                                backgroundLayout.setBackgroundColor(selectedColor);

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });


    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Whenever the user leaves, for example by pressing Home, this lock is finished so it does
        // not stay behind in the task.
        finish();

    }

    @Override
    public void onBackPressed() {
        // Back does not call the default handling and does not finish the activity; it only starts
        // the launcher's home screen as a new task.
        Intent intent=new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }

}
