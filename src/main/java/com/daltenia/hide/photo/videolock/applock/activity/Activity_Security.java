/*
 * Lets the user reset the pattern or PIN and choose the lock screen type. Each control hands off
 * to a listener that receives this activity. lockdialog() opens a full-screen translucent dialog
 * whose radio group starts on the type saved under lockType in the screenLock preferences, and its
 * OK and cancel listeners receive the dialog. The activity finishes itself in onPause, and it
 * follows the same Activity_Calculator.mCheck redirect on resume as the other screens.
 */
package com.daltenia.hide.photo.videolock.applock.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.ui.listeners.LockDialogClickListener;
import app.ui.listeners.PatternSetupClickListener;
import app.ui.listeners.LockTypeConfirmListener;
import app.ui.listeners.DialogCancelListener;
import app.ui.listeners.PinSetupClickListener;
import app.ui.listeners.SecurityBackClickListener;
import app.ui.listeners.LockTypeRadioListener;

public class Activity_Security extends ActivityBaseThemed {
    public static final int DEFAULT_MODE = 0;
    public int mSel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout picks it up.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_security);
        // Cleared so that the first onResume after creation does not redirect.
        Activity_Calculator.mCheck = false;
        findViewById(R.id.back_security).setOnClickListener(new SecurityBackClickListener(this));
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        findViewById(R.id.resetpattern).setOnClickListener(new PatternSetupClickListener(this));
        findViewById(R.id.resetpin).setOnClickListener(new PinSetupClickListener(this));
        findViewById(R.id.lockscreenType).setOnClickListener(new LockDialogClickListener(this));
    }

    public void lockdialog() {
        // This theme makes the dialog fill the screen with a translucent window, so lock_dialog
        // supplies all the visible content.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View inflate = getLayoutInflater().inflate(R.layout.lock_dialog, null);
        dialog.setContentView(inflate);
        RadioGroup radioGroup = inflate.findViewById(R.id.rg);
        // The preference file is read each time the dialog opens, so the preselected radio
        // reflects the latest saved type.
        SharedPreferences sharedPreferences = getSharedPreferences("screenLock", Context.MODE_PRIVATE);
        // Child 1 is checked when the stored lockType is "pin". Any other or missing value checks
        // child 0, so the radio order in lock_dialog must match. The listener is set first, so
        // mSel follows the radio that shows.
        View childAt = radioGroup.getChildAt(sharedPreferences.getString("lockType", "").equals("pin") ? 1 : 0);
        radioGroup.setOnCheckedChangeListener(new LockTypeRadioListener(this));
        radioGroup.check(childAt.getId());
        inflate.findViewById(R.id.ok).setOnClickListener(new LockTypeConfirmListener(this, dialog));
        inflate.findViewById(R.id.cancel).setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // For this one item id, back handling runs first, and the superclass still receives the
        // event afterward.
        if (menuItem.getItemId() == 16908332) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A plain Dialog such as the one from lockdialog does not pause the activity, so it stays
        // open. A new activity on top, or leaving the app, finishes this screen.
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets the shared flag that the other screens test in onResume.
        Activity_Calculator.mCheck = true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }
}
