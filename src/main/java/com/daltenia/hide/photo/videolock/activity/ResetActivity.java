/*
 * Shows the saved security question with fields for the answer and a new password, and hands the
 * save button to SaveAnswerClickListener together with the stored answer, the preferences, their
 * editor and the "isFromReset" extra. A native ad is loaded into its container at creation. onStop
 * arms returnToCalculator and onResume, when it is armed, replaces the screen with
 * Calculator_Activity.
 */
package com.daltenia.hide.photo.videolock.activity;

import app.vault.main.core.base.listeners.ResetBackClickListener;
import app.vault.main.core.base.listeners.SaveAnswerClickListener;
import app.vault.main.core.base.ads.AdBannerHelper;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.BaseThemedActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;
import com.facebook.ads.NativeAdLayout;

@TargetApi(17)
public class ResetActivity extends BaseThemedActivity {
    public ImageView backbtn;
    public EditText confirmPassET;
    public int counter;
    public EditText editTextA;
    public LinearLayout goup;
    public LinearLayout goup2;
    public LinearLayout llmain;
    public NativeAdLayout nativeAdContainer;
    public EditText newPassET;
    public RelativeLayout rel;
    /**
     * Armed by onStop and consumed by onResume, which then sends the user to the lock screen.
     */
    public boolean returnToCalculator = false;
    public TextView seq_q;
    public View sp;

    @Override
    @TargetApi(21)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(128);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.reset_password_new);
        // False when the extra is absent.
        boolean isFromReset = getIntent().getBooleanExtra("isFromReset", false);
        this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        this.goup = (LinearLayout) findViewById(R.id.llNewPwd);
        this.goup2 = (LinearLayout) findViewById(R.id.llMail);
        this.rel = (RelativeLayout) findViewById(R.id.rr);
        this.newPassET = (EditText) findViewById(R.id.new_pwd);
        this.confirmPassET = (EditText) findViewById(R.id.repeat_pwd);
        this.editTextA = (EditText) findViewById(R.id.etanswer);
        this.sp = findViewById(R.id.save_btn);
        this.seq_q = (TextView) findViewById(R.id.question);
        this.llmain = (LinearLayout) findViewById(R.id.smalladlayout);
        this.backbtn = (ImageView) findViewById(R.id.imgback);
        AdBannerHelper.loadNativeAd(this, this.nativeAdContainer, this.llmain);
        if (MyPrefrenceManager.isOpacityEnabled()) {
            this.rel.setVisibility(View.VISIBLE);
        } else {
            this.rel.setVisibility(View.GONE);
        }
        this.backbtn.setOnClickListener(new ResetBackClickListener(this));
        SharedPreferences setCurrentPassword = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor, created here, is shared with the save listener; nothing in this class
        // commits it.
        final SharedPreferences.Editor editor = setCurrentPassword.edit();
        // The saved answer, or "default" when none is stored; it is read once at creation, so a
        // change made elsewhere while this screen is open is not seen.
        final String currentPassword = setCurrentPassword.getString("seq_answer", "default");
        // A placeholder sentence is shown when no question has been saved.
        this.seq_q.setText(setCurrentPassword.getString("seq_question", "Doesn't save any question yet."));
        this.sp.setOnClickListener(new SaveAnswerClickListener(this, currentPassword, setCurrentPassword, isFromReset, editor));
    }

    @Override
    public void onBackPressed() {
        // Leaves without saving and clears the static unlocked flag on Calculator_Activity.
        finish();
        Calculator_Activity.unlocked = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 3 && keyCode == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (this.returnToCalculator) {
            this.returnToCalculator = false;
            Intent intent = new Intent(getApplicationContext(), Calculator_Activity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop, including the home button or screen off, arms the return to the lock screen.
        this.returnToCalculator = true;
    }

    /**
     * Shows a short message over this screen, passing 2000 as the duration.
     */
    public void showToast(String title) {
        Toast.makeText(this, title, 2000).show();
    }
}
