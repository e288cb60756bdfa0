/*
 * Lists the device's videos grouped into albums and opens a chosen album in NewVidePhotoActivity.
 * onCreate binds the views, creates mediaItems and starts LoadAlbumsTask, whose background step
 * loadAlbums queries MediaStore and fills buckets and mediaItems; onPostExecute then binds
 * mediaItems to the list through AlbumAdapter. A row click starts the album screen with request
 * code 800, and onActivityResult forwards a successful result to this screen's caller and
 * finishes. onStop arms returnToCalculator, and onResume, when it is armed, replaces this screen
 * with Calculator_Activity, so leaving and coming back goes through the lock screen; an optional
 * accelerometer listener reacts to the phone being laid face down.
 */
package com.daltenia.hide.photo.videolock.activity;

import app.shared.text.PathUtils;
import app.vault.main.core.base.listeners.LoadErrorRunnable;
import app.vault.main.core.base.listeners.BackClickListener2;
import app.vault.main.core.base.ads.AdBannerHelper;
import app.vault.main.core.base.ui.adapter.AlbumAdapter;
import app.vault.main.core.base.model.AlbumBucket;
import app.vault.main.core.base.model.MediaItem;
import app.vault.main.core.base.utils.AppConstants;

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
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.BaseThemedActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;

import java.util.ArrayList;

public class NewVideoAlbumActivity extends BaseThemedActivity implements AdapterView.OnItemClickListener {
    /**
     * Set on the first face-down reading so the exit action runs once; nothing in this class
     * resets it, so later readings are ignored for the life of the activity.
     */
    public boolean actionTriggered;
    public AlbumAdapter albumAdapter;
    public ImageView bck;
    /**
     * Scratch result of the album search in loadAlbums: true when the current row's album is
     * already in buckets. As a field it keeps its last value whenever the search loop does not
     * run.
     */
    public boolean bucket;
    /**
     * Copied from the "selectedPos" preference: 0 opens the home screen, 1 launches the package in
     * "Package_Name", 2 opens the URL in "URL_Name"; any other value does nothing.
     */
    public int launchMode;
    public ListView listView = null;
    /**
     * One entry per album, built from the first row seen for it; list positions map straight onto
     * these entries in onItemClick.
     */
    public ArrayList<MediaItem> mediaItems;
    public SharedPreferences prefs;
    public RelativeLayout rel;
    /**
     * Request code for the album screen; onActivityResult matches on it both to forward results
     * and to disarm returnToCalculator.
     */
    public int requestCode = 800;
    /**
     * Armed by onStop and consumed by onResume; any path that returns to this screen normally must
     * clear it first, or the user lands on the lock screen.
     */
    public boolean returnToCalculator = false;
    public TextView titleText;
    public TextView tvload;

