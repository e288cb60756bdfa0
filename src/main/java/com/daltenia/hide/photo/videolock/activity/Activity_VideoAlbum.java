/*
 * Lists the device's videos grouped by folder, opens the chosen folder in Activity_VidePhoto and
 * passes that screen's result back to whoever started this one. A LoadGallery task reads
 * MediaStore off the UI thread through fn_imagespath, which fills imagesImageModels and
 * integerArrayList at matching indexes for Adapter_MyGrid. A banner ad is shown at the bottom.
 * When the "faceDown" preference is on, an accelerometer listener runs a chosen action once the
 * phone is turned face down. mCheckMain is set in onStop and checked in onResume, so coming back
 * after a stop leads to the calculator screen unless something cleared the flag first.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGrid;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.listeners.VideoAlbumBackClickListener;
import app.listeners.VideoAlbumErrorRunnable;
import app.listeners.VideoAlbumLoadingRunnable;
import app.model.LabeledEntry;
import app.model.NameList;
import app.constants.FileUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class Activity_VideoAlbum extends ActivityBaseThemed implements AdapterView.OnItemClickListener {
    /**
     * Request code used when opening a folder in onItemClick and matched again in
     * onActivityResult.
     */
    public final int REQVIDEOS = 800;
    public ListView listView;
    /**
     * mIsOpened makes the face-down action fire at most once for each instance of this activity,
     * because no shown code sets it back to false.
     */
    public boolean mCheckMain = false, mIsOpened;
    public TextView mTxtLoading;

    /**
     * Face-down action read from "selectedPos": 0 goes to the home screen, 1 launches the app
     * stored in "Package_Name", and 2 opens the "URL_Name" link.
     */
    public int mNewPosition;

    public SharedPreferences sharedPreferences;
    public SensorManager manager;
    private SensorEventListener sensorListener;
    public RelativeLayout relativeLayout;
    /**
     * Scratch flag for fn_imagespath that says whether the current row's folder already has an
     * entry. It is only reset inside the search loop, which is skipped while the list is empty,
     * but it starts false, so the first row still creates an entry.
     */
    public boolean booleanFolder;

    /**
     * One NameList per folder name, in the order folders are first met, each holding that folder's
     * video paths.
     */
    public final ArrayList<NameList> model_videoArrayList = new ArrayList<>();
    /**
     * Holds one count per folder, at the same index as the folder's LabeledEntry in
     * imagesImageModels, and both lists are handed to the adapter together.
     */
    public final ArrayList<Integer> integerArrayList = new ArrayList<>();
    /**
     * One LabeledEntry per folder. onItemClick reads the title at the clicked position, so this
     * list's order must match the adapter's rows.
     */
    public ArrayList<LabeledEntry> imagesImageModels;

    /**
     * Converts the screen width to dp for the adaptive banner. For example, 1080 px at density
     * 2.75 gives 392.7, which the int cast cuts to 392.
     */
    private AdSize getAdSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * The container is hidden when the ad fails and shown once one loads, so no empty strip stays
     * on screen.
     */
    private void loadBanner(Activity activity, AdView adView, RelativeLayout linearLayout) {
        adView.setAdSize(getAdSize(activity));
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                linearLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Must run after setContentView, since findViewById only finds views once the layout is
     * inflated.
     */
    public void InitById() {
        mTxtLoading = findViewById(R.id.tvLoading);
        listView = findViewById(R.id.lv);
        relativeLayout = findViewById(R.id.rr);
    }

    /**
     * The AdView is added to the container before loading, so loadBanner's listener can show or
     * hide that container.
     */
    public void LoadAds(Activity activity, RelativeLayout linearLayout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(MyManagerPrefrence.getBannerId());
        linearLayout.addView(adView);
        loadBanner(activity, adView, linearLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the album screen returns data, this screen forwards it unchanged and closes. That
        // way the caller of this activity receives the chosen result directly.
        if (requestCode == REQVIDEOS && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            mCheckMain = false;
            finish();
        }
        // This screen was stopped while the folder screen was open, so onStop set mCheckMain.
        // Clearing it here, even for a cancelled result, keeps onResume from sending the user to
        // the calculator when they simply come back.
        if (requestCode == REQVIDEOS) {
            mCheckMain = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back leaves this screen on purpose, so the redirect flag and the calculator's static
        // flag are cleared before it closes.
        mCheckMain = false;
        Activity_Calculator.mCheck = false;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme is set before setContentView so the layout inflates with the dark or light style
        // picked from preferences.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_new_video_album);
        InitById();
        RelativeLayout linearLayout = findViewById(R.id.adcontainer);
        LoadAds(this, linearLayout);

        // The "opacity" preference decides whether relativeLayout is shown at all.
        if (MyManagerPrefrence.getOpacity()) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        TextView textView = findViewById(R.id.textView1);

        textView.setText("Video");

        listView.setOnItemClickListener(this);
        // Must exist before the task starts, because fn_imagespath adds to it from the background
        // thread.
        imagesImageModels = new ArrayList<>();
        new LoadGallery().execute();

        try {
            if (sharedPreferences.getBoolean("faceDown", false)) {
                mNewPosition = sharedPreferences.getInt("selectedPos", 0);
                manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                // The listener is kept in a field so onDestroy can unregister exactly this
                // instance.
                manager.registerListener(sensorListener = new SensorEventListener() {
                    @SuppressWarnings("deprecation")
                    public void onAccuracyChanged(Sensor sensor, int i) {
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onSensorChanged(SensorEvent sensorEvent) {
                        try {
                            // values[2] is acceleration along the axis out of the screen, in m/s².
                            // It reads about +9.8 when the phone lies face up and about -9.8 when
                            // it lies face down.
                            float f2 = sensorEvent.values[2];
                            // A phone lying face up does nothing.
                            if (f2 > 9.0f && f2 < 10.0f) {
                                return;
                            }
                            // Face down and not yet triggered: only one of the three branches
                            // below can match mNewPosition.
                            if (f2 > -10.0f && f2 < -9.0f && !mIsOpened) {
                                mIsOpened = true;
                                if (mNewPosition == 1) {
                                    FileUtils.launchApp(getApplicationContext(), getPackageManager(), sharedPreferences.getString("Package_Name", null));
                                }
                                if (mNewPosition == 2) {
                                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sharedPreferences.getString("URL_Name", null))));
                                }
                                if (mNewPosition == 0) {
                                    Intent intent = new Intent("android.intent.action.MAIN");
                                    intent.addCategory("android.intent.category.HOME");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0), 3);
            }
        } catch (Exception e) {
        }

        findViewById(R.id.backgal).setOnClickListener(new VideoAlbumBackClickListener(this));
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both are set only when the face-down listener was registered, so without that preference
        // nothing is unregistered.
        if (manager != null && sensorListener != null) {
            manager.unregisterListener(sensorListener);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes imagesImageModels, which is the same list the adapter shows. If
        // starting fails, the catch tries again with NEW_TASK.
        try {
            Intent paleActivity = new Intent(getApplicationContext(), Activity_VidePhoto.class);
            paleActivity.putExtra("albumName", imagesImageModels.get(i).title);
            startActivityForResult(paleActivity, REQVIDEOS);
        } catch (Exception e) {
            Intent paleActivity = new Intent(getApplicationContext(), Activity_VidePhoto.class);
            paleActivity.putExtra("albumName", imagesImageModels.get(i).title);
            paleActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(paleActivity, REQVIDEOS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {

                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        // onCreate normally sets this already. The check covers an onResume that finds it null.
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }

        // mCheckMain is true only after onStop ran without a later clear by back, onActivityResult
        // or the face-down path. In that case the user is sent back to the calculator screen and
        // this one closes.
        if (mCheckMain) {
            mCheckMain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        // Runs on every stop, including when this screen opens the folder screen, which is why
        // onActivityResult clears it again.
        mCheckMain = true;
        super.onStop();
    }

    /**
     * Queries every external video for its path and folder name, newest DATE_TAKEN first, and
     * groups rows by folder name. The first row of each new folder also adds a LabeledEntry and a
     * file count, so that folder's newest video becomes its entry's path. Only
     * model_videoArrayList is cleared here, so the other two lists stay aligned only because this
     * runs once per onCreate.
     */
    public ArrayList<NameList> fn_imagespath() {

        this.model_videoArrayList.clear();
        final String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        final String orderBy = MediaStore.Video.Media.DATE_TAKEN;

        // If the query returns null, getColumnIndexOrThrow below throws, and doInBackground
        // catches it and posts the error runnable.
        Cursor cursor = getApplicationContext().getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy + " DESC");
        try {
        int columnIndexFolderName = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int j = 0;
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

            // Linear search by folder name. StringUtils.equals treats two null names as equal, so
            // videos without a folder name share one group.
            for (int i = 0; i < model_videoArrayList.size(); i++) {
                if (StringUtils.equals(model_videoArrayList.get(i).header, cursor.getString(columnIndexFolderName))) {
                    booleanFolder = true;
                    j = i;
                    break;
                } else {
                    booleanFolder = false;
                }
            }
            // Known folder: its path list is copied, extended with this path and stored back.
            if (booleanFolder) {

                ArrayList<String> al_path = new ArrayList<>();
                al_path.addAll(model_videoArrayList.get(j).items);
                al_path.add(absolutePathOfImage);
                model_videoArrayList.get(j).items = al_path;
            } else {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.add(absolutePathOfImage);
                NameList obj_model = new NameList();
                obj_model.header = cursor.getString(columnIndexFolderName);
                obj_model.items = al_path;
                model_videoArrayList.add(obj_model);

                // Cuts the file name off the path, so "/storage/emulated/0/Movies/a.mp4" becomes
                // "/storage/emulated/0/Movies".
                String parentPath = StringUtils.substringBeforeLast(absolutePathOfImage, "/");
                File f = new File(parentPath);
                // listFiles returns null if the directory can't be read. Such a folder counts 0.
                File[] files = f.listFiles();
                ArrayList<Integer> integerArrayList = new ArrayList<>();

                // Counts the directory's files by suffix, and the check is case-sensitive: "a.mp4"
                // counts but "a.MP4" does not. Only the list's size is used afterwards.
                for (int x = 0; files != null && x < files.length; x++) {
                    if (files[x].getName().endsWith(".mp4") || files[x].getName().endsWith(".mov") || files[x].getName().endsWith(".wmv") ||
                            files[x].getName().endsWith(".avi") || files[x].getName().endsWith(".AVCHD") || files[x].getName().endsWith(".MKV") ||
                            files[x].getName().endsWith(".mkv") || files[x].getName().endsWith(".WEBM") || files[x].getName().endsWith(".HTML5")) {

                        integerArrayList.add(0);
                    }
                }

                // Appended right before the LabeledEntry below, so both lists gain one element per
                // new folder and keep the same indexes.
                this.integerArrayList.add(integerArrayList.size());

                LabeledEntry obj_model1 = new LabeledEntry(parentPath, false, cursor.getString(columnIndexFolderName), false, absolutePathOfImage);
                imagesImageModels.add(obj_model1);
            }
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return model_videoArrayList;
    }

    /**
     * onPreExecute shows the loading text on the UI thread, doInBackground runs fn_imagespath, and
     * onPostExecute either sets the adapter or shows "No Videos".
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadGallery extends AsyncTask<Void, Void, Void> {
        public final Activity_VideoAlbum activity = Activity_VideoAlbum.this;

        @Override
        public Void doInBackground(Void... voids) {
            try {
                fn_imagespath();
            } catch (Exception e) {
                // The scan error is reported on the UI thread. onPostExecute still runs afterwards
                // with whatever entries were gathered.
                runOnUiThread(new VideoAlbumErrorRunnable(this));
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // An empty list, including after a failed scan, leaves the label visible with "No
            // Videos".
            if (imagesImageModels.size() < 1) {
                mTxtLoading.setText("No Videos");
            } else {
                listView.setAdapter(new Adapter_MyGrid(Activity_VideoAlbum.this, imagesImageModels, integerArrayList));
                mTxtLoading.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPreExecute() {
            mTxtLoading.setVisibility(View.VISIBLE);
            mTxtLoading.setText("Loading gallery...");
            // onPreExecute runs on the UI thread, so this Handler posts the runnable to the main
            // looper after 5000 ms.
            new Handler().postDelayed(new VideoAlbumLoadingRunnable(this), 5000);
            super.onPreExecute();
        }
    }
}
