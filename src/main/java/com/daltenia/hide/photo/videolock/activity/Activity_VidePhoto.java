/*
 * Lists the videos found in one album folder in a selectable grid, with buttons to confirm the
 * selection, select all and clear it. The folder path comes from the "albumName" intent extra; the
 * getPhotos task scans it off the main thread, fills imagesImageModels and then builds the grid
 * adapter on the main thread. Shortly after creation a FaceDownSensorStarter runs;
 * PhotoSensorListener reads mIsOpened, mNewPosition and sharedPreferences back from this activity,
 * and onDestroy unregisters it. mCheckmain, set on stop and checked on resume, sends the user back
 * to the calculator screen after the activity was in the background.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGridVideo;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.ListenerGalleryItemSelect;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.listeners.ClearGridSelectionListener;
import app.listeners.FaceDownSensorStarter;
import app.listeners.VideoPhotoBackClickListener;
import app.listeners.VideoSelectAllListener;
import app.listeners.VideoSelectConfirmListener;
import app.model.LabeledEntry;

import java.io.File;
import java.util.ArrayList;

public class Activity_VidePhoto extends ActivityBaseThemed implements ListenerGalleryItemSelect {
    /**
     * Set in onStop and cleared on back; onResume uses it to tell a return from the background
     * apart from a first start.
     */
    public boolean mCheckmain = false;
    /**
     * The face-down listener sets mIsOpened once it has acted, so later sensor events do nothing;
     * mNewPosition picks which action it takes.
     */
    public boolean mIsOpened;
    public int mNewPosition;
    public SensorManager manager;
    public PhotoSensorListener sensorListener;
    public SharedPreferences sharedPreferences;
    /**
     * Filled by getPhotos on a background thread and read in onPostExecute on the main thread; the
     * grid adapter is built over this same list.
     */
    public final ArrayList<LabeledEntry> imagesImageModels;
    public Adapter_MyGridVideo myGridVideoAdapter;

    public Activity_VidePhoto() {
        this.imagesImageModels = new ArrayList<>();
    }


    @Override
    public void onBackPressed() {
        // Both flags are cleared before leaving, so this screen's onStop is not taken as a trip to
        // the background. An activity that checks the calculator flag on resume, as the settings
        // screen does, then does not redirect when back returns to it.
        this.mCheckmain = false;
        Activity_Calculator.mCheck = false;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_new_video_images);
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The tinted overlay follows the opacity preference, as on the settings screen.
        if (MyManagerPrefrence.getOpacity())
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        else findViewById(R.id.rr).setVisibility(View.GONE);
        findViewById(R.id.back1).setOnClickListener(new VideoPhotoBackClickListener(this));
        ((TextView) findViewById(R.id.textView1)).setText(new File(getIntent().getStringExtra("albumName")).getName());
        final Handler handler = new Handler();
        // Posted 50 ms after creation instead of run at once, so it starts after the rest of
        // onCreate has finished.
        handler.postDelayed(new FaceDownSensorStarter(this), 50L);
        findViewById(R.id.GetSelected).setOnClickListener(new VideoSelectConfirmListener(this));
        findViewById(R.id.SelectAll).setOnClickListener(new VideoSelectAllListener(this));
        findViewById(R.id.DeselectAll).setOnClickListener(new ClearGridSelectionListener(this));
    }

    @Override
    public void onDestroy() {
        // Drops the keep-screen-on flag so it does not outlast this activity.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The sensor fields are public and filled outside this class, so the listener is
        // unregistered only when both were set.
        if (manager != null && sensorListener != null) {
            manager.unregisterListener(sensorListener);
        }
        super.onDestroy();
    }


    @Override
    public void onItemSelected(int i) {
        ((TextView) findViewById(R.id.selected_count)).setText(i + " items selected");
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 3 && i == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onPause() {
        overridePendingTransition(0, R.anim.exit);
        super.onPause();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        overridePendingTransition(R.anim.activitychange, android.R.anim.fade_out);
        // Coming back after onStop resets the flag, opens the calculator screen and finishes this
        // activity.
        if (this.mCheckmain) {
            this.mCheckmain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        this.mCheckmain = true;
        super.onStop();
    }

    /**
     * Scans the album folder in the background and fills the shared list; onPostExecute then shows
     * the count, the thumbnail and either the grid or the empty message.
     */
    public class getPhotos extends AsyncTask<String, String, String> {
        public getPhotos() {
        }

        @Override
        public String doInBackground(String... strArr) {

            try {
                // A path that is not a directory returns right away and leaves the list empty, so
                // onPostExecute shows the empty-album message.
                if (new File(getIntent().getStringExtra("albumName")).isDirectory()) {
                    for (File file : new File(getIntent().getStringExtra("albumName")).listFiles()) {
                        // The extension match is case-sensitive: "clip.mp4" and "clip.MKV" are
                        // added, but "clip.MP4" is not.
                        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".mov") || file.getName().endsWith(".wmv") || file.getName().endsWith(".avi") || file.getName().endsWith(".AVCHD") || file.getName().endsWith(".MKV") || file.getName().endsWith(".mkv") || file.getName().endsWith(".WEBM") || file.getName().endsWith(".HTML5")) {
                            // Each entry keeps the file's absolute path and its name.
                            imagesImageModels.add(new LabeledEntry(file.getAbsolutePath(), true, file.getName(), true, ""));
                        }
                    }
                } else return "Executed";
            } catch (Exception ignored) {
            }
            // Any exception in the scan ends it early; the entries added so far are kept and the
            // result is always "Executed".
            return "Executed";
        }

        @Override
        public void onPostExecute(String str) {
            ((TextView) findViewById(R.id.albumName)).setText(new File(getIntent().getStringExtra("albumName")).getName());
            ((TextView) findViewById(R.id.count)).setText(imagesImageModels.size() + " Videos");

            // With at least one video, the first entry's title is loaded into the album thumbnail
            // (center-cropped, with a fallback error image) and the grid is shown. Otherwise only
            // the progress view is hidden and the empty message appears.
            if (imagesImageModels.size() > 0) {
                Glide.with(getApplicationContext()).load(imagesImageModels.get(0).title).centerCrop().error(R.drawable.error_image).into((ImageView) findViewById(R.id.albumThumb));
                myGridVideoAdapter = new Adapter_MyGridVideo(Activity_VidePhoto.this, imagesImageModels, Activity_VidePhoto.this);
                myGridVideoAdapter.setVisible(View.VISIBLE);
                ((GridView) findViewById(R.id.gvimg)).setAdapter(myGridVideoAdapter);
                findViewById(R.id.pregress).setVisibility(View.GONE);
            } else {

                findViewById(R.id.pregress).setVisibility(View.GONE);
                findViewById(R.id.txtNoImage).setVisibility(View.VISIBLE);

            }

        }
    }
}
