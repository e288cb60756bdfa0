/*
 * Lists the videos of one bucket, named by the "albumName" intent extra, in a selectable grid and
 * offers the same face-down action and relock-on-return behaviour as the image screen. onCreate
 * sets up views and listeners and starts VideoLoadTask. That task queries the media store off the
 * main thread and, in onPostExecute, fills the thumbnail and builds the VideoGridAdapter. The
 * adapter reports selection changes through onSelectedCountChanged. onStop and onResume share
 * resumeFromBackground to route any return through Calculator_Activity, and the sensor listener is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.daltenia.hide.photo.videolock.activity;

import app.vault.calculator.hide.media.listener.VideoBackClickListener;
import app.vault.calculator.hide.media.listener.VideoDeselectAllClickListener;
import app.vault.calculator.hide.media.listener.VideoGetSelectedClickListener;
import app.vault.calculator.hide.media.listener.VideoSelectAllClickListener;
import app.vault.calculator.hide.media.model.MediaItem;
import app.vault.calculator.hide.media.ui.adapter.SelectionCountListener;
import app.vault.calculator.hide.media.ui.adapter.VideoGridAdapter;
import app.vault.calculator.hide.media.util.AppConstants;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.BaseThemedActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements SelectionCountListener so the adapter built in onPostExecute can update the
 * selected-count label through this activity.
 */
public class NewVidePhotoActivity extends BaseThemedActivity implements SelectionCountListener {

