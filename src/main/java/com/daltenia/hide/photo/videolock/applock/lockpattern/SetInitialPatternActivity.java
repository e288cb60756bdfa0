/*
 * First step of pattern setup: the user draws a pattern, and once it has at least four dots, the
 * string c.u.a_2.G returns for it is saved as a draft under "mypattern" in "patternlock".
 * SetConfirmPatternActivity then takes over. Shorter drawings get a toast and the view is cleared.
 * Back is swallowed, so the only way forward is drawing a pattern.
 */
package com.daltenia.hide.photo.videolock.applock.lockpattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.b.c.k;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.listener.PatternListener;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.PatternLock_View;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;

import java.util.List;

public class SetInitialPatternActivity extends k {
    public PatternLock_View patternLockView;
     public TextView patternText;
    public RelativeLayout rootLayout;

    /**
     * super is not called, so back does not close this screen; it only shows a toast.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(this, "Enter Pattern", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);

        setContentView(R.layout.patternlockview);
        patternText = findViewById(R.id.pattern_Text);
        rootLayout = findViewById(R.id.rr);
        this.patternLockView = (PatternLock_View) findViewById(R.id.patter_lock);
        if (MyPrefrenceManager.shouldShowLayout()) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }

        patternText.setText("Draw Pattern");
        // The dot layout and sizes must stay the same as in SetConfirmPatternActivity, since the
        // confirm step compares its drawing against the draft saved here.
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
        // patternListener is non-null here because field initializers run at construction, before
        // onCreate.
        this.patternLockView.patternListeners.add(patternListener);
        
    }


    /**
     * This is a field initializer, so the anonymous listener exists before onCreate registers it.
     * Only onComplete has behavior.
     */
    public  PatternListener patternListener = new PatternListener() {
        @Override
        public void onComplete(List<PatternLock_View.Dot> list) {
            // A pattern needs at least four dots before it is stored
            if (list.size() >= 4) {
                // Example: a three-dot drawing falls through to the toast and clear below, while a
                // four-dot drawing is saved and the confirm screen opens.
                SharedPreferences.Editor editor = SetInitialPatternActivity.this.getSharedPreferences("patternlock", 0).edit();
                editor.putString("mypattern", c.u.a_2.G(SetInitialPatternActivity.this.patternLockView, list));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the confirm screen started next already reads the new draft.
                editor.apply();
                SetInitialPatternActivity.this.startActivity(new Intent(SetInitialPatternActivity.this.getApplicationContext(), SetConfirmPatternActivity.class));
                // finish drops this screen, so back on the confirm screen has to start it again
                // explicitly.
                SetInitialPatternActivity.this.finish();
                return;
            }
            Toast.makeText(SetInitialPatternActivity.this.getApplicationContext(), "Match at least 4 dots !", Toast.LENGTH_SHORT).show();
            // Clearing removes the rejected drawing so the next attempt starts from an empty view.
            SetInitialPatternActivity.this.patternLockView.clearPattern();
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
    };
}
