/*
 * Drives a calculator-styled screen that collects a five-digit vault password twice and then shows
 * a security-question panel. Two keypads feed two rows of five boxes: digit keys fill the first
 * empty box in order, delete clears the last filled one, and reset empties the whole row. The
 * first equal key joins the first row into newPass and swaps in the confirm row; the second equal
 * key joins that row into confirmPass and compares the two strings. On a match the
 * security-question panel (llOp2) appears, and a help button swaps it for a Lottie animation,
 * which back or a tap undoes. The spinner's chosen text is kept in mObj, and the save button is
 * handed this activity through SecurityQuestionSaveListener.
 */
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
import com.thekhaeng.pushingview.PushDownAnim;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen has three stages held only in view visibility: the newPass row, the confirmPass row,
 * and llOp2 with how_to_use, plus the Lottie help overlay on top of the last.
 */
public class Activity_SetPassword extends ActivityBaseThemed {
    /**
     * Five confirm digits joined in box order, rebuilt on every press of the second equal key,
     * including presses with empty boxes.
     */
    public String confirmPass;
    public LottieAnimationView calculatorLottie;
    /**
     * First-entry boxes, filled left to right by FocusChangeEditText and emptied right to left by
     * the delete key.
     */
    private EditText etDigit1, etDigit2, etDigit3, etDigit4, etDigit5;
    /**
     * Confirm-entry boxes, used the same way as the first row but through FocusChangeEditTexts and
     * the second keypad.
     */
    private EditText etDigit12, etDigit22, etDigit32, etDigit42, etDigit52;
    /**
     * Editor over the default shared preferences, created in onCreate before InitById runs;
     * nothing in this class commits it.
     */
    public SharedPreferences.Editor editor;
    /**
     * Text of the spinner item last reported selected; position 0 yields the prompt entry rather
     * than a real question.
     */
    public String mObj;
    /**
     * Security-question picker inside llOp2, bound in InitById and given its adapter in onCreate,
     * so InitById must run before that.
     */
    public Spinner spinner;
    /**
     * Upper title line; InitById and the second equal key both set it to the same prefix text.
     */
    public TextView tc1;
    /**
     * Lower title line, switched from the password wording to the security-question wording once
     * the passwords match.
     */
    public TextView tc2;
    /**
     * Five first-entry digits joined in box order, such as "47102", set only when all five boxes
     * are filled and the first equal key is pressed.
     */
    public String newPass;
    /**
     * One fade-in shared by both equal keys; animation() configures it just before either key
     * starts it, so both keys blink with identical timing.
     */
    public Animation anim = new AlphaAnimation((float) 0.0, (float) 1.0);
    /**
     * Passed as the enter animation in onPause; a resource id of 0 means the incoming screen gets
     * no transition.
     */
    public static final int ZERO = 0;
    /**
     * Question texts for the spinner; index 0 is a prompt, so a real question is at positions 1 to
     * 6.
     */
    public final List<String> stringArrayList = new ArrayList<>();

    @Override
    public void onPause() {
        // Set before super.onPause so the outgoing transition uses R.anim.exit and the incoming
        // screen has none.
        overridePendingTransition(ZERO, R.anim.exit);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The enter side uses R.anim.activitychange and the exit side the platform fade_out when
        // this screen comes to the front.
        overridePendingTransition(R.anim.activitychange, android.R.anim.fade_out);
        super.onResume();
    }

