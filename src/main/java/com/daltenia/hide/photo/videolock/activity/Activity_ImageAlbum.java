/*
 * Lists the device's image folders, opens the chosen folder in Activity_ImagePhoto and passes that
 * screen's result back to the caller. onCreate creates imagesImageModels and starts the Animation
 * task. The task runs getPicturePaths off the main thread to fill imagesImageModels and the
 * matching per-folder counts in integerArrayList, and its onPostExecute hands both lists to the
 * adapter. onStop sets mCheckmain, and the next onResume then reopens Activity_Calculator, unless
 * onActivityResult has cleared the flag after the photo screen returns. A banner ad fills the ad
 * container, and an optional accelerometer listener acts when the phone is turned face down.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGridAlbum;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.listeners.AlbumsErrorRunnable;
import app.listeners.ImageAlbumBackClickListener;
import app.listeners.LoadingTextRunnable;
import app.model.LabeledEntry;
import app.constants.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class Activity_ImageAlbum extends ActivityBaseThemed implements AdapterView.OnItemClickListener{
    /**
     * Static so other classes can read them; onCreate and onConfigurationChanged keep mIsLandscape
     * matching the current orientation and reset mIsTab to false.
     */
    public static boolean mIsTab = false;
    public static boolean mIsLandscape = false;
    public SharedPreferences sharedPreferences;
    /**
     * One entry per distinct image folder, added on the background thread; entry i belongs with
     * integerArrayList entry i.
     */
    public ArrayList<LabeledEntry> imagesImageModels;
    public ListView listView;
    public TextView mTxtLoading;
    public RelativeLayout relativeLayout;
    public String urlinput;
    /**
     * Latched by the face-down listener so its action fires once and not on every later sensor
     * event while the flag stays true.
     */
    public boolean mIsOpened;

    /**
     * Request code for Activity_ImagePhoto; onActivityResult matches on it to forward the result
     * and clear mCheckmain.
     */
    public final int REQPHOTOS = 900;
    /**
     * Number of image files in each folder, appended in the same order as imagesImageModels.
     */
    public final ArrayList<Integer> integerArrayList = new ArrayList<>();

    /**
     * Set in onStop and checked in onResume, so coming back from the background sends the user to
     * the calculator screen.
     */
    public boolean mCheckmain=false;

    /**
     * Action read from "selectedPos": 0 shows the home screen, 1 launches the stored package, 2
     * opens the stored URL; other values do nothing.
     */
    public int mNewPosition;

    // When the device is laid face down, runs the configured action once
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @SuppressLint("WrongConstant")
        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                // Z-axis acceleration in m/s²; lying face up reads about +9.8 and face down about
                // -9.8.
                float f = sensorEvent.values[2];
                // Example: f = -9.8 passes this test and the next, so the action fires; f = 9.8
                // fails here; f = 0 passes here but fails the next test.
                if (f <= 9.0f || f >= 10.0f) {
                    if (f > -10.0f && f < -9.0f && !mIsOpened) {
                        mIsOpened = true;
                        if (mNewPosition == 1) {
                            FileUtils.launchApp(getApplicationContext(), getPackageManager(), sharedPreferences.getString("Package_Name", null));
                        }
                        if (mNewPosition == 2) {
                            urlinput = sharedPreferences.getString("URL_Name", null);
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlinput)));
                        }
                        if (mNewPosition == 0) {
                            // Mode 0 brings the launcher's home screen to the front over this app.
                            Intent intent = new Intent("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.HOME");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    public SensorManager manager;

    public void InitById() {
        listView = findViewById(R.id.lv);
        mTxtLoading = findViewById(R.id.tvLoading);
        relativeLayout = findViewById(R.id.rr);
    }

    public class Animation extends AsyncTask<Void, Void, Void> {
        public final Activity_ImageAlbum activity = Activity_ImageAlbum.this;

        public void onPreExecute() {
            mTxtLoading.setVisibility(View.VISIBLE);
            mTxtLoading.setText("Loading gallery...");
            // The Handler is created on the main thread here, so LoadingTextRunnable runs there 5
            // seconds later and receives this task.
            new Handler().postDelayed(new LoadingTextRunnable(this), 5000);
            super.onPreExecute();
        }

        public Void doInBackground(Void... voidArr) {
            try {
                // Runs on a worker thread and adds to both lists; onPostExecute reads them later
                // on the main thread.
                getPicturePaths();
            } catch (Exception e) {
                // Errors inside getPicturePaths are mostly caught there; anything that escapes is
                // reported on the main thread through AlbumsErrorRunnable.
                runOnUiThread(new AlbumsErrorRunnable(this));
            }
            return null;
        }

        public void onPostExecute(Void result) {
            // With no folders found the label shows "No Images" and the list gets no adapter.
            if (imagesImageModels.size() < 1) {
                mTxtLoading.setText("No Images");
                return;
            }
            mTxtLoading.setVisibility(View.GONE);
            // The adapter gets both lists, which line up by index.
            listView.setAdapter(new Adapter_MyGridAlbum(Activity_ImageAlbum.this, imagesImageModels, true, integerArrayList));
        }
    }

    public void LoadAds(final Activity activity, final RelativeLayout layout) {
        AdView adView2 = new AdView(activity);
        adView2.setAdUnitId(MyManagerPrefrence.getBannerId());
        layout.addView(adView2);
        // The ad container is shown only after an ad loads and is hidden if loading fails.
        loadBanner(activity, adView2, layout);
    }

    private void loadBanner(Activity activity, AdView adView, final RelativeLayout linearLayout) {
        // The size must be set before loadAd is called.
        adView.setAdSize(getAdSize(activity));
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                linearLayout.setVisibility(RelativeLayout.VISIBLE);
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                linearLayout.setVisibility(RelativeLayout.GONE);
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
            }

            public void onAdClicked() {
            }
        });
    }

    private AdSize getAdSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Adaptive banner width in dp is the screen width in pixels divided by density; for
        // example, 1080 px at density 2.625 gives 411 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful pick with data is passed on to whoever started this screen, and this screen
        // closes.
        if (requestCode == REQPHOTOS && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            mCheckmain = false;
            finish();
        }
        // Cleared for every REQPHOTOS result. onActivityResult runs before onResume, so returning
        // from the photo screen (which caused onStop here) does not relock.
        if (requestCode == REQPHOTOS) {
            mCheckmain = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        // Clears the calculator screen's static flag before this screen closes.
        Activity_Calculator.mCheck = false;
        super.onBackPressed();
    }

    public void onConfigurationChanged(Configuration configuration) {
        mIsTab = false;
        mIsLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        super.onConfigurationChanged(configuration);
    }

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView so that the inflated views use it.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_new_video_album);
        InitById();
        listView.setOnItemClickListener(this);
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        mIsTab = false;
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The banner is placed in R.id.adcontainer, and that container's visibility follows the
        // ad's load result.
        LoadAds(this, (RelativeLayout) findViewById(R.id.adcontainer));
        findViewById(R.id.backgal).setOnClickListener(new ImageAlbumBackClickListener(this));
        // The getOpacity preference decides whether the R.id.rr layout is shown.
        if (MyManagerPrefrence.getOpacity()) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        // Must exist before the task starts, because the worker thread adds to it and
        // onPostExecute reads its size.
        imagesImageModels = new ArrayList();
        //noinspection deprecation
        new Animation().execute();
        try {
            if (sharedPreferences.getBoolean("faceDown", false)) {
                // With no stored choice the default 0 selects the home-screen action.
                mNewPosition = sharedPreferences.getInt("selectedPos", 0);
                manager = (SensorManager) getSystemService(SENSOR_SERVICE);
                // Rate 3 is SENSOR_DELAY_NORMAL; get(0) throws on a device with no accelerometer,
                // and the catch below then leaves the feature off.
                manager.registerListener(sensorEventListener, manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0), 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        if (manager != null) {
            // Unregisters so that the listener stops receiving sensor events once the activity is
            // destroyed.
            manager.unregisterListener(sensorEventListener);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Passes the clicked entry's title as "albumName"; Activity_ImagePhoto treats that
            // extra as a directory path.
            Intent intent = new Intent(getApplicationContext(), Activity_ImagePhoto.class);
            intent.putExtra("albumName", this.imagesImageModels.get(position).title);
            startActivityForResult(intent, REQPHOTOS);
        } catch (Exception e) {
            // If the first start throws, it is retried with FLAG_ACTIVITY_NEW_TASK.
            Intent intent2 = new Intent(getApplicationContext(), Activity_ImagePhoto.class);
            intent2.putExtra("albumName", this.imagesImageModels.get(position).title);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent2, REQPHOTOS);
        }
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

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressLint("WrongConstant")
    public void onResume() {
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        // Set by onStop and not cleared by onActivityResult, so the user is returning from
        // outside; the app goes back to the calculator and this screen closes.
        if (mCheckmain) {
            mCheckmain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    public void onStop() {
        mCheckmain=true;
        super.onStop();
    }


    private ArrayList<LabeledEntry> getPicturePaths(){
        ArrayList<LabeledEntry> _just_interface_foraa = new ArrayList<>();
        // Reads the file path and bucket name of every image in MediaStore, and keeps only the
        // first row seen for each folder.
        Uri all_images_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI; //access external media images (SDCARD)
        String[] store_data = { MediaStore.Images.Media.DATA, //absolute path for image
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID };
        Cursor cursor = getContentResolver().query(all_images_uri, store_data, null, null,null);
        ArrayList<String> folders = new ArrayList<>();
        try{
            if(cursor != null)
                cursor.moveToFirst();
            do
            {
                String folder = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String datapath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                //extract folder path; a row whose path lacks its bucket name is skipped
                if (datapath.lastIndexOf(folder+"/") < 0) continue;
                // Example: datapath "/storage/emulated/0/DCIM/Camera/IMG_1.jpg" with folder
                // "Camera" gives prefix "/storage/emulated/0/DCIM/", and the next line makes
                // "/storage/emulated/0/DCIM/Camera/".
                String folderpaths =  datapath.substring(0,datapath.lastIndexOf(folder+"/"));
                folderpaths = folderpaths+folder+"/";
                // Only the first row from each folder path adds an entry, so every folder appears
                // once.
                if(!folders.contains(folderpaths)){

                    folders.add(folderpaths);
                    File getCount = new File(folderpaths);
                    // listFiles returns null for an unreadable folder; the loop guard then gives a
                    // count of 0.
                    File[] allfiles = getCount.listFiles();
                    ArrayList<Integer> integerArrayList1 = new ArrayList<>();
                    for (int i = 0; allfiles != null && i < allfiles.length; i++) {
                        // Counts only files directly in the folder with one of these eight exact
                        // suffixes; a mixed-case suffix such as ".Jpg" is not counted.
                        if (allfiles[i].getName().endsWith(".jpeg") || allfiles[i].getName().endsWith(".JPEG") || allfiles[i].getName().endsWith(".png") || allfiles[i].getName().endsWith(".PNG") || allfiles[i].getName().endsWith(".webp") || allfiles[i].getName().endsWith(".WEBP") || allfiles[i].getName().endsWith(".jpg") || allfiles[i].getName().endsWith(".JPG")) {
                            integerArrayList1.add(0);
                        }
                    }
                    // The count and the entry are appended together so that both lists stay
                    // aligned.
                    integerArrayList.add(integerArrayList1.size());
                    LabeledEntry Model_Images = new LabeledEntry(folderpaths,false,folder,false,datapath);
                    imagesImageModels.add(Model_Images);
                }
                else {
                    for (int i = 0; i < _just_interface_foraa.size(); i++) {
                        LabeledEntry obj_model = new LabeledEntry(folderpaths, false, folder, false, datapath);
                         imagesImageModels.add(obj_model);
                    }
                }
            }while(cursor.moveToNext());
        }
        catch (Exception e)
        {
            e.printStackTrace(); //just to check error
        }
        finally {
            // The cursor is closed whether or not the loop failed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return _just_interface_foraa;
    }

}
