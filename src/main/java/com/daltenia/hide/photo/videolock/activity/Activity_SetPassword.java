package com.daltenia.hide.photo.videolock.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.ads.UiHelper;
import app.listeners.EmptyClickListener;
import app.listeners.PasswordPlaceholderCheckListener;
import app.listeners.PasswordPlaceholderClickListener;
import app.listeners.PasswordPlaceholderPressListener;
import app.listeners.PasswordPlaceholderTapListener;
import app.listeners.PasswordPlaceholderViewListener;
import app.listeners.SecurityQuestionSaveListener;
import app.listeners.SetPasswordIdleClickListener;
import app.listeners.SetPasswordIgnoreClickListener;
import app.listeners.SetPasswordLogListener;
import app.listeners.SetPasswordTapListener;
import app.widgets.press.ViewHighlighter;

import java.util.ArrayList;
import java.util.List;

/**
 * Password setup screen driven by two five-digit keypads: the first collects the new password, the
 * second collects the confirmation, then a security question panel follows. The keypad keys never
 * accept typed input directly; each digit key appends into the next empty field.
 */
public class Activity_SetPassword extends ActivityBaseThemed {
    public String confirmPass;
    public LottieAnimationView calculatorLottie;
    /**
     * Digits of the new password, filled left to right by FocusChangeEditText and cleared right to
     * left by the delete key.
     */
    private EditText etDigit1, etDigit2, etDigit3, etDigit4, etDigit5;
    /**
     * Digits of the confirmation entry; same fill and clear order as the first row, driven by
     * FocusChangeEditTexts.
     */
    private EditText etDigit12, etDigit22, etDigit32, etDigit42, etDigit52;
    public SharedPreferences.Editor editor;
    public String mObj;
    public Spinner spinner;
    public TextView tc1;
    public TextView tc2;
    public String newPass;
    /**
     * One animation instance shared by both equals keys. animation() reconfigures it before each
     * start, so changes to its timing affect both keypads.
     */
    public Animation anim = new AlphaAnimation((float) 0.0, (float) 1.0);
    /**
     * Passed as the enter animation in onPause; 0 means no animation for the incoming side.
     */
    public static final int ZERO = 0;
    public final List<String> stringArrayList = new ArrayList<>();

    @Override
    public void onPause() {
        // Applies the exit animation for the transition that this pause starts.
        overridePendingTransition(ZERO, R.anim.exit);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The activity-change animation plays when this screen comes back to the front.
        overridePendingTransition(R.anim.activitychange, android.R.anim.fade_out);
        super.onResume();
    }