    /**
     * Runs loadAlbums off the UI thread, with the loading label shown before and the list bound
     * after.
     */
    public class LoadAlbumsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            tvload.setVisibility(View.VISIBLE);
            tvload.setText("Loading gallery...");
            // After 5 s, if some albums are already collected and the label is still visible,
            // fades in a second message; once onPostExecute has hidden the label this does
            // nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaItems.size() > 0 && tvload.getVisibility() == View.VISIBLE) {
                        tvload.startAnimation(AnimationUtils.loadAnimation(NewVideoAlbumActivity.this, R.anim.fade_in));
                        tvload.setText("just few moments more..");
                    }
                }
            }, 5000L);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                loadAlbums();
            } catch (Exception e) {
                // Any exception from loadAlbums, such as a missing column or a null cursor, lands
                // here and is handed to LoadErrorRunnable on the UI thread; onPostExecute still
                // runs with whatever was collected.
                runOnUiThread(new LoadErrorRunnable(this));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // An empty result leaves the label visible with a no-videos message and no adapter is
            // created.
            if (mediaItems.size() < 1) {
                tvload.setText("No Videos");
            } else {
                albumAdapter = new AlbumAdapter(NewVideoAlbumActivity.this, mediaItems);
                listView.setAdapter(albumAdapter);
                tvload.setVisibility(View.GONE);
            }
        }
    }

    // Face-down gesture: leaves the vault by opening the chosen app, URL or the home screen.
    public SensorEventListener sensorEvent = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            try {
                float z = event.values[2];
                // Only -10 < z < -9 passes, since any such z also satisfies the first clause; the
                // accelerometer z axis points out of the screen, so a phone lying face down reads
                // about -9.8 and passes, while face up (+9.8) or a hard shake (-10.5) does not.
                if ((z <= 9.0f || z >= 10.0f) && z > -10.0f && z < -9.0f && !actionTriggered) {
                    actionTriggered = true;
                    // The three checks are independent, but launchMode holds one value so at most
                    // one fires; actionTriggered is already set even if the launch then fails.
                    if (launchMode == 1) {
                        AppConstants.launchApp(NewVideoAlbumActivity.this.getApplicationContext(), NewVideoAlbumActivity.this.getPackageManager(), prefs.getString("Package_Name", null));
                    }
                    if (launchMode == 2) {
                        urlToOpen = prefs.getString("URL_Name", null);
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlToOpen)));
                    }
                    if (launchMode == 0) {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        // FLAG_ACTIVITY_NEW_TASK, with the MAIN action and HOME category, brings
                        // up the launcher.
                        intent.setFlags(268435456);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Only set when the face-down preference is on; onDestroy checks it for null before
     * unregistering.
     */
    public SensorManager sm;
    public String urlToOpen;

    /**
     * Album name mapped to all its video paths; cleared and rebuilt by each loadAlbums call.
     */
    public ArrayList<AlbumBucket> buckets = new ArrayList<>();
    public Sensor yo;

    /**
     * Groups all external videos by bucket_display_name, newest first. For each row it searches
     * buckets linearly for the same name; on a hit it replaces that album's paths with a copy plus
     * the new path, otherwise it adds a new AlbumBucket and one MediaItem named by the path's last
     * segment. Example: rows (A,v3), (B,v2), (A,v1) give buckets A=[v3,v1], B=[v2] and mediaItems
     * [v3 in A, v2 in B], so each album's item is its newest video.
     */
    public ArrayList<AlbumBucket> loadAlbums() {
        this.buckets.clear();
        // Only the file path and album name columns are read; the datetaken DESC order is what
        // makes each album's first row its newest video.
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, "datetaken DESC");
        try {
        int idx_data = cursor.getColumnIndexOrThrow("_data");
        int idx_bucket_display_name = cursor.getColumnIndexOrThrow("bucket_display_name");
        int index = 0;
        while (cursor.moveToNext()) {
            String file_path = cursor.getString(idx_data);
            for (int i = 0; i < this.buckets.size(); i++) {
                if (((AlbumBucket) this.buckets.get(i)).name.equals(cursor.getString(idx_bucket_display_name))) {
                    this.bucket = true;
                    index = i;
                    break;
                } else {
                    this.bucket = false;
                }
            }
            if (this.bucket) {
                ArrayList<String> thumbStringArrayList = new ArrayList<>();
                thumbStringArrayList.addAll(((AlbumBucket) this.buckets.get(index)).paths);
                thumbStringArrayList.add(file_path);
                ((AlbumBucket) this.buckets.get(index)).paths = thumbStringArrayList;
            } else {
                ArrayList<String> new_bucket = new ArrayList<>();
                new_bucket.add(file_path);
                AlbumBucket bucketClass = new AlbumBucket();
                bucketClass.name = cursor.getString(idx_bucket_display_name);
                bucketClass.paths = new_bucket;
                this.buckets.add(bucketClass);
                this.mediaItems.add(new MediaItem(PathUtils.lastSegment(file_path, "/"), false, cursor.getString(idx_bucket_display_name), false, file_path));
            }
        }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        for (int j = 0; j < this.buckets.size(); j++) {
            for (int l = 0; l < ((AlbumBucket) this.buckets.get(j)).paths.size(); l++) {
            }
        }
        return this.buckets;
    }

    /**
     * Android delivers this before onResume, so clearing returnToCalculator here keeps a normal
     * return from the album screen from sending the user to the lock screen. RESULT_OK (-1) with
     * data is passed up to this screen's caller and the screen finishes.
     */
    @Override
    public void onActivityResult(int requestCode2, int resultCode, Intent data) {
        if (requestCode2 == this.requestCode && resultCode == -1 && data != null) {
            setResult(-1, data);
            this.returnToCalculator = false;
            finish();
        }
        if (requestCode2 == this.requestCode) {
            this.returnToCalculator = false;
        }
        super.onActivityResult(requestCode2, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        this.returnToCalculator = false;
        // Clears the static unlocked flag on Calculator_Activity as the user backs out of the
        // vault.
        Calculator_Activity.unlocked = false;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on (128) and goes fullscreen (1024); onDestroy clears the
        // keep-screen-on flag.
        getWindow().addFlags(128);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_new_video_album);
        this.tvload = (TextView) findViewById(R.id.tvLoading);
        this.listView = (ListView) findViewById(R.id.lv);
        this.bck = (ImageView) findViewById(R.id.backgal);
        this.titleText = (TextView) findViewById(R.id.textView1);
        this.rel = (RelativeLayout) findViewById(R.id.rr);
        AdBannerHelper.loadBanner(this, (LinearLayout) findViewById(R.id.adcontainer));
        if (MyPrefrenceManager.isOpacityEnabled()) {
            this.rel.setVisibility(View.VISIBLE);
        } else {
            this.rel.setVisibility(View.GONE);
        }
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.titleText.setText("Video");
        PowerManager powerManager = (PowerManager) getSystemService("power");
        TelephonyManager telephony = (TelephonyManager) getSystemService("phone");
        this.listView.setOnItemClickListener(this);
        // mediaItems must exist before the task starts, because both loadAlbums and the delayed
        // message in onPreExecute read it.
        this.mediaItems = new ArrayList<>();
        new LoadAlbumsTask().execute(new Void[0]);
        try {
            if (this.prefs.getBoolean("faceDown", false)) {
                this.launchMode = this.prefs.getInt("selectedPos", 0);
                this.sm = (SensorManager) getSystemService("sensor");
                // Takes the first accelerometer (type 1) at the normal rate (3); with no
                // accelerometer, get(0) throws and the catch leaves the gesture off.
                this.yo = this.sm.getSensorList(1).get(0);
                this.sm.registerListener(this.sensorEvent, this.yo, 3);
            }
        } catch (Exception e) {
        }
        this.bck.setOnClickListener(new BackClickListener2(this));
    }

    @Override
    public void onDestroy() {
        if (this.sm != null) {
            this.sm.unregisterListener(this.sensorEvent);
        }
        getWindow().clearFlags(128);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        try {
            // The position indexes mediaItems, which holds one entry per album, so the album name
            // passed is that of the clicked row.
            Intent intent = new Intent(getApplicationContext(), NewVidePhotoActivity.class);
            intent.putExtra("albumName", ((MediaItem) this.mediaItems.get(position)).albumName);
            startActivityForResult(intent, this.requestCode);
        } catch (Exception e) {
            // If the first start throws, it is retried once with FLAG_ACTIVITY_NEW_TASK; an
            // exception here is not caught.
            Intent intent2 = new Intent(getApplicationContext(), NewVidePhotoActivity.class);
            intent2.putExtra("albumName", ((MediaItem) this.mediaItems.get(position)).albumName);
            intent2.setFlags(268435456);
            startActivityForResult(intent2, this.requestCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 3 && keyCode == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    // Coming back from the background sends the user to the calculator lock screen.
    @Override
    public void onResume() {
        if (this.prefs == null) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        // The flag is consumed before starting Calculator_Activity with NEW_TASK and CLEAR_TOP,
        // and this screen finishes so back does not return to it.
        if (this.returnToCalculator) {
            this.returnToCalculator = false;
            Intent intent = new Intent(getApplicationContext(), Calculator_Activity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Any stop arms the flag, including the home button, screen off or starting the album
        // screen, which is why onActivityResult clears it again.
        this.returnToCalculator = true;
        super.onStop();
    }
}
