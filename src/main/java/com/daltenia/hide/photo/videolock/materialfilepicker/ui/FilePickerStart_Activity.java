/*
 * Shows a storage chooser that opens FilePickerActivity with one default filter and records in the
 * static AppConstants.isInternalStorage whether internal or external storage was tapped. The
 * shouldRelock field links the lifecycle callbacks: onStop sets it, and the next onResume then
 * opens Calculator_Activity and closes this screen. Coming back from the picker with request code
 * 1, or pressing back, clears both shouldRelock and Calculator_Activity.unlocked, so those paths
 * do not bring up the lock.
 */
package com.daltenia.hide.photo.videolock.materialfilepicker.ui;

import app.files.picker.core.common.filter.impl.CompositeFileFilter;
import app.files.picker.core.common.filter.impl.DefaultFileFilter;
import app.files.picker.core.common.state.AppConstants;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Calculator_Activity;
import com.daltenia.hide.photo.videolock.applock.theme.BaseThemedActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;

import java.io.FileFilter;
import java.util.ArrayList;

@TargetApi(21)
public class FilePickerStart_Activity extends BaseThemedActivity {
    public RelativeLayout internalStorageLayout,externalStorageLayout;
    // Set when the activity is stopped, so the calculator lock is shown again on resume
    public boolean shouldRelock = false;
    public ImageView backButton;
    public RelativeLayout rr;

    /**
     * Wraps a single DefaultFileFilter in a CompositeFileFilter and passes it with a fixed title
     * under the "arg_filter" and "arg_title" keys; request code 1 is the value onActivityResult
     * checks for.
     */
    public void startFilePicker() {
        Integer requestCode = 1;
        if (requestCode == null) {
            throw new RuntimeException("You must pass request code by calling withRequestCode method");
        }
        ArrayList<FileFilter> arrayList = new ArrayList<>();
        arrayList.add(new DefaultFileFilter());
        CompositeFileFilter compositeFilter = new CompositeFileFilter(arrayList);

        Intent intent = new Intent(this, FilePickerActivity.class);
        intent.putExtra("arg_filter", compositeFilter);
        intent.putExtra("arg_title", "Sample title");
        startActivityForResult(intent, requestCode.intValue());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.file_storage);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Passing FLAG_FULLSCREEN as both value and mask turns on only that flag and leaves the
        // other window flags alone.
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The "s2r" preference chooses the dark theme; it is read from the static prefs that the
        // Application class fills in.
        if (!MyPrefrenceManager.isS2rEnabled()) {
            setTheme(R.style.AppTheme);
        }
        else {
            setTheme(R.style.darktheme);
        }


        ImageView internal=(ImageView) findViewById(R.id.buttointernal);
        ImageView external=(ImageView) findViewById(R.id.buttonexternal);
        internalStorageLayout=findViewById(R.id.internalstorage);
        externalStorageLayout=findViewById(R.id.externalstorage);
        backButton=findViewById(R.id.buttonback);
        rr=findViewById(R.id.rr);

        // The rr view is shown only while the "opacity" preference is true.
        if (MyPrefrenceManager.isOpacityEnabled()) {
            rr.setVisibility(View.VISIBLE);
        }else {
            rr.setVisibility(View.GONE);
        }

        internalStorageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                                // The storage choice goes through a static shared flag, not
                                // through the intent extras built in startFilePicker.
                                AppConstants.isInternalStorage=true;
                                startFilePicker();
                                // Sets the result this screen will hand back to its caller when it
                                // later finishes.
                                setResult(RESULT_OK);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {onBackPressed();
            }
        });

        externalStorageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                                    AppConstants.isInternalStorage=false;
                                    startFilePicker();
                                    setResult(RESULT_OK);

            }
        });

    }


    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Android calls onActivityResult before onResume. Clearing shouldRelock here means that,
        // after onStop set it while the picker covered this screen, the return from the picker
        // does not open the calculator.
        if (i == 1) {
            this.shouldRelock = false;
            Calculator_Activity.unlocked = false;
        }
    }

    /**
     * Clears the lock state and finishes directly, without calling the superclass back handling.
     */
    public void onBackPressed() {
        this.shouldRelock = false;
        Calculator_Activity.unlocked = false;
        finish();
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {

        if (i == KeyEvent.KEYCODE_HOME  && i == KeyEvent.KEYCODE_SOFT_RIGHT) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        // Key events always go on to the default handling.
        return super.onKeyDown ( i , keyEvent );
    }


    @Override
    public void onResume() {
        // Example: the user presses Home, so onStop sets the flag; on return the calculator starts
        // with CLEAR_TOP, the flag is reset so it fires once, and this screen finishes.
        if (this.shouldRelock) {
            this.shouldRelock = false;
            Intent intent = new Intent(getApplicationContext(), Calculator_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.shouldRelock = true;
    }

}
