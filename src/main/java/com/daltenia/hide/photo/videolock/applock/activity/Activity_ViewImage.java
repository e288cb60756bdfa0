/*
 * Pages through images whose paths arrive in the intent extra "arraylist", starting at the index
 * in "pos", or 0 when that extra is absent. Adapter_ImagePager receives the same stringArrayList
 * instance, and DeleteImageClickListener receives both this activity and that adapter.
 * callBroadCast asks the media scanner to rescan one path and reports completion to the shared
 * MediaScanCompletedListener.INSTANCE. The screen applies the same theme, the same rr visibility
 * and the same Activity_Calculator.mCheck redirect as the other screens.
 */
package com.daltenia.hide.photo.videolock.applock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.adapter.Adapter_ImagePager;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.DeleteImageClickListener;
import app.ui.listeners.MediaScanCompletedListener;
import app.ui.listeners.ViewImageBackListener;

import java.util.ArrayList;

public class Activity_ViewImage extends AppCompatActivity {

    public ViewPager viewPager;
    public ArrayList<String> stringArrayList = new ArrayList<>();
    public int mPos;
    public static final int DEFAULT_POS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_image_view);
        // Cleared so that the first onResume after creation does not redirect.
        Activity_Calculator.mCheck = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Same hidden StrictMode call as in Activity_TakenPhoto; a failure is only logged.
                Class.forName("android.os.StrictMode").getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // getStringArrayListExtra returns null when the extra is missing, and that null then
        // replaces the empty list before it reaches the adapter.
        stringArrayList = getIntent().getStringArrayListExtra("arraylist");
        mPos = getIntent().getIntExtra("pos", DEFAULT_POS);
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        findViewById(R.id.backkddddd).setOnClickListener(new ViewImageBackListener(this));
        viewPager = findViewById(R.id.myworkpagar);
        Adapter_ImagePager viewPagerAdapter = new Adapter_ImagePager(stringArrayList, this);
        viewPager.setAdapter(viewPagerAdapter);
        // Set after setAdapter because the pager needs the page count; ViewPager clamps an
        // out-of-range pos to the first or last page.
        viewPager.setCurrentItem(mPos);
        findViewById(R.id.deleteImageview).setOnClickListener(new DeleteImageClickListener(this,
                viewPagerAdapter));

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets the shared flag, so resuming after a stop sends the user to Activity_Calculator.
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

    /**
     * A null MIME type array makes the scanner infer the type from the file extension. The scan
     * runs asynchronously, and a path that no longer exists is simply reported as scanned.
     */
    public void callBroadCast(String file) {
        MediaScannerConnection.scanFile(this,
                new String[]{file}, null,
                MediaScanCompletedListener.INSTANCE);
    }

}
