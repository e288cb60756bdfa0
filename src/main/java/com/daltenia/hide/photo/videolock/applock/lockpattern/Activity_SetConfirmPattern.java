package com.daltenia.hide.photo.videolock.applock.lockpattern;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.ListenerPatternLockView;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.PatternLock_View;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.Utils_PatternLock;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.Utils_Resource;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class Activity_SetConfirmPattern extends AppCompatActivity {
    public RelativeLayout relativeLayout;
    public PatternLock_View patternLock_view;

    public void InitById()
    {
        patternLock_view =findViewById(R.id.patter_lock);
        relativeLayout=findViewById(R.id.rr);
    }
    private final ListenerPatternLockView lockViewListener = new ListenerPatternLockView() {
        public void onStarted() {
        }

        public void onProgress(List<PatternLock_View.Dot> list) {
        }

        public void onComplete(List<PatternLock_View.Dot> list) {
            SharedPreferences patternPref = Activity_SetConfirmPattern.this.getSharedPreferences("patternlock", Context.MODE_PRIVATE);
            if (patternPref.getString("mypattern", "").equals(Utils_PatternLock.patternToString(Activity_SetConfirmPattern.this.patternLock_view, list))) {
                SharedPreferences.Editor editor = Activity_SetConfirmPattern.this.getSharedPreferences("patternlockprefs", Context.MODE_PRIVATE).edit();
                editor.putString("mypatternprefs", Utils_PatternLock.patternToString(Activity_SetConfirmPattern.this.patternLock_view, list));
                editor.apply();
                Toast.makeText(Activity_SetConfirmPattern.this.getApplicationContext(), "Pattern lock created", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Activity_SetConfirmPattern.this, Activity_Home.class));
                finish();
                return;
            }
            Toast.makeText(Activity_SetConfirmPattern.this.getApplicationContext(), "Wrong pattern", Toast.LENGTH_SHORT).show();
        }

        public void onCleared() {
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Activity_SetInitialPattern.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme;
        setTheme(theme);
        setContentView(R.layout.patternlockview);

        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
        InitById();
        if (MyManagerPrefrence.getOpacity())
        {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            relativeLayout.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.pattern_Text)).setText("Confirm Pattern");

        this.patternLock_view.setDotCount(3);
        this.patternLock_view.setDotNormalSize((int) Utils_Resource.getDimensionInPx(this, R.dimen.pattern_lock_dot_size));
        this.patternLock_view.setDotSelectedSize((int) Utils_Resource.getDimensionInPx(this, R.dimen.pattern_lock_dot_selected_size));
        this.patternLock_view.setPathWidth((int) Utils_Resource.getDimensionInPx(this, R.dimen.pattern_lock_path_width));
        this.patternLock_view.setAspectRatioEnabled(true);
        this.patternLock_view.setAspectRatio(2);
        this.patternLock_view.setViewMode(0);
        this.patternLock_view.setDotAnimationDuration(150);
        this.patternLock_view.setPathEndAnimationDuration(100);
        this.patternLock_view.setCorrectStateColor(Utils_Resource.getColor(this, R.color.white));
        this.patternLock_view.setInStealthMode(false);
        this.patternLock_view.setTactileFeedbackEnabled(true);
        this.patternLock_view.setInputEnabled(true);
        this.patternLock_view.addPatternLockListener(this.lockViewListener);
    }
}
