package com.daltenia.hide.photo.videolock.applock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.adapter.Adapter_TakenPhoto;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.TakenPhotoItemClickListener;
import app.ui.listeners.TakenPhotoBackListener;

import java.io.File;
import java.util.ArrayList;

public class Activity_TakenPhoto extends AppCompatActivity {
    public File[] mListFile;
    public RecyclerView recyclerView;
    public TextView mTxtNodata;
    /**
     * final, because getFromSaveFile clears and refills this one list and hands that same instance
     * to each new adapter.
     */
    public final ArrayList<String> stringArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.takenphoto_activity);
        // Cleared so that the first onResume after creation does not redirect.
        Activity_Calculator.mCheck = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The method is not in the public SDK, so it is looked up by reflection; any
                // failure is only logged, and the screen continues.
                Class.forName("android.os.StrictMode").getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.recyclerView = findViewById(R.id.myworkgrid);
        mTxtNodata = findViewById(R.id.txt_nodata);

        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        findViewById(R.id.gridbackimageView1).setOnClickListener(new TakenPhotoBackListener(this));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();

        // finish() does not return from this method, so getFromSaveFile still runs even after a
        // redirect.
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        getFromSaveFile();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity_Calculator.mCheck = true;
    }

    public void getFromSaveFile() {
        // Clearing first keeps paths from an earlier resume from being listed twice.
        if (stringArrayList.size() != 0) {
            stringArrayList.clear();
        }

        File folder = new File(Environment.getExternalStorageDirectory(), "CalculatorCapture");
        try {
            if (folder.exists()) {
                // listFiles includes subdirectories as well as files, in no guaranteed order. If
                // it returns null, the loop throws and the empty catch leaves the views as they
                // were.
                mListFile = folder.listFiles();
                for (int i = 0; i < mListFile.length; i++) {
                    stringArrayList.add(mListFile[i].getAbsolutePath());
                }
                if (stringArrayList.size() == 0) {
                    mTxtNodata.setVisibility(View.VISIBLE);
                } else {
                    mTxtNodata.setVisibility(View.GONE);
                }
                // Each call sets a fresh layout manager and adapter instead of notifying the
                // existing adapter.
                recyclerView.setLayoutManager(new GridLayoutManager(Activity_TakenPhoto.this, 3));
                recyclerView.setAdapter(new Adapter_TakenPhoto(Activity_TakenPhoto.this, stringArrayList, new TakenPhotoItemClickListener(this)));
            } else {
                mTxtNodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }
}
