/*
 * Lets the user draw a first unlock pattern and rejects any pattern of fewer than four dots.
 * onCreate applies the theme, inflates the layout, looks up the pattern view and configures it,
 * then registers a listener. When a drawn pattern is accepted, the listener converts it to a
 * string with Utils_PatternLock.patternToString and stores it under "mypattern" in the
 * "patternlock" preferences. It then starts Activity_SetConfirmPattern and closes this screen.
 */
package com.daltenia.hide.photo.videolock.applock.lockpattern;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.ListenerPatternLockView;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.PatternLock_View;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.Utils_PatternLock;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.Utils_Resource;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.List;

public class Activity_SetInitialPattern extends AppCompatActivity {

    public PatternLock_View patternLock_view;

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout;
     * called earlier, the field stays null.
     */
    public void InitById() {
        this.patternLock_view = findViewById(R.id.patter_lock);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without saving anything, since a pattern is only stored in
        // onComplete.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views pick it up; setting it
        // afterwards would not restyle them.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.patternlockview);
        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
        InitById();
        if (MyManagerPrefrence.getOpacity()) {
            // The "rr" view is shown only when MyManagerPrefrence.getOpacity() is true and is
            // removed from layout otherwise.
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.pattern_Text)).setText("Draw Pattern");
        this.patternLock_view.setDotCount(3);
        // The dimension resources come back in pixels as floats, and the int cast truncates them,
        // so 24.7px becomes 24.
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
        this.patternLock_view.addPatternLockListener(new ListenerPatternLockView() {
            @Override
            public void onCleared() {
            }

            @Override
            public void onComplete(List<PatternLock_View.Dot> pattern) {
                // Four dots is the minimum. A three-dot pattern falls through to the toast and is
                // cleared so the user can redraw, while a four-dot pattern is saved.
                if (pattern.size() >= 4) {
                    SharedPreferences.Editor editor = Activity_SetInitialPattern.this.getSharedPreferences("patternlock", Context.MODE_PRIVATE).edit();
                    editor.putString("mypattern", Utils_PatternLock.patternToString(Activity_SetInitialPattern.this.patternLock_view, pattern));
                    // The pattern is written before the confirm screen starts. apply() updates the
                    // in-memory preferences at once, so a later read in this process sees the
                    // value even before the disk write ends.
                    editor.apply();
                    Activity_SetInitialPattern.this.startActivity(new Intent(Activity_SetInitialPattern.this.getApplicationContext(), Activity_SetConfirmPattern.class));
                    // Finishing here means Back from the confirm screen does not return to this
                    // drawing screen.
                    Activity_SetInitialPattern.this.finish();
                    return;
                }
                Toast.makeText(Activity_SetInitialPattern.this.getApplicationContext(), "Match at least 4 dots !", Toast.LENGTH_SHORT).show();
                Activity_SetInitialPattern.this.patternLock_view.clearPattern();
            }

            @Override
            public void onProgress(List<PatternLock_View.Dot> progressPattern) {
            }

            @Override
            public void onStarted() {
            }
        });
    }
}
