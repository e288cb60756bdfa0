/*
 * Start screen of the file picker, offering internal and external storage and a back button. It
 * launches ActivityFilePicker with request code 1 and a filter that keeps visible files. A chosen
 * file is passed back with RESULT_OK to whatever started this activity. The returnToCalculator
 * flag is set in onStop and checked in onResume, so leaving and coming back reopens
 * Activity_Calculator instead of this screen. Returning from the picker clears the flag in
 * onActivityResult, which runs before onResume.
 */
package com.daltenia.hide.photo.videolock.materialfilepicker.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import app.filepicker.filters.CompositeFileFilter;
import app.filepicker.filters.VisibleFileFilter;
import app.filepicker.ui.BackPressClickListener;
import app.filepicker.ui.ExternalStorageClickListener;
import app.filepicker.ui.InternalStorageClickListener;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.io.FileFilter;
import java.util.ArrayList;

@TargetApi(21)
public class Activity_FilePickerStart extends ActivityBaseThemed {
    /**
     * True at onResume means the activity was stopped for some reason other than the picker or a
     * back press.
     */
    public boolean returnToCalculator = false;



    public void showFilePicker() {
        Integer num = 1;
        if (num == null) {
            throw new RuntimeException("You must pass request code by calling withRequestCode method");
        }
        // The visible-file filter is wrapped in a CompositeFileFilter and sent with a title as the
        // extras "arg_filter" and "arg_title".
        ArrayList<FileFilter> arrayList = new ArrayList<>();
        arrayList.add(new VisibleFileFilter());
        CompositeFileFilter compositeFileFilter = new CompositeFileFilter(arrayList);
        Intent intent = new Intent(this, ActivityFilePicker.class);
        intent.putExtra("arg_filter", compositeFileFilter);
        intent.putExtra("arg_title", "Sample title");
        // Request code 1 here must match the check in onActivityResult.
        startActivityForResult(intent, num.intValue());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing the flag here keeps onResume from sending the user to the calculator. A
        // cancelled pick leaves this screen open.
        if (requestCode == 1) {
            returnToCalculator = false;
            Activity_Calculator.mCheck = false;
            // A chosen file goes on to the vault browser, which hides FileUtils.pendingPaths.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the flag before finishing, so the normal back path isn't treated as a return from
        // elsewhere.
        returnToCalculator = false;
        Activity_Calculator.mCheck = false;
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        View view;
        int i;
        super.onCreate(bundle);
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.file_storage);
        // The overlay view R.id.rr is shown only when the opacity preference is on.
        if (MyManagerPrefrence.getOpacity()) {
            view = findViewById(R.id.rr);
            i = View.VISIBLE;
        } else {
            view = findViewById(R.id.rr);
            i = View.GONE;
        }
        view.setVisibility(i);
        findViewById(R.id.internalstorage).setOnClickListener(new ExternalStorageClickListener(this));
        findViewById(R.id.buttonback).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.externalstorage).setOnClickListener(new InternalStorageClickListener(this));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        // Coming back after the activity was stopped sends the user to the calculator screen
        if (returnToCalculator) {
            // The flag is cleared so the redirect happens once, and this activity finishes so that
            // back does not return here.
            returnToCalculator = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        returnToCalculator = true;
    }
}
