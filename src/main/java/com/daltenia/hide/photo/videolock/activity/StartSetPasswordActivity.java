/*
 * Sets up the first password and security question. onCreate starts both ad SDKs, takes a
 * preferences editor, fills a spinner with a prompt followed by six questions and records the
 * selected question text. The create and save buttons are handled by CreateButtonClickListener and
 * SaveButtonClickListener, which are handed this activity and so can reach its public fields such
 * as editor, question and the input views. onResume and onPause play custom enter and exit
 * transitions.
 */
package com.daltenia.hide.photo.videolock.activity;

import app.vault.main.core.base.listeners.SaveButtonClickListener;
import app.vault.main.core.base.listeners.CreateButtonClickListener;
import app.vault.main.core.base.listeners.AdUnitIds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.BaseThemedActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class StartSetPasswordActivity extends BaseThemedActivity {
    /**
     * Index of the prompt entry in questions, which is not a real question.
     */
    public static final int NO_SELECTION = 0;
    public EditText confirmPasswordInput;
    public ImageView createButton;
    /**
     * Opened once in onCreate on the default shared preferences; nothing in this class commits it.
     */
    public SharedPreferences.Editor editor;
    public EditText newPasswordInput;
    public LinearLayout option1Layout;
    public LinearLayout option2Layout;
    public String password;
    public String question;
    public List<String> questions = new ArrayList<>();
    public String repeatpassword;
    public RelativeLayout rootLayout;
    public Spinner securityQuestionSpinner;
    public EditText securityQuestionInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(128);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_password_start);
        // Starts the Audience Network and Mobile Ads SDKs before the screen's buttons can be used.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, AdUnitIds.INSTANCE);
        this.editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        this.newPasswordInput = (EditText) findViewById(R.id.new_password);
        this.securityQuestionSpinner = (Spinner) findViewById(R.id.sp);
        this.confirmPasswordInput = (EditText) findViewById(R.id.repeat_password);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rr);
        this.option1Layout = (LinearLayout) findViewById(R.id.llOp1);
        this.option2Layout = (LinearLayout) findViewById(R.id.llOp2);
        this.securityQuestionInput = (EditText) findViewById(R.id.etanswer);
        this.createButton = (ImageView) findViewById(R.id.createbutton);
        // Index 0 is the prompt (NO_SELECTION); real questions occupy 1 to 6, and the spinner
        // shows them in this order.
        this.questions.add("Select Your Security Question");
        this.questions.add("What is Your Pet Name?");
        this.questions.add("Who is Your Favourite Teacher?");
        this.questions.add("Who is Your Favourite Actor?");
        this.questions.add("Who is Your Favourite Actress?");
        this.questions.add("Who is Your Favourite Cricketer?");
        this.questions.add("Who is Your Favourite Footballer?");
        if (MyPrefrenceManager.isOpacityEnabled()) {
            this.rootLayout.setVisibility(View.VISIBLE);
        } else {
            this.rootLayout.setVisibility(View.GONE);
        }
        // The spinner uses the platform's stock item and drop-down layouts.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.questions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.securityQuestionSpinner.setAdapter(dataAdapter);
        this.securityQuestionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the chosen text, not its index, so picking position 0 stores the prompt
                // text itself; code reading question has to compare against that text to spot no
                // choice.
                StartSetPasswordActivity.this.question = adapterView.getItemAtPosition(position).toString();
            }

            // Leaves question at its previous value, which is null if nothing was ever selected.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.createButton.setOnClickListener(new CreateButtonClickListener(this));
        findViewById(R.id.savebutton).setOnClickListener(new SaveButtonClickListener(this));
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
    public void onPause() {
        // Plays the exit animation while the screen leaves.
        overridePendingTransition(0, R.anim.exit);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Plays the enter animation with a fade-out for the screen being left.
        overridePendingTransition(R.anim.activitychange, android.R.anim.fade_out);
        super.onResume();
    }

    public void showToast(String title) {
        Toast.makeText(this, title, 2000).show();
    }
}
