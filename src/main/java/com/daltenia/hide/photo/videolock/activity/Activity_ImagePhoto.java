/*
 * Shows the image files of one folder, whose path arrives in the "albumName" extra, as a
 * selectable grid. onCreate connects the back, done, select-all and clear buttons to listener
 * classes and posts ImagePhotoInitTask 50 ms later. The getPhotos task scans the folder on a
 * worker thread into imageModels, then on the main thread shows either an empty state or the grid,
 * thumbnail and count. The adapter reports selection changes through onItemSelected. As on the
 * album screen, onStop sets mCheckMain and the next onResume sends the user to
 * Activity_Calculator.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGridImage;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.ListenerGalleryItemSelect;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.listeners.ImageClearSelectionClickListener;
import app.listeners.ImagePhotoBackClickListener;
import app.listeners.ImagePhotoInitTask;
import app.listeners.ImageSelectAllListener;
import app.listeners.ImageSelectDoneClickListener;
import app.model.LabeledEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Activity_ImagePhoto extends ActivityBaseThemed implements ListenerGalleryItemSelect{
    public GridView gridView;

    public RelativeLayout relativeLayout;
    /**
     * Set in onStop; onResume uses it to send the user back to the calculator after a return from
     * the background.
     */
    public boolean mCheckMain = false;

    public SharedPreferences sharedPreferences;

    /**
     * Read and written by ImagePhotoSensorListener, which has no state of its own.
     */
    public int mNewPosition;
    public boolean mIsOpened;
    public SensorManager manager;
    public ImagePhotoSensorListener sensorListener;
    /**
     * Filled by getPhotos on a worker thread and read afterwards on the main thread.
     */
    public final ArrayList<LabeledEntry> imageModels = new ArrayList<>();

    public Adapter_MyGridImage myGridImageAdapter;

public void InitById() {
        gridView = findViewById(R.id.gvimg);
        relativeLayout = findViewById(R.id.rr);
    }

    public void onBackPressed() {
        // Clears the relock flag and the calculator screen's static flag before leaving.
        mCheckMain=false;
        Activity_Calculator.mCheck = false;
        super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_new_video_images);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        InitById();


        findViewById(R.id.back1).setOnClickListener(new ImagePhotoBackClickListener(this));

        if (MyManagerPrefrence.getOpacity()) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

        // Initialisation runs 50 ms after onCreate returns, through ImagePhotoInitTask.
        new Handler().postDelayed(new ImagePhotoInitTask(this), 50);

        findViewById(R.id.GetSelected).setOnClickListener(new ImageSelectDoneClickListener(this));

        findViewById(R.id.SelectAll).setOnClickListener(new ImageSelectAllListener(this));

        findViewById(R.id.DeselectAll).setOnClickListener(new ImageClearSelectionClickListener(this));
    }

    public void onPause() {
        overridePendingTransition(0, R.anim.exit);
        super.onPause();
    }

    @SuppressLint("WrongConstant")
    public void onResume() {
        // Returning to the foreground plays the enter animation; onPause plays R.anim.exit.
        overridePendingTransition(R.anim.activitychange, android.R.anim.fade_out);
        if (mCheckMain) {
            mCheckMain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    public void onStop() {
        mCheckMain=true;
        super.onStop();
    }

    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Unregisters only when both the manager and the listener were set, so the screen also
        // closes cleanly when the face-down feature is off.
        if (manager != null && sensorListener != null) {
            manager.unregisterListener(sensorListener);
        }
        super.onDestroy();
    }
    public class getPhotos extends AsyncTask<String, String, String> {
        public getPhotos() {
        }

        public String doInBackground(String... strArr) {
            try {
                // If the path is not a directory the list stays empty; any exception still returns
                // "Executed", so onPostExecute then shows the empty state.
                if (new File(getIntent().getStringExtra("albumName")).isDirectory()) {
                    for (File file : new File(getIntent().getStringExtra("albumName")).listFiles()) {
                        // Only direct children with one of these eight exact suffixes are added.
                        if (file.getName().endsWith(".jpeg") || file.getName().endsWith(".JPEG") || file.getName().endsWith(".png") || file.getName().endsWith(".PNG") || file.getName().endsWith(".webp") || file.getName().endsWith(".WEBP") || file.getName().endsWith(".jpg") || file.getName().endsWith(".JPG")) {
                            imageModels.add(new LabeledEntry(file.getAbsolutePath(), true, file.getName(), true, ""));
                        }
                    }
                }
                return "Executed";
            } catch (Exception e) {
                return "Executed";
            }
        }

        public void onPostExecute(String str) {
            // Empty state: the no-image text is shown, and the done button, grid and progress
            // indicator are hidden.
            if (imageModels.size() < 1) {
                findViewById(R.id.txtNoImage).setVisibility(View.VISIBLE);
                findViewById(R.id.GetSelected).setVisibility(View.GONE);
                gridView.setVisibility(GridView.GONE);
                findViewById(R.id.pregress).setVisibility(View.GONE);
                return;
            }
            // Reversing inverts the directory listing order; the first entry after that becomes
            // the album thumbnail, with R.drawable.error_image if it fails to load.
            Collections.reverse(imageModels);
            Glide.with(getApplicationContext()).load(imageModels.get(0).title).centerCrop().error(R.drawable.error_image).into((ImageView) findViewById(R.id.albumThumb));

            myGridImageAdapter = new Adapter_MyGridImage(Activity_ImagePhoto.this, imageModels, false, Activity_ImagePhoto.this);
            myGridImageAdapter.setVisible(View.VISIBLE);
            gridView.setAdapter(myGridImageAdapter);
            ((TextView) findViewById(R.id.count)).setText(imageModels.size() + " Picture");
            findViewById(R.id.pregress).setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(int selectPosition) {
        ((TextView)findViewById(R.id.selected_count)).setText(selectPosition+" items selected");
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_HOME && i == KeyEvent.KEYCODE_SOFT_RIGHT) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }
}
