/*
 * Shows the images of one album, named by the "albumName" intent extra, in a selectable grid and
 * hides the app behind a face-down sensor action. onCreate queries the media store once, reverses
 * the rows and hands the list to ImageGridAdapter. The adapter then reports selection changes back
 * through onSelectedCountChanged. The lifecycle methods share resumeFromBackground: onStop sets
 * it, and the next onResume sends the user to Calculator_Activity. When the "faceDown" preference
 * is on, a sensor listener registered in onCreate and removed in onDestroy runs one stored action
 * the first time the device lies face down.
 */
package com.daltenia.hide.photo.videolock.activity;

import app.common.text.util.PathStrings;
import app.vault.calculator.hide.media.listener.ImageBackClickListener;
import app.vault.calculator.hide.media.listener.ImageDeselectAllClickListener;
import app.vault.calculator.hide.media.listener.ImageGetSelectedClickListener;
import app.vault.calculator.hide.media.listener.ImageSelectAllClickListener;
import app.vault.calculator.hide.media.model.MediaItem;
import app.vault.calculator.hide.media.ui.adapter.ImageGridAdapter;
import app.vault.calculator.hide.media.ui.adapter.SelectionCountListener;
import app.vault.calculator.hide.media.util.AppConstants;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.BaseThemedActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;

import java.util.ArrayList;

/**
 * Acts as the SelectionCountListener for its own adapter, so the grid can update the
 * selected-count label without holding a reference to the view.
 */
public class NewImagePhotoActivity extends BaseThemedActivity implements SelectionCountListener {
    /**
     * Filled only by face-down action 2, from the "URL_Name" preference, just before it is opened.
     */
    public String selectedUrl = null;
    public ImageView albumThumb;
    public ImageGridAdapter adapter;
    public ImageView borderImage;
    public FrameLayout getSelectedButton;
    public GridView imageGrid;
    /**
     * Starts empty and is replaced in onCreate by the reversed query result, which is also the
     * list the adapter shows.
     */
    public ArrayList<MediaItem> images;
    /**
     * Read from the "selectedPos" preference. The listener acts on 0 (home), 1 (launch a package)
     * or 2 (open a URL); any other value does nothing.
     */
    public int pendingAction = 0;
    /**
     * Set to true the first time the face-down branch runs and never reset here, so at most one
     * action fires per activity instance.
     */
    public boolean actionDone = false;
    public Sensor faceDownSensor;
    public TextView selectedCountText, albumNameText, countText;
    public FrameLayout selectAllButton, deselectAllButton;
    public SensorManager sensorManager;
    /**
     * True after onStop. onResume checks it to decide whether this screen may simply reappear or
     * must hand off to Calculator_Activity.
     */
    public boolean resumeFromBackground = false;
    public SharedPreferences prefs;
    public RelativeLayout rootLayout;
    public ImageView selectImage, closeImage, backImage;

    public NewImagePhotoActivity() {
        images = new ArrayList();
    }

    /**
     * Called by the adapter each time its selection changes; size is the current number of
     * selected items.
     */
    @Override
    public void onSelectedCountChanged(int size) {
        selectedCountText.setText(String.valueOf(size) + " items selected");
    }