    /**
     * Binds every view field and wires both keypads, so it must run after setContentView and
     * before anything in onCreate touches spinner or the digit boxes.
     */
    public void InitById() {
        spinner = findViewById(R.id.sp);
        tc1 = findViewById(R.id.tc1);
        tc2 = findViewById(R.id.tc2);
        // Starting titles for the first stage; the second equal key rewrites tc2 when the password
        // is confirmed.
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

        // Every key below gets the same press look: a 10 dp push-down scale, a 50 ms press
        // and a 125 ms release, using this one interpolator.
        AccelerateDecelerateInterpolator interpolator = PushDownAnim.DEFAULT_INTERPOLATOR;

        // First keypad, digit keys: each passes its digit as a string to FocusChangeEditText,
        // which fills the first empty box in etDigit1..etDigit5.
        PushDownAnim char1Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_1));
        char1Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char1Anim.setDurationPush(50L);
        char1Anim.setDurationRelease(125L);
        char1Anim.setInterpolatorPush(interpolator);
        char1Anim.setInterpolatorRelease(interpolator);
        char1Anim.setOnClickListener(view -> FocusChangeEditText("1"));

        PushDownAnim char2Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_2));
        char2Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char2Anim.setDurationPush(50L);
        char2Anim.setDurationRelease(125L);
        char2Anim.setInterpolatorPush(interpolator);
        char2Anim.setInterpolatorRelease(interpolator);
        char2Anim.setOnClickListener(view -> FocusChangeEditText("2"));

        PushDownAnim char3Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_3));
        char3Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char3Anim.setDurationPush(50L);
        char3Anim.setDurationRelease(125L);
        char3Anim.setInterpolatorPush(interpolator);
        char3Anim.setInterpolatorRelease(interpolator);
        char3Anim.setOnClickListener(view -> FocusChangeEditText("3"));

        // Operator keys go to shared listener instances and never reach FocusChangeEditText, so
        // they add no digit to either row.
        PushDownAnim plusAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.plus));
        plusAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        plusAnim.setDurationPush(50L);
        plusAnim.setDurationRelease(125L);
        plusAnim.setInterpolatorPush(interpolator);
        plusAnim.setInterpolatorRelease(interpolator);
        plusAnim.setOnClickListener(SetPasswordTapListener.instance);

        PushDownAnim char0Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_0));
        char0Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char0Anim.setDurationPush(50L);
        char0Anim.setDurationRelease(125L);
        char0Anim.setInterpolatorPush(interpolator);
        char0Anim.setInterpolatorRelease(interpolator);
        char0Anim.setOnClickListener(view -> FocusChangeEditText("0"));

        PushDownAnim pointAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.point));
        pointAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        pointAnim.setDurationPush(50L);
        pointAnim.setDurationRelease(125L);
        pointAnim.setInterpolatorPush(interpolator);
        pointAnim.setInterpolatorRelease(interpolator);
        pointAnim.setOnClickListener(PasswordPlaceholderTapListener.instance);

        PushDownAnim equalAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.equal));
        equalAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        equalAnim.setDurationPush(50L);
        equalAnim.setDurationRelease(125L);
        equalAnim.setInterpolatorPush(interpolator);
        equalAnim.setInterpolatorRelease(interpolator);
        // First equal key: moves from entry to confirmation, or shows a toast and stays put if any
        // box is still blank.
        equalAnim.setOnClickListener(view -> {
            // Proceeds only when none of the five boxes matches the empty string through
            // UiHelper.textEquals, so a partly filled row never becomes newPass.
            if (!UiHelper.textEquals(etDigit1, "") && !UiHelper.textEquals(etDigit2, "") && !UiHelper.textEquals(etDigit3, "") && !UiHelper.textEquals(etDigit4, "") && !UiHelper.textEquals(etDigit5, "")) {
                // Hiding the entry row and showing the confirm row is the only switch between the
                // two keypads; the first row keeps its digits.
                findViewById(R.id.confirmPass).setVisibility(View.VISIBLE);
                findViewById(R.id.newPass).setVisibility(View.GONE);
                // Concatenates in box order, so pressing 4, 7, 1, 0, 2 gives newPass "47102",
                // which the second equal key later compares as a string.
                newPass = (etDigit1.getText().toString()) + (etDigit2.getText().toString()) + (etDigit3.getText().toString())
                        + (etDigit4.getText().toString()) + (etDigit5.getText().toString());
            } else {
                Toast.makeText(this, "Please enter the password", Toast.LENGTH_SHORT).show();
            }

        });

        PushDownAnim char4Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_4));
        char4Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char4Anim.setDurationPush(50L);
        char4Anim.setDurationRelease(125L);
        char4Anim.setInterpolatorPush(interpolator);
        char4Anim.setInterpolatorRelease(interpolator);
        char4Anim.setOnClickListener(view -> FocusChangeEditText("4"));

        PushDownAnim char5Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_5));
        char5Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char5Anim.setDurationPush(50L);
        char5Anim.setDurationRelease(125L);
        char5Anim.setInterpolatorPush(interpolator);
        char5Anim.setInterpolatorRelease(interpolator);
        char5Anim.setOnClickListener(view -> FocusChangeEditText("5"));

        PushDownAnim char6Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_6));
        char6Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char6Anim.setDurationPush(50L);
        char6Anim.setDurationRelease(125L);
        char6Anim.setInterpolatorPush(interpolator);
        char6Anim.setInterpolatorRelease(interpolator);
        char6Anim.setOnClickListener(view -> FocusChangeEditText("6"));

        PushDownAnim minusAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.minus));
        minusAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        minusAnim.setDurationPush(50L);
        minusAnim.setDurationRelease(125L);
        minusAnim.setInterpolatorPush(interpolator);
        minusAnim.setInterpolatorRelease(interpolator);
        minusAnim.setOnClickListener(PasswordPlaceholderCheckListener.instance);

        PushDownAnim char7Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_7));
        char7Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char7Anim.setDurationPush(50L);
        char7Anim.setDurationRelease(125L);
        char7Anim.setInterpolatorPush(interpolator);
        char7Anim.setInterpolatorRelease(interpolator);
        char7Anim.setOnClickListener(view -> FocusChangeEditText("7"));

        PushDownAnim char8Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_8));
        char8Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char8Anim.setDurationPush(50L);
        char8Anim.setDurationRelease(125L);
        char8Anim.setInterpolatorPush(interpolator);
        char8Anim.setInterpolatorRelease(interpolator);
        char8Anim.setOnClickListener(view -> FocusChangeEditText("8"));

        PushDownAnim char9Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_9));
        char9Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char9Anim.setDurationPush(50L);
        char9Anim.setDurationRelease(125L);
        char9Anim.setInterpolatorPush(interpolator);
        char9Anim.setInterpolatorRelease(interpolator);
        char9Anim.setOnClickListener(view -> FocusChangeEditText("9"));

        PushDownAnim multiplyAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.multiply));
        multiplyAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        multiplyAnim.setDurationPush(50L);
        multiplyAnim.setDurationRelease(125L);
        multiplyAnim.setInterpolatorPush(interpolator);
        multiplyAnim.setInterpolatorRelease(interpolator);
        multiplyAnim.setOnClickListener(SetPasswordLogListener.instance);

        PushDownAnim resetAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.reset));
        resetAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        resetAnim.setDurationPush(50L);
        resetAnim.setDurationRelease(125L);
        resetAnim.setInterpolatorPush(interpolator);
        resetAnim.setInterpolatorRelease(interpolator);
        // Reset empties all five first-row boxes at once but leaves any newPass already stored
        // untouched.
        resetAnim.setOnClickListener(view -> {
            etDigit1.setText("");
            etDigit2.setText("");
            etDigit3.setText("");
            etDigit4.setText("");
            etDigit5.setText("");
        });

        PushDownAnim deleteAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.delete));
        deleteAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        deleteAnim.setDurationPush(50L);
        deleteAnim.setDurationRelease(125L);
        deleteAnim.setInterpolatorPush(interpolator);
        deleteAnim.setInterpolatorRelease(interpolator);
        // Delete empties only the rightmost filled box: with boxes 1 to 3 holding 4, 7, 1, one
        // press clears box 3 and the next clears box 2.
        deleteAnim.setOnClickListener(view -> {
            // Checks box 5 down to box 1 and stops at the first non-empty one; with every box
            // empty nothing changes.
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

        PushDownAnim divideAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.divide));
        divideAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        divideAnim.setDurationPush(50L);
        divideAnim.setDurationRelease(125L);
        divideAnim.setInterpolatorPush(interpolator);
        divideAnim.setInterpolatorRelease(interpolator);
        divideAnim.setOnClickListener(SetPasswordIdleClickListener.INSTANCE);

        // Second keypad, digit keys: the same layout as the first, but each digit goes to
        // FocusChangeEditTexts and fills etDigit12..etDigit52.
        PushDownAnim char11Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_11));
        char11Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char11Anim.setDurationPush(50L);
        char11Anim.setDurationRelease(125L);
        char11Anim.setInterpolatorPush(interpolator);
        char11Anim.setInterpolatorRelease(interpolator);
        char11Anim.setOnClickListener(view -> FocusChangeEditTexts("1"));

        PushDownAnim char21Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_21));
        char21Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char21Anim.setDurationPush(50L);
        char21Anim.setDurationRelease(125L);
        char21Anim.setInterpolatorPush(interpolator);
        char21Anim.setInterpolatorRelease(interpolator);
        char21Anim.setOnClickListener(view -> FocusChangeEditTexts("2"));

        PushDownAnim char31Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_31));
        char31Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char31Anim.setDurationPush(50L);
        char31Anim.setDurationRelease(125L);
        char31Anim.setInterpolatorPush(interpolator);
        char31Anim.setInterpolatorRelease(interpolator);
        char31Anim.setOnClickListener(view -> FocusChangeEditTexts("3"));

        PushDownAnim plus1Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.plus1));
        plus1Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        plus1Anim.setDurationPush(50L);
        plus1Anim.setDurationRelease(125L);
        plus1Anim.setInterpolatorPush(interpolator);
        plus1Anim.setInterpolatorRelease(interpolator);
        plus1Anim.setOnClickListener(PasswordPlaceholderViewListener.instance);

        PushDownAnim char01Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_01));
        char01Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char01Anim.setDurationPush(50L);
        char01Anim.setDurationRelease(125L);
        char01Anim.setInterpolatorPush(interpolator);
        char01Anim.setInterpolatorRelease(interpolator);
        char01Anim.setOnClickListener(view -> FocusChangeEditTexts("0"));

        PushDownAnim point1Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.point1));
        point1Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        point1Anim.setDurationPush(50L);
        point1Anim.setDurationRelease(125L);
        point1Anim.setInterpolatorPush(interpolator);
        point1Anim.setInterpolatorRelease(interpolator);
        point1Anim.setOnClickListener(SetPasswordIgnoreClickListener.INSTANCE);

        PushDownAnim equal1Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.equal1));
        equal1Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        equal1Anim.setDurationPush(50L);
        equal1Anim.setDurationRelease(125L);
        equal1Anim.setInterpolatorPush(interpolator);
        equal1Anim.setInterpolatorRelease(interpolator);
        // Second equal key: confirms the password and, on a match, moves the screen to the
        // security-question stage.
        equal1Anim.setOnClickListener(view -> {
            // Built before the emptiness check, so confirmPass holds a partial string such as
            // "471" even when the toast below rejects it.
            confirmPass = (etDigit12.getText().toString()) + (etDigit22.getText().toString()) + (etDigit32.getText().toString())
                    + (etDigit42.getText().toString()) + (etDigit52.getText().toString());
            if (!UiHelper.textEquals(etDigit12, "") && !UiHelper.textEquals(etDigit22, "") && !UiHelper.textEquals(etDigit32, "") && !UiHelper.textEquals(etDigit42, "") && !UiHelper.textEquals(etDigit52, "")) {
                // Exact string comparison against newPass: "47102" against "47102" passes, while
                // "47120" shows "Wrong password" and leaves the confirm boxes filled for editing.
                if (newPass.equals(confirmPass)) {
                    // The match shows llOp2 and the help button and hides both digit rows, so
                    // neither keypad can be reached again on this screen.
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

        PushDownAnim char41Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_41));
        char41Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char41Anim.setDurationPush(50L);
        char41Anim.setDurationRelease(125L);
        char41Anim.setInterpolatorPush(interpolator);
        char41Anim.setInterpolatorRelease(interpolator);
        char41Anim.setOnClickListener(view -> FocusChangeEditTexts("4"));

        PushDownAnim char51Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_51));
        char51Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char51Anim.setDurationPush(50L);
        char51Anim.setDurationRelease(125L);
        char51Anim.setInterpolatorPush(interpolator);
        char51Anim.setInterpolatorRelease(interpolator);
        char51Anim.setOnClickListener(view -> FocusChangeEditTexts("5"));

        PushDownAnim char61Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_61));
        char61Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char61Anim.setDurationPush(50L);
        char61Anim.setDurationRelease(125L);
        char61Anim.setInterpolatorPush(interpolator);
        char61Anim.setInterpolatorRelease(interpolator);
        char61Anim.setOnClickListener(view -> FocusChangeEditTexts("6"));

        PushDownAnim minus1Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.minus1));
        minus1Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        minus1Anim.setDurationPush(50L);
        minus1Anim.setDurationRelease(125L);
        minus1Anim.setInterpolatorPush(interpolator);
        minus1Anim.setInterpolatorRelease(interpolator);
        minus1Anim.setOnClickListener(PasswordPlaceholderClickListener.instance);

        PushDownAnim char71Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_71));
        char71Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char71Anim.setDurationPush(50L);
        char71Anim.setDurationRelease(125L);
        char71Anim.setInterpolatorPush(interpolator);
        char71Anim.setInterpolatorRelease(interpolator);
        char71Anim.setOnClickListener(view -> FocusChangeEditTexts("7"));

        PushDownAnim char81Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_81));
        char81Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char81Anim.setDurationPush(50L);
        char81Anim.setDurationRelease(125L);
        char81Anim.setInterpolatorPush(interpolator);
        char81Anim.setInterpolatorRelease(interpolator);
        char81Anim.setOnClickListener(view -> FocusChangeEditTexts("8"));

        PushDownAnim char91Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.char_91));
        char91Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        char91Anim.setDurationPush(50L);
        char91Anim.setDurationRelease(125L);
        char91Anim.setInterpolatorPush(interpolator);
        char91Anim.setInterpolatorRelease(interpolator);
        char91Anim.setOnClickListener(view -> FocusChangeEditTexts("9"));

        PushDownAnim multiply1Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.multiply1));
        multiply1Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        multiply1Anim.setDurationPush(50L);
        multiply1Anim.setDurationRelease(125L);
        multiply1Anim.setInterpolatorPush(interpolator);
        multiply1Anim.setInterpolatorRelease(interpolator);
        multiply1Anim.setOnClickListener(PasswordPlaceholderPressListener.instance);

        PushDownAnim reset1Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.reset1));
        reset1Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        reset1Anim.setDurationPush(50L);
        reset1Anim.setDurationRelease(125L);
        reset1Anim.setInterpolatorPush(interpolator);
        reset1Anim.setInterpolatorRelease(interpolator);
        // Reset for the confirm row: empties etDigit12..etDigit52 and leaves the first row and
        // newPass as they are.
        reset1Anim.setOnClickListener(view -> {
            etDigit12.setText("");
            etDigit22.setText("");
            etDigit32.setText("");
            etDigit42.setText("");
            etDigit52.setText("");
        });

        PushDownAnim delete1Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.delete1));
        delete1Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        delete1Anim.setDurationPush(50L);
        delete1Anim.setDurationRelease(125L);
        delete1Anim.setInterpolatorPush(interpolator);
        delete1Anim.setInterpolatorRelease(interpolator);
        // Confirm-row delete with the same right-to-left rule, checking etDigit52 down to
        // etDigit12.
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

        PushDownAnim divide1Anim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.divide1));
        divide1Anim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        divide1Anim.setDurationPush(50L);
        divide1Anim.setDurationRelease(125L);
        divide1Anim.setInterpolatorPush(interpolator);
        divide1Anim.setInterpolatorRelease(interpolator);
        divide1Anim.setOnClickListener(EmptyClickListener.INSTANCE);

    }

    /**
     * Puts one digit into the first empty first-row box; after five digits every further key press
     * matches no branch and is ignored.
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
            // Filling box 5 completes the row, so the equal key starts blinking as a cue to press
            // it; earlier boxes trigger no animation.
            etDigit5.setText(text);
            // Reapplies the shared timing before starting, so the blink settings do not depend on
            // which row started anim first.
            animation();
            findViewById(R.id.equal).startAnimation(anim);
        }
    }

    /**
     * Confirm-row twin of FocusChangeEditText, filling etDigit12..etDigit52 in order and making
     * the second equal key blink once the fifth box is filled.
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
        // The system-UI flags that follow let the layout draw under the status bar.
        super.onCreate(savedInstanceState);
        // Enable edge-to-edge display
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Clears FLAG_TRANSLUCENT_STATUS because a translucent status flag overrides a colour set
        // with setStatusBarColor, so the transparent colour on the next line would not show.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Must come before InitById, since every findViewById there needs this layout in place.
        setContentView(R.layout.activity_password_start);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is taken once here and kept in a field for the activity's lifetime.
        editor = sharedPreferences.edit();

        InitById();
        // Filled after InitById but before the adapter below is built, so the spinner shows all
        // seven entries with the prompt first.
        stringArrayList.add("Select your security question");
        stringArrayList.add("What is your pet name?");
        stringArrayList.add("Who is your favourite teacher?");
        stringArrayList.add("Who is your favourite actor?");
        stringArrayList.add("Who is your favourite actress?");
        stringArrayList.add("Who is your favourite cricketer?");
        stringArrayList.add("Who is your favourite footballer?");

        // A boolean from MyManagerPrefrence decides whether the rr view is shown on this screen.
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        calculatorLottie = findViewById(R.id.calculatorLottie);

        // Closed items use R.layout.spinner_item and the open list uses the platform dropdown row,
        // both backed by stringArrayList.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, stringArrayList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's text rather than its index, so mObj changes whenever the
                // question wording changes.
                mObj = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The help button acts only while llOp2 is showing: it swaps the question panel for the
        // Lottie overlay, hides itself, and starts playback.
        findViewById(R.id.how_to_use).setOnClickListener(view -> {
            if (findViewById(R.id.llOp2).getVisibility() == View.VISIBLE) {
                findViewById(R.id.llOp2).setVisibility(View.GONE);
                calculatorLottie.setVisibility(View.VISIBLE);
                findViewById(R.id.how_to_use).setVisibility(View.GONE);
                SetAnimations();
            }
        });
        // The save handler receives the whole activity instead of values copied at this point, so
        // it can read mObj, the password fields or the editor whenever it runs.
        findViewById(R.id.savebutton).setOnClickListener(new SecurityQuestionSaveListener(this));
        // If box 5 already holds a digit when onCreate reaches here, the equal key gets its own
        // faster blink: 50 ms fades, 20 ms start offset, reversing forever.
        if (!UiHelper.isTextEmpty(etDigit5)) {
            Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
            anim1.setDuration(50);
            anim1.setStartOffset(20);
            anim1.setRepeatMode(Animation.REVERSE);
            anim1.setRepeatCount(Animation.INFINITE);
            findViewById(R.id.equal).startAnimation(anim1);
        }
        // Same check and blink for the confirm row's fifth box and the second equal key, using a
        // separate animation instance.
        if (!UiHelper.isTextEmpty(etDigit52)) {
            Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
            anim1.setDuration(50);
            anim1.setStartOffset(20);
            anim1.setRepeatMode(Animation.REVERSE);
            anim1.setRepeatCount(Animation.INFINITE);
            findViewById(R.id.equal1).startAnimation(anim1);
        }
    }

    /**
     * Public short-toast helper taking a ready message; nothing in this class calls it.
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets or clears flag bits on the window attributes and writes them back; with on=false, flags
     * &= ~bits removes only those bits and leaves all other flags as they were.
     */
    private void setWindowFlag(int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The attributes are a copy, so changes take effect only once they are passed back through
        // setAttributes.
        win.setAttributes(winParams);
    }

    /**
     * Configures the shared fade: each 0 to 1 alpha pass takes 100 ms, starts after a 1000 ms
     * offset, and reverses forever, so an equal key fades in and out until another animation
     * replaces it.
     */
    public void animation() {
        anim.setDuration(100);
        anim.setStartOffset(1000);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onBackPressed() {
        // While the help overlay is showing, back returns to the question panel instead of leaving
        // the screen; a second back press then closes the activity.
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
     * Loads the help animation from assets each time the help button is pressed and sets the
     * overlay's tap to return to the question panel.
     */
    private void SetAnimations() {
        // The image folder is set before the JSON is loaded so the frames referenced inside
        // password.json can be found under passwordjson/images.
        calculatorLottie.setImageAssetsFolder("passwordjson/images");
        calculatorLottie.setAnimation("passwordjson/password.json");
        calculatorLottie.playAnimation();

        calculatorLottie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores llOp2 only when it is gone, then hides the overlay and brings back the
                // help button, matching the back-key path.
                if (findViewById(R.id.llOp2).getVisibility() == View.GONE) {
                    findViewById(R.id.llOp2).setVisibility(View.VISIBLE);
                }
                calculatorLottie.setVisibility(View.GONE);
                findViewById(R.id.how_to_use).setVisibility(View.VISIBLE);

            }
        });
    }
}
