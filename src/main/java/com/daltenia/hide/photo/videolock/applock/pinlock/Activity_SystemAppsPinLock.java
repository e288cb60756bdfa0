/*
 * Shows a full-screen 4-digit PIN screen with the icon of the package named in the "appIcon"
 * extra. A completed PIN is compared with "mypinprefs" in the "pinlockprefs" file. On a match it
 * sets FileUtils.skipLockCheck and closes the task. On a mismatch it flashes the background red,
 * counts the miss, and on every third miss takes a front-camera picture. A BiometricPrompt offers
 * fingerprint unlock when hardware is found and the "fp" preference allows it. The background
 * colour is picked with a colour wheel and kept under "Colorpin". Back sends the user home, and
 * leaving the screen finishes it.
 */
package com.daltenia.hide.photo.videolock.applock.pinlock;

import app.constants.FileUtils;
import app.ui.listeners.misc.CameraPictureCallback;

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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.daltenia.hide.photo.videolock.R;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Activity_SystemAppsPinLock extends AppCompatActivity {


    public PinLockView pinLockView;
    public ImageView profileImage;
    public RelativeLayout pinLockLayout;
    public ImageView themeImage,fingerprintImage;
    public IndicatorDots indicatorDots;
    /**
     * Starts at 0 and serves as the fallback when "Colorpin" is unset; 0 means no colour has been
     * chosen, and the mine_shaft colour is used instead.
     */
    public int defaultColor;
    public SharedPreferences prefs ;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Counts wrong PINs since the last photo attempt; it is reset to zero on reaching three.
     */
    public int wrongPinCount;

    public FingerprintManagerCompat fingerprintHelper;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pinlock);
        // This preferences file holds only the chosen background colour, under "Colorpin".
        prefs =getSharedPreferences("Shared Pref color",MODE_PRIVATE);
        prefsEditor = prefs.edit();
        pinLockView = findViewById(R.id.pin_lock_view);
        profileImage = findViewById(R.id.profile_image);
        pinLockLayout = findViewById(R.id.llpin);
        themeImage = findViewById(R.id.servicetheme);
        indicatorDots = findViewById(R.id.indicator_dots);
        fingerprintImage=findViewById(R.id.fppinlockimg);
        FirebaseAnalytics.getInstance(this);
        themeImage.setVisibility(View.VISIBLE);
        // With the dots attached, one dot fills for each digit typed.
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(mPinLockListener);


        Context context = getApplicationContext();

        fingerprintHelper = FingerprintManagerCompat.from(context);
        // With length 4, onComplete fires as soon as the fourth digit is entered.
        pinLockView.setPinLength(4);
        pinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));

        indicatorDots.setIndicatorType(2);

        // When the "state" key has never been written, fingerprint unlock counts as on.
        boolean unlockWithFingerprintPossible = fingerprintHelper.isHardwareDetected()
                && getSharedPreferences("fp", MODE_PRIVATE).getBoolean("state", true);


        // The fingerprint icon is only swapped in when fingerprint unlock is possible; otherwise
        // the layout's image stays.
        if (unlockWithFingerprintPossible) {
            fingerprintImage.setImageResource(R.drawable.finger_print);
        }

        // The error and failure callbacks do nothing, so after a failed or cancelled scan the PIN
        // pad stays usable.
        BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override public void onAuthenticationError(int code, CharSequence err) {

                    }

                    @Override public void onAuthenticationFailed() {

                    }

                    @Override public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        // Setting this flag before finish lets other code know the lock was
                        // passed; unlike the PIN path, finish here keeps the task.
                        FileUtils.skipLockCheck = true;
                        finish();
                    }
                });

        BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Login")
                        .setSubtitle("Login to your account!")
                        .setDescription("Place your finger on the device home button to verify your identity")
                        .setNegativeButtonText("CANCEL")
                        .build();
        fingerprintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when fingerprint unlock is not possible.
                if (unlockWithFingerprintPossible) {
                    prompt.authenticate(promptInfo);
                }
            }
        });

        Drawable icon = null;
        try {
            // If the package isn't found, the exception is printed and icon stays null, so the
            // layout's default image is shown.
            icon = getPackageManager().getApplicationIcon(getIntent().getStringExtra("appIcon"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }


        if (icon != null)
            profileImage.setImageDrawable(icon);


        try {
            // A stored colour of 0, or no stored colour, falls back to the mine_shaft resource
            // colour.
            int previousColorSelected = prefs.getInt("Colorpin", defaultColor);
            defaultColor = previousColorSelected;

            if (previousColorSelected != 0) {

                pinLockLayout.setBackgroundColor(previousColorSelected);
            } else {
                pinLockLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_shaft));
            }
        }catch (Exception o)
        {

        }

        // Only the dialog's OK button saves and applies a colour; the live selection callback and
        // cancel change nothing.
        themeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder
                        .with(Activity_SystemAppsPinLock.this)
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

                                // apply writes the colour in the background, so the next onCreate
                                // and the wrong-PIN flash use it.
                                prefsEditor.putInt("Colorpin", selectedColor);
                                prefsEditor.apply();
                                pinLockLayout.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });

    }

    public PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {


            // The PIN is read fresh on each attempt, so a change takes effect at once; with no
            // stored PIN the empty default can never equal a completed 4-digit entry.
            if (pin.equals(getSharedPreferences("pinlockprefs", MODE_PRIVATE).getString("mypinprefs", ""))) {
                FileUtils.skipLockCheck = true;
                // Removing the task also takes this lock screen out of the recent-apps list.
                finishAndRemoveTask();
            } else {
                // Clears the entered digits and dots so the next attempt starts empty.
                pinLockView.resetPinLockView();

                ValueAnimator colorAnimation;
                // The two branches differ only in the base colour: mine_shaft when none is stored,
                // otherwise the stored colour.
                if (prefs.getInt("Colorpin", defaultColor) == 0)
                {
                    colorAnimation = new ValueAnimator();

                    int mineShaft = ContextCompat.getColor(Activity_SystemAppsPinLock.this, R.color.mine_shaft);
                    // Four key values over 3000 ms give three equal segments: about 1 s fading to
                    // red, 1 s holding red, then 1 s fading back.
                    colorAnimation.setIntValues(mineShaft, Color.parseColor("#FF0000"), Color.parseColor("#FF0000"), mineShaft);

                    // ArgbEvaluator blends each colour channel, so the red fades in and out
                    // smoothly instead of jumping straight to the next value.
                    colorAnimation.setEvaluator(new ArgbEvaluator());
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            pinLockLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
                        }

                    });



                }else
                {
                    colorAnimation = new ValueAnimator();

                    colorAnimation.setIntValues(prefs.getInt("Colorpin", defaultColor), Color.parseColor("#FF0000"), Color.parseColor("#FF0000"), prefs.getInt("Colorpin", defaultColor) );

                    colorAnimation.setEvaluator(new ArgbEvaluator());
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            pinLockLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
                        }

                    });

                }


                colorAnimation.setDuration(3000);
                colorAnimation.start();


                Toast.makeText(getApplicationContext(), "Wrong Pin", Toast.LENGTH_SHORT).show();
                wrongPinCount++;

                // On the third wrong PIN, take a picture with the front camera
                if (wrongPinCount == 3) {

                    // Opens the first front-facing camera found; if opening throws because the
                    // camera is busy or missing, cam stays null and no picture is taken.
                    Camera.CameraInfo camInfo = new Camera.CameraInfo();

                    Camera cam = null;
                    try {
                        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                            Camera.getCameraInfo(i, camInfo);
                            if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                cam = Camera.open(i);
                                break;
                            }
                        }
                    } catch (RuntimeException e) {
                    }
                    if (cam != null) {

                        try {
                            // The Camera API needs a preview surface before takePicture; an
                            // off-screen SurfaceTexture lets the preview start without any visible
                            // view.
                            cam.setPreviewTexture(new SurfaceTexture(0));
                            cam.startPreview();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The picture data goes to CameraPictureCallback.INSTANCE; if
                            // takePicture throws, the camera is released here.
                            cam.takePicture(null, null, CameraPictureCallback.INSTANCE);
                        } catch (Exception e) {
                            cam.release();
                        }


                    }

                    // Resetting here means a photo is tried on misses 3, 6, 9 and so on.
                    wrongPinCount = 0;


                }

            }
        }








        @Override
        public void onEmpty() {

        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }

    };


    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it opens the home screen and leaves this
        // lock in place, since super is not called.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving by the home button finishes the lock screen, so the next launch starts a fresh
        // one.
        finish();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
