/*
 * Second step of pattern setup: the user redraws the pattern, and the string c.u.a_2.G returns for
 * it is compared with the draft saved under "mypattern" in the "patternlock" preferences. On a
 * match, the same string is written to "mypatternprefs" in "patternlockprefs", a toast confirms
 * it, and MainHomeActivity replaces this screen. A mismatch only shows a toast. Back returns to
 * SetInitialPatternActivity so the draft can be drawn again.
 */
package com.daltenia.hide.photo.videolock.applock.lockpattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import c.b.c.k;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.MainHomeActivity;
import com.daltenia.hide.photo.videolock.applock.listener.PatternListener;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.PatternLock_View;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;

import java.util.List;

public class SetConfirmPatternActivity extends k {
    public PatternLock_View patternLockView;
    public TextView patternText;
    public RelativeLayout rootLayout;

    /**
     * Listener handed to the pattern view. Only onComplete acts; the progress, start and clear
     * callbacks are empty.
     */
    public class PatternConfirmListener implements PatternListener {
        public PatternConfirmListener() {
        }

        @Override
        public void onComplete(List<PatternLock_View.Dot> list) {
            // Save the pattern only when it matches the one drawn on the previous screen
            if (SetConfirmPatternActivity.this.getSharedPreferences("patternlock", 0).getString("mypattern", "").equals(c.u.a_2.G(SetConfirmPatternActivity.this.patternLockView, list))) {
                // The confirmed value lives in a different file and key from the draft, so the
                // first screen's draft does not replace the confirmed pattern until both drawings
                // agree.
                SharedPreferences.Editor editor = SetConfirmPatternActivity.this.getSharedPreferences("patternlockprefs", 0).edit();
                editor.putString("mypatternprefs", c.u.a_2.G(SetConfirmPatternActivity.this.patternLockView, list));
                // commit writes synchronously, so the value is stored before the next screen
                // starts.
                editor.commit();
                SearchView searchView = MainHomeActivity.searchView;
                Toast.makeText(SetConfirmPatternActivity.this.getApplicationContext(), "patternlock created", Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(SetConfirmPatternActivity.this, MainHomeActivity.class);
                startActivity(intent1);
                // finish removes this confirm screen, so back from MainHomeActivity does not land
                // on it.
                finish();
                return;
            }
            // A mismatch leaves the stored draft untouched, so the next attempt is compared
            // against the same first drawing.
            Toast.makeText(SetConfirmPatternActivity.this.getApplicationContext(), "pattern not matched draw again", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProgress(List<PatternLock_View.Dot> list) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onCleared() {
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and then the drawing step is reopened so the user starts
        // over and overwrites the draft.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), SetInitialPatternActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);

        setContentView(R.layout.patternlockview);
        patternLockView = findViewById(R.id.patter_lock);
        patternText = findViewById(R.id.pattern_Text);
        rootLayout = findViewById(R.id.rr);
        if (MyPrefrenceManager.shouldShowLayout()) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
         patternText.setText("Confirm Pattern");
        // These settings repeat SetInitialPatternActivity's one for one, so the confirm drawing is
        // made on the same dot layout as the first.
        this.patternLockView.setDotCount(3);
        this.patternLockView.setDotNormalSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_size));
        this.patternLockView.setDotSelectedSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_selected_size));
        this.patternLockView.setPathWidth((int) getResources().getDimension(R.dimen.pattern_lock_path_width));
        this.patternLockView.setAspectRatioEnabled(true);
        this.patternLockView.setAspectRatio(2);
        this.patternLockView.setViewMode(0);
        this.patternLockView.setDotAnimationDuration(150);
        this.patternLockView.setPathEndAnimationDuration(100);
        this.patternLockView.setCorrectStateColor(c.j.c.a_2.b(this, R.color.white));
        this.patternLockView.setInStealthMode(false);
        this.patternLockView.setTactileFeedbackEnabled(true);
        this.patternLockView.setInputEnabled(true);
        // The listener field is already set here because field initializers run when the activity
        // is constructed, before onCreate.
        this.patternLockView.patternListeners.add(patternListener);

    }


     public final PatternListener patternListener = new PatternConfirmListener();
}