    /**
     * Binds both keypads. It must run after setContentView, because every lookup here reads from
     * that layout.
     */
    public void InitById() {
        spinner = findViewById(R.id.sp);
        tc1 = findViewById(R.id.tc1);
        tc2 = findViewById(R.id.tc2);
        tc1.setText("Set Your");
        tc2.setText("Calculator Vault Password");

        etDigit1 = findViewById(R.id.etDigit1);
        etDigit2 = findViewById(R.id.etDigit2);
        etDigit3 = findViewById(R.id.etDigit3);
        etDigit4 = findViewById(R.id.etDigit4);
        etDigit5 = findViewById(R.id.etDigit5);

        etDigit12 = findViewById(R.id.etDigit12);
        etDigit22 = findViewById(R.id.etDigit22);
        etDigit32 = findViewById(R.id.etDigit32);
        etDigit42 = findViewById(R.id.etDigit42);
        etDigit52 = findViewById(R.id.etDigit52);

        // Every key below gets the same press look: a 1 px stroke with 10.0 radius, a 50 ms press
        // and a 125 ms release, using this one interpolator.
        AccelerateDecelerateInterpolator interpolator = ViewHighlighter.DEFAULT_INTERPOLATOR;

        ViewHighlighter char1Anim = ViewHighlighter.of(findViewById(R.id.char_1));
        char1Anim.setStroke(1, 10.0F);
        char1Anim.pressDuration = 50L;
        char1Anim.releaseDuration = 125L;
        char1Anim.pressInterpolator = interpolator;
        char1Anim.releaseInterpolator = interpolator;
        char1Anim.setOnClickListener(view -> FocusChangeEditText("1"));

        ViewHighlighter char2Anim = ViewHighlighter.of(findViewById(R.id.char_2));
        char2Anim.setStroke(1, 10.0F);
        char2Anim.pressDuration = 50L;
        char2Anim.releaseDuration = 125L;
        char2Anim.pressInterpolator = interpolator;
        char2Anim.releaseInterpolator = interpolator;
        char2Anim.setOnClickListener(view -> FocusChangeEditText("2"));

        ViewHighlighter char3Anim = ViewHighlighter.of(findViewById(R.id.char_3));
        char3Anim.setStroke(1, 10.0F);
        char3Anim.pressDuration = 50L;
        char3Anim.releaseDuration = 125L;
        char3Anim.pressInterpolator = interpolator;
        char3Anim.releaseInterpolator = interpolator;
        char3Anim.setOnClickListener(view -> FocusChangeEditText("3"));

        ViewHighlighter plusAnim = ViewHighlighter.of(findViewById(R.id.plus));
        plusAnim.setStroke(1, 10.0F);
        plusAnim.pressDuration = 50L;
        plusAnim.releaseDuration = 125L;
        plusAnim.pressInterpolator = interpolator;
        plusAnim.releaseInterpolator = interpolator;
        plusAnim.setOnClickListener(SetPasswordTapListener.INSTANCE);

        ViewHighlighter char0Anim = ViewHighlighter.of(findViewById(R.id.char_0));
        char0Anim.setStroke(1, 10.0F);
        char0Anim.pressDuration = 50L;
        char0Anim.releaseDuration = 125L;
        char0Anim.pressInterpolator = interpolator;
        char0Anim.releaseInterpolator = interpolator;
        char0Anim.setOnClickListener(view -> FocusChangeEditText("0"));

        ViewHighlighter pointAnim = ViewHighlighter.of(findViewById(R.id.point));
        pointAnim.setStroke(1, 10.0F);
        pointAnim.pressDuration = 50L;
        pointAnim.releaseDuration = 125L;
        pointAnim.pressInterpolator = interpolator;
        pointAnim.releaseInterpolator = interpolator;
        pointAnim.setOnClickListener(PasswordPlaceholderTapListener.INSTANCE);

        ViewHighlighter equalAnim = ViewHighlighter.of(findViewById(R.id.equal));
        equalAnim.setStroke(1, 10.0F);
        equalAnim.pressDuration = 50L;
        equalAnim.releaseDuration = 125L;
        equalAnim.pressInterpolator = interpolator;
        equalAnim.releaseInterpolator = interpolator;
        // Accepts the first entry only when all five fields are non-empty. It then swaps the
        // new-password pad for the confirmation pad and joins the digits in field order. For
        // example, "1","2","3","4","5" becomes newPass "12345".
        equalAnim.setOnClickListener(view -> {
            if (!UiHelper.textEquals(etDigit1, "") && !UiHelper.textEquals(etDigit2, "") && !UiHelper.textEquals(etDigit3, "") && !UiHelper.textEquals(etDigit4, "") && !UiHelper.textEquals(etDigit5, "")) {
                findViewById(R.id.confirmPass).setVisibility(View.VISIBLE);
                findViewById(R.id.newPass).setVisibility(View.GONE);
                newPass = (etDigit1.getText().toString()) + (etDigit2.getText().toString()) + (etDigit3.getText().toString())
                        + (etDigit4.getText().toString()) + (etDigit5.getText().toString());
            } else {
                // Any empty field keeps the user on the first pad, and nothing is stored.
                Toast.makeText(this, "Please enter the password", Toast.LENGTH_SHORT).show();
            }

        });

        ViewHighlighter char4Anim = ViewHighlighter.of(findViewById(R.id.char_4));
        char4Anim.setStroke(1, 10.0F);
        char4Anim.pressDuration = 50L;
        char4Anim.releaseDuration = 125L;
        char4Anim.pressInterpolator = interpolator;
        char4Anim.releaseInterpolator = interpolator;
        char4Anim.setOnClickListener(view -> FocusChangeEditText("4"));

        ViewHighlighter char5Anim = ViewHighlighter.of(findViewById(R.id.char_5));
        char5Anim.setStroke(1, 10.0F);
        char5Anim.pressDuration = 50L;
        char5Anim.releaseDuration = 125L;
        char5Anim.pressInterpolator = interpolator;
        char5Anim.releaseInterpolator = interpolator;
        char5Anim.setOnClickListener(view -> FocusChangeEditText("5"));

        ViewHighlighter char6Anim = ViewHighlighter.of(findViewById(R.id.char_6));
        char6Anim.setStroke(1, 10.0F);
        char6Anim.pressDuration = 50L;
        char6Anim.releaseDuration = 125L;
        char6Anim.pressInterpolator = interpolator;
        char6Anim.releaseInterpolator = interpolator;
        char6Anim.setOnClickListener(view -> FocusChangeEditText("6"));

        ViewHighlighter minusAnim = ViewHighlighter.of(findViewById(R.id.minus));
        minusAnim.setStroke(1, 10.0F);
        minusAnim.pressDuration = 50L;
        minusAnim.releaseDuration = 125L;
        minusAnim.pressInterpolator = interpolator;
        minusAnim.releaseInterpolator = interpolator;
        minusAnim.setOnClickListener(PasswordPlaceholderCheckListener.INSTANCE);

        ViewHighlighter char7Anim = ViewHighlighter.of(findViewById(R.id.char_7));
        char7Anim.setStroke(1, 10.0F);
        char7Anim.pressDuration = 50L;
        char7Anim.releaseDuration = 125L;
        char7Anim.pressInterpolator = interpolator;
        char7Anim.releaseInterpolator = interpolator;
        char7Anim.setOnClickListener(view -> FocusChangeEditText("7"));

        ViewHighlighter char8Anim = ViewHighlighter.of(findViewById(R.id.char_8));
        char8Anim.setStroke(1, 10.0F);
        char8Anim.pressDuration = 50L;
        char8Anim.releaseDuration = 125L;
        char8Anim.pressInterpolator = interpolator;
        char8Anim.releaseInterpolator = interpolator;
        char8Anim.setOnClickListener(view -> FocusChangeEditText("8"));

        ViewHighlighter char9Anim = ViewHighlighter.of(findViewById(R.id.char_9));
        char9Anim.setStroke(1, 10.0F);
        char9Anim.pressDuration = 50L;
        char9Anim.releaseDuration = 125L;
        char9Anim.pressInterpolator = interpolator;
        char9Anim.releaseInterpolator = interpolator;
        char9Anim.setOnClickListener(view -> FocusChangeEditText("9"));

        ViewHighlighter multiplyAnim = ViewHighlighter.of(findViewById(R.id.multiply));
        multiplyAnim.setStroke(1, 10.0F);
        multiplyAnim.pressDuration = 50L;
        multiplyAnim.releaseDuration = 125L;
        multiplyAnim.pressInterpolator = interpolator;
        multiplyAnim.releaseInterpolator = interpolator;
        multiplyAnim.setOnClickListener(SetPasswordLogListener.INSTANCE);

        ViewHighlighter resetAnim = ViewHighlighter.of(findViewById(R.id.reset));
        resetAnim.setStroke(1, 10.0F);
        resetAnim.pressDuration = 50L;
        resetAnim.releaseDuration = 125L;
        resetAnim.pressInterpolator = interpolator;
        resetAnim.releaseInterpolator = interpolator;
        // Clears all five first-row fields at once; the confirmation row is left untouched.
        resetAnim.setOnClickListener(view -> {
            etDigit1.setText("");
            etDigit2.setText("");
            etDigit3.setText("");
            etDigit4.setText("");
            etDigit5.setText("");
        });

        ViewHighlighter deleteAnim = ViewHighlighter.of(findViewById(R.id.delete));
        deleteAnim.setStroke(1, 10.0F);
        deleteAnim.pressDuration = 50L;
        deleteAnim.releaseDuration = 125L;
        deleteAnim.pressInterpolator = interpolator;
        deleteAnim.releaseInterpolator = interpolator;
        // Deletes only the last filled field, scanning from the fifth back to the first. With
        // "1","2","3" entered, one press leaves "1","2". When all fields are empty, nothing
        // happens.
        deleteAnim.setOnClickListener(view -> {
            if (!UiHelper.isTextEmpty(etDigit5)) {
                etDigit5.setText("");
            } else if (!UiHelper.isTextEmpty(etDigit4)) {
                etDigit4.setText("");
            } else if (!UiHelper.isTextEmpty(etDigit3)) {
                etDigit3.setText("");
            } else if (!UiHelper.isTextEmpty(etDigit2)) {
                etDigit2.setText("");
            } else if (!UiHelper.isTextEmpty(etDigit1)) {
                etDigit1.setText("");
            }
        });

        ViewHighlighter divideAnim = ViewHighlighter.of(findViewById(R.id.divide));
        divideAnim.setStroke(1, 10.0F);
        divideAnim.pressDuration = 50L;
        divideAnim.releaseDuration = 125L;
        divideAnim.pressInterpolator = interpolator;
        divideAnim.releaseInterpolator = interpolator;
        divideAnim.setOnClickListener(SetPasswordIdleClickListener.INSTANCE);

        ViewHighlighter char11Anim = ViewHighlighter.of(findViewById(R.id.char_11));
        char11Anim.setStroke(1, 10.0F);
        char11Anim.pressDuration = 50L;
        char11Anim.releaseDuration = 125L;
        char11Anim.pressInterpolator = interpolator;
        char11Anim.releaseInterpolator = interpolator;
        char11Anim.setOnClickListener(view -> FocusChangeEditTexts("1"));

        ViewHighlighter char21Anim = ViewHighlighter.of(findViewById(R.id.char_21));
        char21Anim.setStroke(1, 10.0F);
        char21Anim.pressDuration = 50L;
        char21Anim.releaseDuration = 125L;
        char21Anim.pressInterpolator = interpolator;
        char21Anim.releaseInterpolator = interpolator;
        char21Anim.setOnClickListener(view -> FocusChangeEditTexts("2"));

        ViewHighlighter char31Anim = ViewHighlighter.of(findViewById(R.id.char_31));
        char31Anim.setStroke(1, 10.0F);
        char31Anim.pressDuration = 50L;
        char31Anim.releaseDuration = 125L;
        char31Anim.pressInterpolator = interpolator;
        char31Anim.releaseInterpolator = interpolator;
        char31Anim.setOnClickListener(view -> FocusChangeEditTexts("3"));

        ViewHighlighter plus1Anim = ViewHighlighter.of(findViewById(R.id.plus1));
        plus1Anim.setStroke(1, 10.0F);
        plus1Anim.pressDuration = 50L;
        plus1Anim.releaseDuration = 125L;
        plus1Anim.pressInterpolator = interpolator;
        plus1Anim.releaseInterpolator = interpolator;
        plus1Anim.setOnClickListener(PasswordPlaceholderViewListener.INSTANCE);

        ViewHighlighter char01Anim = ViewHighlighter.of(findViewById(R.id.char_01));
        char01Anim.setStroke(1, 10.0F);
        char01Anim.pressDuration = 50L;
        char01Anim.releaseDuration = 125L;
        char01Anim.pressInterpolator = interpolator;
        char01Anim.releaseInterpolator = interpolator;
        char01Anim.setOnClickListener(view -> FocusChangeEditTexts("0"));

        ViewHighlighter point1Anim = ViewHighlighter.of(findViewById(R.id.point1));
        point1Anim.setStroke(1, 10.0F);
        point1Anim.pressDuration = 50L;
        point1Anim.releaseDuration = 125L;
        point1Anim.pressInterpolator = interpolator;
        point1Anim.releaseInterpolator = interpolator;
        point1Anim.setOnClickListener(SetPasswordIgnoreClickListener.INSTANCE);

        ViewHighlighter equal1Anim = ViewHighlighter.of(findViewById(R.id.equal1));
        equal1Anim.setStroke(1, 10.0F);
        equal1Anim.pressDuration = 50L;
        equal1Anim.releaseDuration = 125L;
        equal1Anim.pressInterpolator = interpolator;
        equal1Anim.releaseInterpolator = interpolator;
        // confirmPass is built before the empty check, so it holds a partial string even when the
        // check then fails.
        equal1Anim.setOnClickListener(view -> {
            confirmPass = (etDigit12.getText().toString()) + (etDigit22.getText().toString()) + (etDigit32.getText().toString())
                    + (etDigit42.getText().toString()) + (etDigit52.getText().toString());
            if (!UiHelper.textEquals(etDigit12, "") && !UiHelper.textEquals(etDigit22, "") && !UiHelper.textEquals(etDigit32, "") && !UiHelper.textEquals(etDigit42, "") && !UiHelper.textEquals(etDigit52, "")) {
                // The match is exact string equality. Entering "12345" twice passes, while "12345"
                // against "12354" shows "Wrong password" and leaves both rows as entered.
                if (newPass.equals(confirmPass)) {
                    // On a match both keypads are hidden, and the security question panel and the
                    // how-to-use button are shown. The header text changes to match.
                    findViewById(R.id.llOp2).setVisibility(View.VISIBLE);
                    findViewById(R.id.how_to_use).setVisibility(View.VISIBLE);
                    findViewById(R.id.confirmPass).setVisibility(View.GONE);
                    findViewById(R.id.newPass).setVisibility(View.GONE);
                    tc1.setText("Set Your");
                    tc2.setText("Security Question");
                } else {
                    Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please enter the password", Toast.LENGTH_SHORT).show();
            }

        });

        ViewHighlighter char41Anim = ViewHighlighter.of(findViewById(R.id.char_41));
        char41Anim.setStroke(1, 10.0F);
        char41Anim.pressDuration = 50L;
        char41Anim.releaseDuration = 125L;
        char41Anim.pressInterpolator = interpolator;
        char41Anim.releaseInterpolator = interpolator;
        char41Anim.setOnClickListener(view -> FocusChangeEditTexts("4"));

        ViewHighlighter char51Anim = ViewHighlighter.of(findViewById(R.id.char_51));
        char51Anim.setStroke(1, 10.0F);
        char51Anim.pressDuration = 50L;
        char51Anim.releaseDuration = 125L;
        char51Anim.pressInterpolator = interpolator;
        char51Anim.releaseInterpolator = interpolator;
        char51Anim.setOnClickListener(view -> FocusChangeEditTexts("5"));

        ViewHighlighter char61Anim = ViewHighlighter.of(findViewById(R.id.char_61));
        char61Anim.setStroke(1, 10.0F);
        char61Anim.pressDuration = 50L;
        char61Anim.releaseDuration = 125L;
        char61Anim.pressInterpolator = interpolator;
        char61Anim.releaseInterpolator = interpolator;
        char61Anim.setOnClickListener(view -> FocusChangeEditTexts("6"));

        ViewHighlighter minus1Anim = ViewHighlighter.of(findViewById(R.id.minus1));
        minus1Anim.setStroke(1, 10.0F);
        minus1Anim.pressDuration = 50L;
        minus1Anim.releaseDuration = 125L;
        minus1Anim.pressInterpolator = interpolator;
        minus1Anim.releaseInterpolator = interpolator;
        minus1Anim.setOnClickListener(PasswordPlaceholderClickListener.INSTANCE);

        ViewHighlighter char71Anim = ViewHighlighter.of(findViewById(R.id.char_71));
        char71Anim.setStroke(1, 10.0F);
        char71Anim.pressDuration = 50L;
        char71Anim.releaseDuration = 125L;
        char71Anim.pressInterpolator = interpolator;
        char71Anim.releaseInterpolator = interpolator;
        char71Anim.setOnClickListener(view -> FocusChangeEditTexts("7"));

        ViewHighlighter char81Anim = ViewHighlighter.of(findViewById(R.id.char_81));
        char81Anim.setStroke(1, 10.0F);
        char81Anim.pressDuration = 50L;
        char81Anim.releaseDuration = 125L;
        char81Anim.pressInterpolator = interpolator;
        char81Anim.releaseInterpolator = interpolator;
        char81Anim.setOnClickListener(view -> FocusChangeEditTexts("8"));

        ViewHighlighter char91Anim = ViewHighlighter.of(findViewById(R.id.char_91));
        char91Anim.setStroke(1, 10.0F);
        char91Anim.pressDuration = 50L;
        char91Anim.releaseDuration = 125L;
        char91Anim.pressInterpolator = interpolator;
        char91Anim.releaseInterpolator = interpolator;
        char91Anim.setOnClickListener(view -> FocusChangeEditTexts("9"));

        ViewHighlighter multiply1Anim = ViewHighlighter.of(findViewById(R.id.multiply1));
        multiply1Anim.setStroke(1, 10.0F);
        multiply1Anim.pressDuration = 50L;
        multiply1Anim.releaseDuration = 125L;
        multiply1Anim.pressInterpolator = interpolator;
        multiply1Anim.releaseInterpolator = interpolator;
        multiply1Anim.setOnClickListener(PasswordPlaceholderPressListener.INSTANCE);

        ViewHighlighter reset1Anim = ViewHighlighter.of(findViewById(R.id.reset1));
        reset1Anim.setStroke(1, 10.0F);
        reset1Anim.pressDuration = 50L;
        reset1Anim.releaseDuration = 125L;
        reset1Anim.pressInterpolator = interpolator;
        reset1Anim.releaseInterpolator = interpolator;
        // Clears only the confirmation row; newPass from the first step is kept.
        reset1Anim.setOnClickListener(view -> {
            etDigit12.setText("");
            etDigit22.setText("");
            etDigit32.setText("");
            etDigit42.setText("");
            etDigit52.setText("");
        });

        ViewHighlighter delete1Anim = ViewHighlighter.of(findViewById(R.id.delete1));
        delete1Anim.setStroke(1, 10.0F);
        delete1Anim.pressDuration = 50L;
        delete1Anim.releaseDuration = 125L;
        delete1Anim.pressInterpolator = interpolator;
        delete1Anim.releaseInterpolator = interpolator;
        // Mirrors the first-row delete: it removes the rightmost filled confirmation digit, or
        // does nothing when the row is empty.
        delete1Anim.setOnClickListener(view -> {
            if (!UiHelper.isTextEmpty(etDigit52)) {
                etDigit52.setText("");
            } else if (!UiHelper.isTextEmpty(etDigit42)) {
                etDigit42.setText("");
            } else if (!UiHelper.isTextEmpty(etDigit32)) {
                etDigit32.setText("");
            } else if (!UiHelper.isTextEmpty(etDigit22)) {
                etDigit22.setText("");
            } else if (!UiHelper.isTextEmpty(etDigit12)) {
                etDigit12.setText("");
            }
        });

        ViewHighlighter divide1Anim = ViewHighlighter.of(findViewById(R.id.divide1));
        divide1Anim.setStroke(1, 10.0F);
        divide1Anim.pressDuration = 50L;
        divide1Anim.releaseDuration = 125L;
        divide1Anim.pressInterpolator = interpolator;
        divide1Anim.releaseInterpolator = interpolator;
        divide1Anim.setOnClickListener(EmptyClickListener.INSTANCE);

    }

    /**
     * Writes the digit into the first empty field of the new-password row. Once all five are full,
     * further digit presses are ignored. Filling the fifth field starts the blinking on the equals
     * key as a prompt to submit.
     */
    private void FocusChangeEditText(String text) {
        if (UiHelper.textEquals(etDigit1, "")) {
            etDigit1.setText(text);
        } else if (UiHelper.textEquals(etDigit2, "")) {
            etDigit2.setText(text);
        } else if (UiHelper.textEquals(etDigit3, "")) {
            etDigit3.setText(text);
        } else if (UiHelper.textEquals(etDigit4, "")) {
            etDigit4.setText(text);
        } else if (UiHelper.textEquals(etDigit5, "")) {
            etDigit5.setText(text);
            // The timing must be set on the shared animation before startAnimation, so this call
            // has to come first.
            animation();
            findViewById(R.id.equal).startAnimation(anim);
        }
    }

    /**
     * Same fill rule as FocusChangeEditText, applied to the confirmation row. Filling its last
     * field starts the blinking on the confirmation equals key.
     */
    private void FocusChangeEditTexts(String text) {
        if (UiHelper.textEquals(etDigit12, "")) {
            etDigit12.setText(text);
        } else if (UiHelper.textEquals(etDigit22, "")) {
            etDigit22.setText(text);
        } else if (UiHelper.textEquals(etDigit32, "")) {
            etDigit32.setText(text);
        } else if (UiHelper.textEquals(etDigit42, "")) {
            etDigit42.setText(text);
        } else if (UiHelper.textEquals(etDigit52, "")) {
            etDigit52.setText(text);
            animation();
            findViewById(R.id.equal1).startAnimation(anim);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is drawn under the status bar, and the bar is made transparent below.
        super.onCreate(savedInstanceState);
        // Enable edge-to-edge display
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Clears the translucent-status flag so the transparent status bar color set next takes
        // effect.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Must precede InitById and every findViewById call below.
        setContentView(R.layout.activity_password_start);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is kept in a public field, and no commit or apply happens in this class.
        editor = sharedPreferences.edit();

        InitById();
        // Index 0 is a prompt line, not a real question. The list is complete before the adapter
        // is built from it.
        stringArrayList.add("Select your security question");
        stringArrayList.add("What is your pet name?");
        stringArrayList.add("Who is your favourite teacher?");
        stringArrayList.add("Who is your favourite actor?");
        stringArrayList.add("Who is your favourite actress?");
        stringArrayList.add("Who is your favourite cricketer?");
        stringArrayList.add("Who is your favourite footballer?");

        // The rr view is shown or hidden once at creation, according to the stored preference.
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        calculatorLottie = findViewById(R.id.calculatorLottie);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, stringArrayList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // mObj follows the spinner's current item. It can therefore hold the prompt text
                // in entry 0 when the user has not picked a question.
                mObj = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Acts only while the question panel is visible: it hides the panel and the button, shows
        // the animation view and loads the animation. A tap while the panel is hidden does
        // nothing.
        findViewById(R.id.how_to_use).setOnClickListener(view -> {
            if (findViewById(R.id.llOp2).getVisibility() == View.VISIBLE) {
                findViewById(R.id.llOp2).setVisibility(View.GONE);
                calculatorLottie.setVisibility(View.VISIBLE);
                findViewById(R.id.how_to_use).setVisibility(View.GONE);
                SetAnimations();
            }
        });
        findViewById(R.id.savebutton).setOnClickListener(new SecurityQuestionSaveListener(this));
        // If the fifth field already holds text at this point, a faster blink starts on the equals
        // key: 50 ms per fade with a 20 ms offset, reversing forever.
        if (!UiHelper.isTextEmpty(etDigit5)) {
            Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
            anim1.setDuration(50);
            anim1.setStartOffset(20);
            anim1.setRepeatMode(Animation.REVERSE);
            anim1.setRepeatCount(Animation.INFINITE);
            findViewById(R.id.equal).startAnimation(anim1);
        }
        // Same check and faster blink for the confirmation row's equals key.
        if (!UiHelper.isTextEmpty(etDigit52)) {
            Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
            anim1.setDuration(50);
            anim1.setStartOffset(20);
            anim1.setRepeatMode(Animation.REVERSE);
            anim1.setRepeatCount(Animation.INFINITE);
            findViewById(R.id.equal1).startAnimation(anim1);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets or clears the given flag bits and leaves all other bits as they were. For example,
     * flags 0b0110 with bits 0b0010 and on=false become 0b0100. The attributes are written back
     * because changing the copy alone has no effect on the window.
     */
    private void setWindowFlag(int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Configures the shared animation: a 100 ms fade that reverses forever after a 1000 ms start
     * delay, so the key keeps blinking until another animation replaces it.
     */
    public void animation() {
        anim.setDuration(100);
        anim.setStartOffset(1000);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onBackPressed() {
        // While the animation view is showing, back returns to the security question panel instead
        // of leaving the screen. Only otherwise does the default back handling run.
        if (calculatorLottie.getVisibility() == View.VISIBLE) {
            findViewById(R.id.llOp2).setVisibility(View.VISIBLE);
            findViewById(R.id.how_to_use).setVisibility(View.VISIBLE);
            calculatorLottie.setVisibility(View.GONE);
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME && keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the animation from the passwordjson assets. The images folder is set before the
     * animation so that its image references resolve against it.
     */
    private void SetAnimations() {
        calculatorLottie.setImageAssetsFolder("passwordjson/images");
        calculatorLottie.setAnimation("passwordjson/password.json");
        calculatorLottie.g();

        // A tap on the animation view returns to the question panel in the same way the back key
        // does.
        calculatorLottie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is made visible only if it is currently gone; the animation view is
                // then hidden and the how-to-use button comes back.
                if (findViewById(R.id.llOp2).getVisibility() == View.GONE) {
                    findViewById(R.id.llOp2).setVisibility(View.VISIBLE);
                }
                calculatorLottie.setVisibility(View.GONE);
                findViewById(R.id.how_to_use).setVisibility(View.VISIBLE);

            }
        });
    }
}