    /**
     * Stays null until VideoLoadTask finishes with at least one video; an empty album never gets
     * an adapter.
     */
    public VideoGridAdapter adapter;
    public ImageView albumThumb;
    public ImageView borderImage;
    public FrameLayout deselectAllButton;
    public FrameLayout getSelectedButton;
    public GridView imageGrid = null;
    /**
     * Loaded from the "selectedPos" preference: 0 sends the user home, 1 launches the stored
     * package and 2 opens the stored URL.
     */
    public int pendingAction = 0;
    /**
     * One-shot guard: the listener flips it to true on the first face-down reading, and nothing
     * here sets it back.
     */
    public boolean actionDone = false;
    public Sensor faceDownSensor;
    public TextView selectedCountText, countText, albumNameText, typeText;
    public FrameLayout selectAllButton;
    public SensorManager sensorManager;
    /**
     * Written true by onStop and consumed by onResume, which clears it before redirecting.
     */
    public boolean resumeFromBackground = false;
    public SharedPreferences prefs;
    public RelativeLayout rootLayout;
    public ImageView backImage;
    /**
     * Assigned from the "URL_Name" preference only when action 2 fires.
     */
    public String selectedUrl = null;
    /**
     * Uses only values[2] of each sensor event; accuracy callbacks are ignored.
     */
    public SensorEventListener faceDownListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                float z = sensorEvent.values[2];
                // Device lying face down
                if (!((z > 9.0f && z < 10.0f) || z <= -10.0f || z >= -9.0f)) {
                    if (!NewVidePhotoActivity.this.actionDone) {
                        NewVidePhotoActivity.this.actionDone = true;
                        // The action branches are independent ifs on pendingAction; any exception
                        // from launching, including a null URL, is swallowed by the catch below.
                        if (NewVidePhotoActivity.this.pendingAction == 1) {
                            AppConstants.launchApp(NewVidePhotoActivity.this.getApplicationContext(), NewVidePhotoActivity.this.getPackageManager(), NewVidePhotoActivity.this.prefs.getString("Package_Name", null));
                        }
                        if (NewVidePhotoActivity.this.pendingAction == 2) {
                            NewVidePhotoActivity.this.selectedUrl = NewVidePhotoActivity.this.prefs.getString("URL_Name", null);
                            NewVidePhotoActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(NewVidePhotoActivity.this.selectedUrl)));
                        }
                        if (NewVidePhotoActivity.this.pendingAction == 0) {
                            Intent homeIntent = new Intent("android.intent.action.MAIN");
                            homeIntent.addCategory("android.intent.category.HOME");
                            homeIntent.setFlags(268435456);
                            NewVidePhotoActivity.this.startActivity(homeIntent);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * Invoked by VideoGridAdapter whenever its selection changes, with the current selected total.
     */
    @Override
    public void onSelectedCountChanged(int size) {
        selectedCountText.setText(String.valueOf(size) + " items selected");
    }

    /**
     * Clearing resumeFromBackground here keeps the relock in onResume from firing, and the static
     * unlocked flag on Calculator_Activity is reset.
     */
    public void onBackPressed() {
        resumeFromBackground = false;
        Calculator_Activity.unlocked = false;
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window flag 128 set here is removed again in onDestroy.
        getWindow().addFlags(128);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_new_video_images);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        this.selectAllButton = (FrameLayout) findViewById(R.id.SelectAll);
        this.deselectAllButton = (FrameLayout) findViewById(R.id.DeselectAll);
        this.getSelectedButton = (FrameLayout) findViewById(R.id.GetSelected);
        this.countText = (TextView) findViewById(R.id.count);
        this.selectedCountText = (TextView) findViewById(R.id.selected_count);
        this.albumNameText = (TextView) findViewById(R.id.albumName);
        this.imageGrid = (GridView) findViewById(R.id.gvimg);
        this.albumThumb = (ImageView) findViewById(R.id.albumThumb);
        this.borderImage = (ImageView) findViewById(R.id.borderimg);
        this.typeText = (TextView) findViewById(R.id.textView1);
        this.backImage = (ImageView) findViewById(R.id.back1);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rr);
        // The shared layout setting controls whether the rr container is visible.
        if (MyPrefrenceManager.isLayoutEnabled()) {
            this.rootLayout.setVisibility(View.VISIBLE);
        } else {
            this.rootLayout.setVisibility(View.GONE);
        }
        this.backImage.setOnClickListener(new VideoBackClickListener(this));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int i = metrics.widthPixels;
        int h = AppConstants.screenWidth;
        // The thumbnail side is a quarter of the real display width: a 1080 px wide display gives
        // 1080 * 120 / 480 = 270 px. Both i and h are read but unused.
        int w = (metrics.widthPixels * 120) / 480;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, w);
        layoutParams.addRule(13);
        layoutParams.setMargins(2, 2, 2, 2);
        this.borderImage.setLayoutParams(layoutParams);
        this.albumThumb.setLayoutParams(layoutParams);
        this.typeText.setText("Video");
        // Loading happens asynchronously, so the lines after this one run before any videos are
        // known. The title shows "Loading Videos" until onPostExecute replaces it.
        new VideoLoadTask(getIntent().getStringExtra("albumName")).execute(new Void[0]);
        // The button listeners are attached before the task completes, so they can be clicked
        // while adapter is still null.
        this.getSelectedButton.setOnClickListener(new VideoGetSelectedClickListener(this));
        this.selectAllButton.setOnClickListener(new VideoSelectAllClickListener(this));
        this.deselectAllButton.setOnClickListener(new VideoDeselectAllClickListener(this));

        try {
            if (this.prefs.getBoolean("faceDown", false)) {
                this.pendingAction = this.prefs.getInt("selectedPos", 0);
                this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                // get(0) throws when no sensor of that type exists; the empty catch then leaves
                // the listener unregistered.
                this.faceDownSensor = (Sensor) this.sensorManager.getSensorList(1).get(0);
                this.sensorManager.registerListener(this.faceDownListener, this.faceDownSensor, 3);
            }
        } catch (Exception e2) {
        }

        ImageView selectImage1 = (ImageView) findViewById(R.id.imgselect);
        ImageView closeImage1 = (ImageView) findViewById(R.id.imgclose);

        // Same scaling as the image screen: a 1080x1920 display gives 90x80 px icons, and smaller
        // screens shrink in proportion with truncating integer division.
        FrameLayout.LayoutParams imageLayout1 = new FrameLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 90) / 1080, (getResources().getDisplayMetrics().heightPixels * 80) / 1920);
        imageLayout1.gravity = Gravity.CENTER;
        selectImage1.setLayoutParams(imageLayout1);
        closeImage1.setLayoutParams(imageLayout1);

    }

    public void onDestroy() {
        // sensorManager is null when the face-down preference is off, so there is nothing to
        // unregister.
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.faceDownListener);
        }
        getWindow().clearFlags(128);
        super.onDestroy();
    }

    public void onPause() {
        overridePendingTransition(0, R.anim.exit);
        super.onPause();
    }

    public void onResume() {
        // If the activity was stopped, onResume clears the flag, starts Calculator_Activity and
        // finishes this screen before the superclass resumes.
        overridePendingTransition(R.anim.activitychange, 17432577);
        if (resumeFromBackground) {
            resumeFromBackground = false;
            Intent intent = new Intent(getApplicationContext(), Calculator_Activity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    public void onStop() {
        // Every stop sets the flag, including stops caused by activities started from the
        // face-down listener.
        this.resumeFromBackground = true;
        super.onStop();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 3 && keyCode == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
        // The result is always the superclass's.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the media-store query for one bucket in doInBackground and applies the result to the
     * activity's views in onPostExecute.
     */
    public class VideoLoadTask extends AsyncTask<Void, Void, ArrayList<MediaItem>> {
        public final String albumName;

        public VideoLoadTask(String albumName) {
            this.albumName = albumName;
        }

        public void onPreExecute() {
            // Runs on the main thread before the query, so the title shows a placeholder while
            // loading.
            NewVidePhotoActivity.this.albumNameText.setText("Loading Videos");
            super.onPreExecute();
        }

        public ArrayList<MediaItem> doInBackground(Void... voids) {
            ArrayList<MediaItem> arrayList = new ArrayList();
            Cursor query = null;
            try {
                // All columns are requested, rows are matched on bucket_display_name equal to
                // albumName, and they are sorted by datetaken descending, so no reversal is
                // needed.
                query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "bucket_display_name = ?", new String[]{albumName}, "datetaken DESC");
                if (query.getCount() > 0) {
                    query.moveToFirst();
                    do {
                        // The display name is the last path segment of _data; for example, a path
                        // ending in /clip.mp4 yields "clip.mp4".
                        arrayList.add(new MediaItem(query.getString(query.getColumnIndexOrThrow("_data")), Boolean.valueOf(true), new File(query.getString(query.getColumnIndexOrThrow("_data"))).getName(), Boolean.valueOf(true), ""));
                    } while (query.moveToNext());
                    query.close();
                } else {
                    query.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The isClosed check keeps the finally block from closing a cursor that the try
                // block already closed.
                if (query != null && !query.isClosed()) {
                    query.close();
                }
            }
            return arrayList;
        }

        public void onPostExecute(ArrayList<MediaItem> result) {
            albumNameText.setText(albumName);
            // Shows the count followed by " Videos"; an empty bucket shows "0 Videos" and the
            // title reverts to albumName.
            countText.setText(String.valueOf(result.size()) + " Videos");

            // With no results, the grid keeps no adapter and the thumbnail is left unset.
            if (result.size() > 0) {
                Glide.with(getApplicationContext()).load(result.get(0).path).centerCrop().error((int) R.drawable.error_image).into(albumThumb);
                adapter = new VideoGridAdapter(NewVidePhotoActivity.this, result, NewVidePhotoActivity.this);
                // The selection counter is set to 0 before the adapter is attached to the grid.
                adapter.selectedCount = 0;
                imageGrid.setAdapter(adapter);
            }

        }
    }

}