    /**
     * Clears resumeFromBackground before leaving so the usual onStop/onResume relock path does not
     * run, and resets the static unlocked flag on Calculator_Activity.
     */
    public void onBackPressed() {
        resumeFromBackground = false;
        Calculator_Activity.unlocked = false;
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window flag 128 is added here and cleared again in onDestroy.
        getWindow().addFlags(128);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_new_video_images);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        this.albumNameText = (TextView) findViewById(R.id.albumName);
        this.countText = (TextView) findViewById(R.id.count);
        this.selectedCountText = (TextView) findViewById(R.id.selected_count);
        this.selectAllButton = (FrameLayout) findViewById(R.id.SelectAll);
        this.deselectAllButton = (FrameLayout) findViewById(R.id.DeselectAll);
        this.imageGrid = (GridView) findViewById(R.id.gvimg);
        this.albumThumb = (ImageView) findViewById(R.id.albumThumb);
        this.borderImage = (ImageView) findViewById(R.id.borderimg);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rr);
        ImageView imageView = (ImageView) findViewById(R.id.imglock);
        selectImage = (ImageView) findViewById(R.id.imgselect);
        closeImage = (ImageView) findViewById(R.id.imgclose);
        this.getSelectedButton = (FrameLayout) findViewById(R.id.GetSelected);
        backImage = (ImageView) findViewById(R.id.back1);
        backImage.setOnClickListener(new ImageBackClickListener(this));
        // The static layout setting decides whether the whole rr container is shown.
        if (MyPrefrenceManager.isLayoutEnabled()) {
            this.rootLayout.setVisibility(View.VISIBLE);
        } else {
            this.rootLayout.setVisibility(View.GONE);
        }
        // Both thumbnail views get a square side of screenWidth*120/480, a quarter of the width;
        // for example 1080 * 120 / 480 = 270 px. The value w is computed but not used.
        int w = (AppConstants.screenHeight * 120) / 480;
        int h = (AppConstants.screenWidth * 120) / 480;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(h, h);
        params.addRule(13);
        params.setMargins(2, 2, 2, 2);
        this.albumThumb.setLayoutParams(params);
        this.borderImage.setLayoutParams(params);
        // albumName is the only input for choosing images; the same extra is read again below for
        // the title.
        String albumName = getIntent().getStringExtra("albumName");

        ArrayList mediaItems = new ArrayList();

        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only the path, display name and size columns are requested. The LIKE pattern is built by
        // PathStrings.join from albumName and "%" parts, so rows are matched on their file path,
        // not on the bucket name.
        Cursor query = getContentResolver().query(externalContentUri, new String[]{"_data", "_display_name", "_size"}, "_data like ? ", new String[]{PathStrings.join("%", albumName, "%")}, null);
        try {
            query.moveToFirst();
            do {
                // Each row becomes a MediaItem holding the file path and display name, with both
                // Boolean arguments set to true and an empty last argument.
                mediaItems.add(new MediaItem(query.getString(query.getColumnIndexOrThrow("_data")), Boolean.valueOf(true), query.getString(query.getColumnIndexOrThrow("_display_name")), Boolean.valueOf(true), ""));
            } while (query.moveToNext());
            // Newest entries first
            ArrayList arrayList = new ArrayList<>();
            // The index walks from the last element down to 0, so [a, b, c] becomes [c, b, a].
            for (int size = mediaItems.size() - 1; size > -1; size--) {
                arrayList.add(mediaItems.get(size));
            }
            mediaItems = arrayList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor whether or not reading succeeded.
            if (query != null) {
                query.close();
            }
        }
        images = mediaItems;
        this.albumNameText.setText(getIntent().getStringExtra("albumName"));
        // Shows the item count followed by " Picture"; for example, 12 images give "12 Picture".
        this.countText.setText(new StringBuilder(String.valueOf(String.valueOf(images.size()))).append(" Picture").toString());
        new BitmapFactory.Options().inJustDecodeBounds = true;
        // With no images, the screen shows the empty message and hides the grid and the
        // GetSelected button. The early return also skips the adapter, the button listeners,
        // sensor registration and the icon sizing below.
        if (images.size() < 1) {
            findViewById(R.id.txtNoImage).setVisibility(View.VISIBLE);
            findViewById(R.id.GetSelected).setVisibility(View.GONE);
            this.imageGrid.setVisibility(View.GONE);
            return;
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(getApplicationContext()).load(((MediaItem) images.get(0)).path).centerCrop()).error((int) R.drawable.error_image)).into(this.albumThumb);
        // The last argument is this activity, which lets the adapter call back into
        // onSelectedCountChanged.
        ImageGridAdapter imageAdapter = new ImageGridAdapter(this, images, false, this);
        adapter = imageAdapter;
        this.imageGrid.setAdapter(imageAdapter);
        this.getSelectedButton.setOnClickListener(new ImageGetSelectedClickListener(this));
        this.selectAllButton.setOnClickListener(new ImageSelectAllClickListener(this));
        this.deselectAllButton.setOnClickListener(new ImageDeselectAllClickListener(this));
        try {
            // If the sensor list is empty, get(0) throws and the empty catch swallows it.
            // sensorManager may already be set by then, but no listener is registered.
            if (this.prefs.getBoolean("faceDown", false)) {
                this.pendingAction = this.prefs.getInt("selectedPos", 0);
                this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                this.faceDownSensor = (Sensor) this.sensorManager.getSensorList(1).get(0);
                this.sensorManager.registerListener(this.faceDownListener, this.faceDownSensor, 3);
            }
        } catch (Exception e2) {
        }
        // Icon sizes scale from a 1080x1920 reference. A 1080x1920 screen gets 90x80 px; a
        // 720x1280 screen gets 60x53, because 1280 * 80 / 1920 is 53.33 and integer division
        // truncates it.
        FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 90) / 1080, (getResources().getDisplayMetrics().heightPixels * 80) / 1920);
        imageLayout.gravity = Gravity.CENTER;
        selectImage.setLayoutParams(imageLayout);
        closeImage.setLayoutParams(imageLayout);
    }

    public void onDestroy() {
        // The null check covers the case where the face-down preference was off or onCreate
        // returned early, leaving sensorManager unset.
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.faceDownListener);
        }
        getWindow().clearFlags(128);
        super.onDestroy();
    }

    public void onPause() {
        // Sets the exit animation before the superclass pauses.
        overridePendingTransition(0, R.anim.exit);
        super.onPause();
    }

    public void onResume() {
        overridePendingTransition(R.anim.activitychange, 17432577);
        // Any return after onStop lands here. The flag is cleared first, then Calculator_Activity
        // is started and this screen is finished, so going back to the grid always passes through
        // the calculator screen.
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
        // Runs on every stop, including stops caused by this screen's own startActivity calls in
        // the face-down listener, so the next resume relocks.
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
        // The superclass result is always returned, so key handling otherwise stays at the
        // default.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads only the third axis of each event (values[2]); the other values and accuracy changes
     * are ignored.
     */
    public final SensorEventListener faceDownListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                float z = sensorEvent.values[2];
                // Device lying face down
                if (!((z > 9.0f && z < 10.0f) || z <= -10.0f || z >= -9.0f)) {
                    if (!NewImagePhotoActivity.this.actionDone) {
                        NewImagePhotoActivity.this.actionDone = true;
                        // pendingAction is compared with 1, 2 and 0 in turn, and only the matching
                        // branch starts an activity. Any exception, such as parsing a null URL, is
                        // dropped by the outer catch.
                        if (NewImagePhotoActivity.this.pendingAction == 1) {
                            AppConstants.launchApp(NewImagePhotoActivity.this.getApplicationContext(), NewImagePhotoActivity.this.getPackageManager(), NewImagePhotoActivity.this.prefs.getString("Package_Name", null));
                        }
                        if (NewImagePhotoActivity.this.pendingAction == 2) {
                            NewImagePhotoActivity.this.selectedUrl = NewImagePhotoActivity.this.prefs.getString("URL_Name", null);
                            NewImagePhotoActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(NewImagePhotoActivity.this.selectedUrl)));
                        }
                        if (NewImagePhotoActivity.this.pendingAction == 0) {
                            Intent homeIntent = new Intent("android.intent.action.MAIN");
                            homeIntent.addCategory("android.intent.category.HOME");
                            homeIntent.setFlags(268435456);
                            NewImagePhotoActivity.this.startActivity(homeIntent);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };

}
