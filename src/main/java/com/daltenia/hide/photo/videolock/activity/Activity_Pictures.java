/*
 * Browses a hidden folder tree on external storage. It lists the entries of FileUtils.currentPath
 * in either a ListView or a GridView through Adapter_Lazy, and tapping an entry either opens a
 * viewer chosen by its kind or descends into a folder. Imported files are moved into the current
 * folder under "~"-encoded names ending in ".lock". Restore moves them back out under
 * FileUtils.rootPath, and delete moves them into a trash folder. Several pieces of state are
 * shared: the static imageModels list backs the adapter, FileUtils.currentPath tracks the open
 * folder, and Activity_Calculator.mCheck is set by onStop and consumed by onResume to send the
 * user back to the calculator screen. File work runs in AsyncTasks whose onPostExecute updates the
 * adapter and dialogs on the UI thread.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.NumberProgressBar;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.constants.FileUtils;
import app.listeners.ImageAlbumClickListener;
import app.listeners.PicturesAlbumListener;
import app.listeners.PicturesBackListener;
import app.listeners.PicturesToastRunnable;
import app.model.ConfigEntry;
import com.thekhaeng.pushingview.PushDownAnim;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Serves as the item click and long-click listener for both the list and the grid, so onItemClick
 * must handle positions from whichever view is currently showing.
 */
public class Activity_Pictures extends ActivityBaseThemed implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * Set in initid to the most recently created instance of this screen.
     */
    public static Activity_Pictures activity_pictures;
    /**
     * Backing list for every adapter built here. getListFilesForCurrent replaces it with a new
     * list object, so a new Adapter_Lazy must be created after each reload; restore and delete
     * remove single entries from it in place.
     */
    public static ArrayList<ConfigEntry> imageModels = new ArrayList<>();
    /**
     * Scratch values written during the directory scan in getDirList; they hold the last entry
     * visited.
     */
    public String mAbsPath;
    public File mFile;
    /**
     * Built by getDirList and then assigned to imageModels, so both fields refer to the same list
     * after a load.
     */
    public ArrayList<ConfigEntry> imageModelArrayList;
    private Adapter_Lazy lazyAdapter;
    private SharedPreferences.Editor mEditor;
    private NativeAd ad;
    public ListView pictureslist;
    public GridView rv_pictiures;
    public TextView loading;
    public ImageView mRv_list, mRv_grid;
    private SharedPreferences.Editor editor1;
    public SharedPreferences.Editor editor2;
    public SharedPreferences sharedPreferences;
    public SharedPreferences pref1;
    /**
     * True after descending into a folder and false after going back; only when true does a reload
     * play the activitychange animation.
     */
    private boolean mIsListSelected;
    /**
     * Read from the "isGrid" preference and updated by the list and grid buttons; it chooses which
     * view and row layout a reload uses.
     */
    public boolean mIsGrid;
    /**
     * Both ordering flags come from default preferences in initid: mIsNewFirst reverses the scan
     * order, and mFoldersFirst puts folders before files.
     */
    public boolean mIsNewFirst = false;
    public boolean mFoldersFirst = true;
    public LottieAnimationView hideImageLottie;
    public ImageView how_to_use;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses the dark or
        // default style.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_pictures);
        // Cleared at creation so that the next onResume does not immediately send the user back to
        // the calculator.
        Activity_Calculator.mCheck = false;
        hideImageLottie = findViewById(R.id.hideImageLottie);
        how_to_use = findViewById(R.id.how_to_use);


        // "recordPrefsed" defaults to true, so the intro animation plays once; SetAnimation stores
        // false, and later launches start with the animation hidden.
        pref1 = getSharedPreferences("maind", Context.MODE_PRIVATE);
        if (pref1.getBoolean("recordPrefsed", true)) {
            SetAnimation();

        } else {


            hideImageLottie.setVisibility(View.GONE);

        }

        // Toggles the animation view, and restarts the animation each time it is shown again.
        findViewById(R.id.how_to_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideImageLottie.getVisibility() == View.VISIBLE) {
                    hideImageLottie.setVisibility(View.GONE);
                } else {
                    hideImageLottie.setVisibility(View.VISIBLE);
                    SetAnimations();
                }
            }
        });

        // initid must run before any list load, because it sets FileUtils.currentPath and the
        // preference flags that getListFilesForCurrent reads.
        initid();
        loadNativeAds(Activity_Pictures.this, findViewById(R.id.ad_bottom));
    }

    /**
     * Same as SetAnimations, except that it also persists "recordPrefsed" as false so the
     * first-run playback is not repeated.
     */
    private void SetAnimation() {
        hideImageLottie.setImageAssetsFolder("hidephotovideo/images");
        hideImageLottie.setAnimation("hidephotovideo/hidephoto.json");
        hideImageLottie.playAnimation();
        this.editor2 = this.pref1.edit();
        editor2.putBoolean("recordPrefsed", false);
        editor2.apply();
    }

    private void SetAnimations() {
        hideImageLottie.setImageAssetsFolder("hidephotovideo/images");
        hideImageLottie.setAnimation("hidephotovideo/hidephoto.json");
        hideImageLottie.playAnimation();
    }

    /**
     * Looks up the views, reads the layout preferences, creates the storage folders and wires the
     * button listeners. It ends by pointing FileUtils.currentPath at the Pictures folder that
     * onResume will list.
     */
    private void initid() {
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }

        activity_pictures = Activity_Pictures.this;
        // Both span counts are reset to 1 each time this screen is set up.
        FileUtils.spanCount = 1;
        FileUtils.spanCountAlt = 1;
        loading = findViewById(R.id.loading);
        pictureslist = findViewById(R.id.pictureslist);
        rv_pictiures = findViewById(R.id.rv_pictures);
        mRv_list = findViewById(R.id.rv_list);
        mRv_grid = findViewById(R.id.rv_grid);
        findViewById(R.id.back).setOnClickListener(new PicturesBackListener(this));
        PushDownAnim albumAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.hidepictures));
        albumAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        albumAnim.setDurationPush(50L);
        albumAnim.setDurationRelease(125L);
        AccelerateDecelerateInterpolator interpolator = PushDownAnim.DEFAULT_INTERPOLATOR;
        albumAnim.setInterpolatorPush(interpolator);
        albumAnim.setInterpolatorRelease(interpolator);
        albumAnim.setOnClickListener(new ImageAlbumClickListener(this));

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        String filePath = FileUtils.currentPath;
        // Screen size is published through static FileUtils fields for other code to read.
        DisplayMetrics displSize = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displSize);
        FileUtils.screenHeight = displSize.heightPixels;
        FileUtils.screenWidth = displSize.widthPixels;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Activity_Pictures.this);
        editor1 = sharedPreferences.edit();
        // Missing preferences give list view, oldest-first order and folders first.
        mIsGrid = sharedPreferences.getBoolean("isGrid", false);
        mIsNewFirst = sharedPreferences.getBoolean("isNewFirst", false);
        mFoldersFirst = sharedPreferences.getBoolean("foldersFirst", true);

        // The visible button is the mode to switch to: in grid mode the list button shows, and in
        // list mode the grid button shows.
        if (mIsGrid) {
            mRv_grid.setVisibility(View.GONE);
            mRv_list.setVisibility(View.VISIBLE);
        } else {
            mRv_grid.setVisibility(View.VISIBLE);
            mRv_list.setVisibility(View.GONE);
        }
        // Builds the base folder from the external storage directory and creates it together with
        // its Pictures, Videos, Files and Audios subfolders; mkdirs results are not checked.
        FileUtils.currentPath = Environment.getExternalStorageDirectory() + File.separator + ".Calculator/.locker1762";
        File mediaStorageDir = new File(FileUtils.currentPath);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // "aaaa" is set to true and later to false within the same editor before a single apply,
        // so only false is ever stored.
        mEditor = getApplicationContext().getSharedPreferences("spless", Context.MODE_PRIVATE).edit();
        mEditor.putBoolean("aaaa", true);
        File rootPath = new File(FileUtils.currentPath + "/Pictures");
        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }
        File video = new File(FileUtils.currentPath + "/Videos");
        if (!video.exists()) {
            video.mkdirs();
        }
        File FILES = new File(FileUtils.currentPath + "/Files");
        if (!FILES.exists()) {
            FILES.mkdirs();
        }
        File audio = new File(FileUtils.currentPath + "/Audios");
        if (!audio.exists()) {
            audio.mkdirs();
        }
        mEditor.putBoolean("aaaa", false);
        mEditor.apply();
        // This literal equals the Pictures folder created above only when the external storage
        // directory is /storage/emulated/0; onBackPressed compares against the same literals to
        // detect the root.
        FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Pictures";
        // The same hidepictures view configured above is set up again here with identical
        // animation settings and PicturesAlbumListener.
        PushDownAnim picturesAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.hidepictures));
        picturesAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        picturesAnim.setDurationPush(50L);
        picturesAnim.setDurationRelease(125L);
        picturesAnim.setInterpolatorPush(interpolator);
        picturesAnim.setInterpolatorRelease(interpolator);
        picturesAnim.setOnClickListener(new PicturesAlbumListener(Activity_Pictures.this));
        // Switches to list mode: stores the choice, sets the static row layout before creating a
        // fresh adapter over the current imageModels, and hides the grid.
        findViewById(R.id.rv_list).setOnClickListener(v -> {
            mIsGrid = false;
            editor1.putBoolean("isGrid", false);
            editor1.commit();
            Adapter_Lazy.mLayout = R.layout.raw_item_list;
            Adapter_Lazy.mIsFilledView = false;
            mRv_list.setVisibility(View.GONE);
            mRv_grid.setVisibility(View.VISIBLE);
            lazyAdapter = new Adapter_Lazy(Activity_Pictures.this, imageModels, false);
            pictureslist.setAdapter(lazyAdapter);
            pictureslist.setVisibility(View.VISIBLE);
            rv_pictiures.setVisibility(View.GONE);
            pictureslist.setOnItemClickListener(Activity_Pictures.this);
        });

        // The grid counterpart of the list button; it uses the grid row layout and shows
        // rv_pictiures instead of pictureslist.
        findViewById(R.id.rv_grid).setOnClickListener(v -> {
            mIsGrid = true;
            editor1.putBoolean("isGrid", true);
            editor1.apply();
            Adapter_Lazy.mLayout = R.layout.raw_item_grid;
            Adapter_Lazy.mIsFilledView = false;
            mRv_list.setVisibility(View.VISIBLE);
            mRv_grid.setVisibility(View.GONE);
            lazyAdapter = new Adapter_Lazy(Activity_Pictures.this, imageModels, false);
            rv_pictiures.setAdapter(lazyAdapter);
            rv_pictiures.setVisibility(View.VISIBLE);
            pictureslist.setVisibility(View.GONE);
            rv_pictiures.setOnItemClickListener(Activity_Pictures.this);
        });

        // The grid's long-click listener is set here at setup; the list gets its own only when a
        // load finishes in list mode.
        rv_pictiures.setOnItemLongClickListener(Activity_Pictures.this);

    }


    /**
     * The toast is posted one second later through a Handler on the calling thread's Looper, so
     * the caller must run on a thread that has one, such as the UI thread.
     */
    public void ToastMessage(String txt) {
        new Handler().postDelayed(new PicturesToastRunnable(this, txt), 1000);
    }

    public void RestoreSingleFileMethod(ConfigEntry imageModel) {
        new RestoreSingleFileAsync(imageModel).execute();
    }

    /**
     * Takes a position in imageModels, not an entry; an index out of range throws before any task
     * starts.
     */
    public void deleteSingleFileMethod(int imageModel) {
        new deleteSingleFilesAsync(imageModels.get(imageModel)).execute();
    }

    /**
     * Removes the entry and refreshes the adapter, then shows "File Exported". It does nothing
     * when no adapter exists yet or the list is already empty.
     */
    public void updateAdapter(ConfigEntry imageModel) {
        if (lazyAdapter != null && imageModels.size() > 0) {
            imageModels.remove(imageModel);
            lazyAdapter.notifyDataSetChanged();
            ToastMessage("File Exported");
        }
    }

    public void updateAdapterDelete(ConfigEntry imageModel) {
        if (lazyAdapter != null && imageModels.size() > 0) {
            imageModels.remove(imageModel);
            lazyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Precondition: lazyAdapter must already have been created by a load. When the adapter reports
     * no rows, the empty-folder message and the animation are shown.
     */
    public void checkListSize() {
        if (lazyAdapter.getCount() < 1) {


            loading.setVisibility(View.VISIBLE);
            loading.setText(getResources().getString(R.string.photo_modules_files_string));
            how_to_use.setVisibility(View.GONE);
            hideImageLottie.setVisibility(View.VISIBLE);

            SetAnimations();
        }
    }

    /**
     * Reloads FileUtils.currentPath off the UI thread. onPreExecute shows the loading state,
     * doInBackground swaps in a new imageModels, and onPostExecute builds a new adapter for the
     * current mode and toggles the empty state.
     */
    @SuppressLint("StaticFieldLeak")
    public void getListFilesForCurrent() {

        new AsyncTask<Void, Void, Void>() {

            // Separates a scan that threw from a folder that is merely empty, so the two cases
            // show different messages.
            private boolean listFailed;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loading.setVisibility(View.VISIBLE);
                loading.setText("Loading data...");
                how_to_use.setVisibility(View.GONE);
                hideImageLottie.setVisibility(View.VISIBLE);

                SetAnimations();
            }

            @Override
            public Void doInBackground(Void... params) {
                try {
                    // A missing or unreadable folder makes listFiles return null, and the loop in
                    // getDirList then throws. That lands here: the list becomes empty, listFailed
                    // is set, and the error text is shown.
                    imageModels = getDirList(FileUtils.currentPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    imageModels = new ArrayList<>();
                    listFailed = true;
                }
                return null;
            }

            @Override
            public void onPostExecute(Void res) {
                // A new adapter is built on every load because imageModels now refers to a
                // different list object than the previous adapter held.
                if (mIsGrid) {
                    Adapter_Lazy.mLayout = R.layout.raw_item_grid;
                    lazyAdapter = new Adapter_Lazy(Activity_Pictures.this, imageModels, false);
                    rv_pictiures.setVisibility(View.VISIBLE);
                    rv_pictiures.setAdapter(lazyAdapter);
                    rv_pictiures.setOnItemClickListener(Activity_Pictures.this);
                    rv_pictiures.setOnItemLongClickListener(Activity_Pictures.this);
                    if (mIsListSelected) {
                        rv_pictiures.startAnimation(AnimationUtils.loadAnimation(Activity_Pictures.this, R.anim.activitychange));
                    }
                } else {
                    Adapter_Lazy.mLayout = R.layout.raw_item_list;
                    lazyAdapter = new Adapter_Lazy(Activity_Pictures.this, imageModels, false);
                    pictureslist.setVisibility(View.VISIBLE);
                    pictureslist.setAdapter(lazyAdapter);
                    pictureslist.setOnItemClickListener(Activity_Pictures.this);
                    pictureslist.setOnItemLongClickListener(Activity_Pictures.this);
                    if (mIsListSelected) {
                        pictureslist.startAnimation(AnimationUtils.loadAnimation(Activity_Pictures.this, R.anim.activitychange));
                    }
                }

                // A non-empty result hides the loading text and animation and shows the help
                // button; an empty one does the reverse.
                if (imageModels.size() > 0) {


                    loading.setVisibility(View.GONE);
                    how_to_use.setVisibility(View.VISIBLE);
                    hideImageLottie.setVisibility(View.GONE);
                } else {

                    loading.setVisibility(View.VISIBLE);
                    loading.setText(listFailed ? "Error getting files, try again..." : getResources().getString(R.string.photo_modules_files_string));

                    how_to_use.setVisibility(View.GONE);
                    hideImageLottie.setVisibility(View.VISIBLE);

                    SetAnimations();
                }
                super.onPostExecute(res);
            }

            // Scans one folder level in two passes, folders first and then files. Each group is
            // kept in listFiles order and reversed when mIsNewFirst is set, and the groups are
            // joined in the order mFoldersFirst selects. Folders get flag false and kind 4.
            private ArrayList<ConfigEntry> getDirList(String dirPath) {
                imageModelArrayList = new ArrayList<>();
                ArrayList<ConfigEntry> foldersModelsList = new ArrayList<>();
                ArrayList<ConfigEntry> filesModelsList = new ArrayList<>();
                boolean flag;
                int i;
                File f = new File(dirPath);
                File[] files = f.listFiles();
                // File.listFiles guarantees no order, so "new first" only reverses whatever order
                // the filesystem returned.
                for (File file : files) {
                    if (file.isDirectory()) {
                        mAbsPath = file.getAbsolutePath();
                        foldersModelsList.add(new ConfigEntry(mAbsPath, false, mAbsPath.substring(mAbsPath.lastIndexOf("/") + 1), false, 4));
                    }
                }
                if (mIsNewFirst) {
                    if (!foldersModelsList.isEmpty())
                        Collections.reverse(foldersModelsList);
                }
                for (File file : files) {
                    mFile = file;
                    if (!file.isDirectory()) {
                        mAbsPath = mFile.getAbsolutePath();
                        String value = mFile.getName();
                        // The extension is taken after removing a trailing ".lock". For example
                        // "~sdcard~DCIM~a.jpg.lock" gives "jpg", and a name with no dot gives "",
                        // which falls through to the last branch.
                        String ext = StringUtils.substringAfterLast(StringUtils.removeEnd(value, ".lock"), ".");
                        // Branches are tested in order and the first match wins, and contains is
                        // used instead of equality. For example "3gp" is classed as video (kind 1)
                        // before the audio branch is reached, "wav" as audio (kind 5), and "jpg
                        // (2)" still as image (kind 2).
                        if (ext.contains("jpg") || ext.contains("jpeg") || ext.contains("JPG") ||
                                ext.contains("JPEG") || ext.contains("PNG") || ext.contains("png") || ext.contains("gif")
                                || ext.contains("webp") || ext.contains("tiff") || ext.contains("psd") || ext.contains("raw")) {
                            flag = true;
                            i = 2;
                        } else if (ext.contains("mp4") || ext.contains("3gp") || ext.contains("avi") ||
                                ext.contains("wmv") || ext.contains("mkv")) {
                            flag = true;
                            i = 1;
                        } else if (ext.contains("mp3") || ext.contains("3gp") || ext.contains("avi") ||
                                ext.contains("wmv") || ext.contains("mkv") || ext.contains("aac")
                                || ext.contains("wav") || ext.contains("aax") || ext.contains("flac")
                                || ext.contains("m4a") || ext.contains("alac") || ext.contains("aiff")
                                || ext.contains("dsd") || ext.contains("pcm")) {
                            flag = true;
                            i = 5;
                        } else if (ext.contains("pdf") || ext.contains("doc") || ext.contains("ppt") ||
                                ext.contains("var") || ext.contains("zip") || ext.contains("wav")) {
                            flag = true;
                            i = 6;
                        } else if (ext.contains("txt")) {
                            flag = false;
                            i = 3;
                        } else {
                            flag = false;
                            i = 2;
                        }
                        filesModelsList.add(new ConfigEntry(mAbsPath, true, value, flag, i));
                    }
                }
                if (mIsNewFirst) {
                    if (!filesModelsList.isEmpty())
                        Collections.reverse(filesModelsList);
                }

                // mFoldersFirst decides whether folders or files come first in the combined list.
                if (mFoldersFirst) {
                    imageModelArrayList.addAll(foldersModelsList);
                    imageModelArrayList.addAll(filesModelsList);
                } else {
                    imageModelArrayList.addAll(filesModelsList);
                    imageModelArrayList.addAll(foldersModelsList);
                }

                return imageModelArrayList;
            }

        }.execute();

    }

    /**
     * Moves each picked file path into FileUtils.currentPath under an encoded name, showing a
     * count and progress bar in a non-cancellable dialog. The media store row for each original is
     * then removed.
     */
    @SuppressLint("StaticFieldLeak")
    public class ImportImages extends AsyncTask<Void, Integer, Boolean> {

        public NumberProgressBar numberPB;
        public final ArrayList<String> data;
        public int progressCount;
        public ProgressDialog pd;
        public TextView tvCount;

        public ImportImages(ArrayList<String> data) {
            this.data = data;
        }

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(Activity_Pictures.this);
            View view = getLayoutInflater().inflate(R.layout.progress_dialog, null);
            tvCount = view.findViewById(R.id.txtCount);
            numberPB = view.findViewById(R.id.customprogressBar1);
            // The bar's maximum is the file count, and progress runs from 1 to that count.
            numberPB.setMax(data.size());
            pd.show();
            pd.setContentView(view);
            pd.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... values) {
            // Progress 0 is published first, then the counter is incremented before each file, so
            // the dialog reads "k/n" with k being the file currently being moved.
            publishProgress(0);
            for (String dataPath : data) {
                publishProgress(++progressCount);
                File file = new File(dataPath);
                // Every "/" in the source path becomes "~" and ".lock" is appended. For example
                // "/sdcard/DCIM/a.jpg" becomes "<currentPath>/~sdcard~DCIM~a.jpg.lock", which
                // restore2 later splits back apart at the last "~".
                File output = new File(FileUtils.currentPath + "/" + dataPath.replace("/", "~") + ".lock");
                File outputFolder = new File(FileUtils.currentPath);
                if (!outputFolder.exists()) {
                    outputFolder.mkdirs();
                }
                try {
                    moveFile(file, output);
                    scanMedia(file, "image/*");
                } catch (Exception e) {
                    // On failure the name is split at its last dot and " (2)" is inserted. For
                    // example "~a~b.jpg.lock" gives base "~a~b.jpg", extension "lock" and target
                    // "~a~b.jpg (2).lock".
                    String origBaseName = output.getName().split("\\.(?=[^\\.]+$)")[0];
                    String origExt = output.getName().split("\\.(?=[^\\.]+$)")[1];
                    File newOrig = new File(output.getParent() + "/" + origBaseName + " (2)." + origExt);
                    try {
                        moveFile(file, newOrig);
                        scanMedia(file, "image/*");
                    } catch (IOException e1) {
                        // A second failure retries the same " (2)" target once more; if that also
                        // fails, the task returns false and the remaining files are not processed.
                        try {
                            moveFile(file, newOrig);
                            scanMedia(file, "image/*");
                            continue;
                        } catch (Exception e2) {
                            e1.printStackTrace();
                            return false;
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // RESULT_OK or RESULT_CANCELED is set on this activity for its own caller; the list
            // itself is refreshed by the next getListFilesForCurrent.
            if (result) {
                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception ignored) {
                }
                setResult(Activity.RESULT_OK);
            } else {
                pd.dismiss();
                setResult(Activity.RESULT_CANCELED);
                Toast.makeText(getApplicationContext(), "Error getting files, try again...", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // The text uses the published value, while the bar reads the shared progressCount
            // field.
            tvCount.setText(String.valueOf(values[0]) + "/" + data.size());
            numberPB.setProgress(progressCount);
            super.onProgressUpdate(values);
        }

    }

    /**
     * Request 333 expects a "paths" string list extra, and any result code is accepted. When data
     * or the extra is missing, the exception raised while starting the task is caught and logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333) {
            try {
                new ImportImages(data.getStringArrayListExtra("paths")).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When onStop has set mCheck, the calculator screen is relaunched with CLEAR_TOP and this one
     * finishes. The list is still reloaded afterwards, because finish does not return from this
     * method.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent ih = new Intent(getApplicationContext(), Activity_Calculator.class);
            ih.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ih);
            finish();
        }
        // onBackPressed clears the path when leaving the root; it is restored here so a reload
        // never scans an empty path.
        if (FileUtils.currentPath.equals("")) {
            FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Pictures";
        }
        getListFilesForCurrent();
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
    }

    /**
     * Position i indexes imageModels directly, which relies on the adapter showing that list in
     * the same order. Any exception, such as a stale position, is only logged.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        try {
            ConfigEntry imageModel = imageModels.get(i);
            if (imageModel.flagged) {
                // The kind chosen in getDirList picks the viewer: 3 opens the note view for result
                // 423, 2 the image view, 6 the web view, 1 the video player and 5 the audio
                // player. Any other kind does nothing.
                int j = imageModel.level;
                Activity_Calculator.mCheck = false;
                Intent intent;
                if (j == 3) {
                    intent = new Intent(getApplicationContext(), Activity_ViewNote.class);
                    intent.putExtra("filePath", imageModel.name);
                    startActivityForResult(intent, 423);
                } else {
                    if (j == 2) {
                        intent = new Intent(getApplicationContext(), Activity_ViewImage.class);
                        intent.putExtra("name", imageModel.value);
                        intent.putExtra("abc", "xyz");
                    } else if (j == 6) {
                        intent = new Intent(getApplicationContext(), Activity_WebView.class);
                        intent.putExtra("name", imageModel.value);
                    } else if (j == 1) {
                        intent = new Intent(getApplicationContext(), Activity_VideoView.class);
                        intent.putExtra("videoPath", imageModel.name);
                    } else if (j == 5) {
                        intent = new Intent(getApplicationContext(), Activity_Play_Audio.class);
                        intent.putExtra("videoPath", imageModel.name);
                    } else {
                        return;
                    }
                    startActivity(intent);
                }
            } else {
                // Entries with flag false are treated as folders: the list is cleared, the entry's
                // name becomes the current path, and it is reloaded with the enter animation.
                Adapter_Lazy.mIsFilledView = false;
                imageModels.clear();
                FileUtils.currentPath = imageModel.name;
                mIsListSelected = true;
                getListFilesForCurrent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the screen as left, so that the next onResume returns to the calculator unless
     * something clears mCheck first.
     */
    @Override
    public void onStop() {
        super.onStop();
        Activity_Calculator.mCheck = true;
    }


    /**
     * Returning false leaves the long press unconsumed, so nothing happens on long click here.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return false;
    }

    /**
     * The Home key finishes the screen; every key still goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies in 1 KB chunks and deletes the source only after the copy completes. If reading or
     * writing fails, both streams are closed, the partial output is deleted and the exception is
     * rethrown with the source intact. If the input cannot be opened, nothing is created.
     */
    public void moveFile(File inputFile, File outputFile) throws IOException {

        InputStream in = new FileInputStream(inputFile);
        OutputStream out = null;
        try {
            out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            out.close();
            in.close();
        } catch (IOException e) {
            in.close();
            if (out != null) {
                out.close();
                outputFile.delete();
            }
            throw e;
        }
        // When a plain delete fails, deleteQuietly tries again and, for a directory, empties it
        // first.
        if (!inputFile.delete()) {
            deleteQuietly(inputFile);
        }
    }

    /**
     * Restores one entry, either a single file or a folder whose contents are restored recursively
     * and whose emptied folders are then deleted. Afterwards the entry is removed from
     * imageModels.
     */
    public class RestoreSingleFileAsync extends AsyncTask<Void, String, File> {

        public final ConfigEntry imageModel;
        public ProgressDialog pd;
        public String fileType;

        public RestoreSingleFileAsync(ConfigEntry imageModel) {
            this.imageModel = imageModel;
            getFilesCount(new File(imageModel.name));
        }


        /**
         * Recurses into every subdirectory; a null listing is skipped.
         */
        private void getFilesCount(File file) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        getFilesCount(f);
                    }
                }
            }
        }

        /**
         * Depth-first: files go through restore2, and each subfolder is deleted after its contents
         * are handled. Unlike getFilesCount, a null listing is not checked here and throws.
         */
        private void restoreFilesIfExists(File file) {
            for (File f : file.listFiles()) {
                if (f.isDirectory()) {
                    restoreFilesIfExists(f);
                    //noinspection ResultOfMethodCallIgnored
                    f.delete();

                } else {
                    restore2(f);
                }
            }
        }

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(Activity_Pictures.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            pd.setCancelable(false);
            pd.setTitle("Restoring ...");
            pd.setMessage("please do not press home button or Lock the screen.");
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            try {
                // The dialog is only shown while the activity is not finishing, and failures to
                // show it are logged.
                if (!isFinishing()) {
                    if (pd != null && !pd.isShowing()) {
                        pd.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPreExecute();


        }

        @Override
        public File doInBackground(Void... params) {
            File file = new File(imageModel.name);
            if (!file.isDirectory()) {
                restore2(file);
            } else {
                // Only non-empty folders are walked, and the folder itself is then deleted. That
                // delete silently fails if any child could not be moved out.
                if (file.list().length > 0) {
                    restoreFilesIfExists(file);
                }
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            try {
                // FileUtils.rootPath is assigned here, after the move; restore2 in doInBackground
                // used whatever value it already held.
                FileUtils.rootPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception ignored) {
            }
            // Requires lazyAdapter to exist. The restored entry is removed, the view refreshed,
            // and the empty state shown if nothing is left.
            imageModels.remove(imageModel);
            lazyAdapter.notifyDataSetChanged();
            checkListSize();
            FileUtils.scanMediaFile(getApplicationContext(), file, fileType);
            Toast.makeText(Activity_Pictures.this, "File is restored", Toast.LENGTH_SHORT).show();
            super.onPostExecute(file);
        }

        @Override
        public void onProgressUpdate(String... values) {
            pd.setProgress(Integer.parseInt(values[0]));
            super.onProgressUpdate(values);
        }
    }

    /**
     * Deletes an entry by moving it into the trash folder under its current name; the list entry
     * is removed only when the rename succeeds.
     */
    public class deleteSingleFilesAsync extends AsyncTask<Void, Void, Void> {

        public final ConfigEntry model;
        public ProgressDialog pd;

        public deleteSingleFilesAsync(ConfigEntry model) {
            this.model = model;
        }

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(Activity_Pictures.this);
            pd.setTitle("Please wait...");
            pd.setMessage("It takes a while, depending on file size");
            pd.setCancelable(false);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            File sourceLocation = new File(model.name);
            File trashFolder = new File("/storage/emulated/0/.Calculator/.trash143/");
            String oldFilePath = trashFolder.getAbsolutePath() + File.separator + sourceLocation.getName();
            File targetLocation = new File(oldFilePath);

            try {

                if (!trashFolder.exists()) {
                    trashFolder.mkdirs();
                    // An empty target file is created first and moveFiles then renames the source
                    // onto it. If createNewFile throws, for example because the folder could not
                    // be made, the IOException is logged and nothing moves.
                    targetLocation.createNewFile();
                    moveFiles(sourceLocation, targetLocation, model);

                } else {
                    targetLocation.createNewFile();

                    moveFiles(sourceLocation, targetLocation, model);

                }

            } catch (IOException exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void file) {
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception ignored) {
            }
            // moveFiles posted its removal to the UI thread before this result was delivered, so
            // the removal is already applied when notifyDataSetChanged runs. The toast appears
            // whether or not the move succeeded.
            lazyAdapter.notifyDataSetChanged();
            Toast.makeText(Activity_Pictures.this, "Photo Deleted", Toast.LENGTH_SHORT).show();
            checkListSize();
            super.onPostExecute(file);
        }
    }

    /**
     * A single rename; on success the entry is removed from imageModels on the UI thread. On
     * failure nothing changes and no error is reported.
     */
    public void moveFiles(File inputPath, File outputPath, ConfigEntry model) {
        if (inputPath.renameTo(outputPath)) {
            inputPath.delete();
            runOnUiThread(() -> imageModels.remove(model));
        }


    }

    /**
     * Deletes every child and keeps going after failures, then throws the last IOException seen.
     * For example, with three children where the second fails, the first and third are deleted and
     * the second's exception is thrown. sneakyRethrow lets these checked exceptions escape without
     * a throws clause.
     */
    public static void cleanDirectory(final File directory) {
        try {
            if (!directory.exists()) {
                final String message = directory + " does not exist";
                throw new IllegalArgumentException(message);
            }

            if (!directory.isDirectory()) {
                final String message = directory + " is not a directory";
                throw new IllegalArgumentException(message);
            }

            final File[] files = directory.listFiles();
            if (files == null) {  // null if security restricted
                throw new IOException("Failed to list contents of " + directory);
            }

            IOException exception = null;
            for (final File file : files) {
                try {
                    forceDelete(file);
                } catch (final IOException ioe) {
                    exception = ioe;
                }
            }

            if (null != exception) {
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }


    /**
     * A missing directory is ignored. A symlinked directory is not emptied, so only the link is
     * removed.
     */
    public static void deleteDirectory(final File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }

        if (!isSymlink(directory)) {
            cleanDirectory(directory);
        }

        if (!directory.delete()) {
            final String message =
                    "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
    }

    /**
     * Null gives false. A directory's contents are cleared first, with failures logged, and the
     * result is only whether the final delete succeeded.
     */
    public static boolean deleteQuietly(final File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            try {
                if (false) {
                    // cleanDirectory throws IOException undeclared; this lets the catch below compile
                    throw new IOException();
                }
                cleanDirectory(file);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        return file.delete();
    }

    /**
     * Directories go through deleteDirectory. For a file, existence is checked before deleting, so
     * a failed delete reports FileNotFoundException when the file was absent and IOException when
     * it was present.
     */
    public static void forceDelete(final File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            final boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                final String message =
                        "Unable to delete file: " + file;
                throw new IOException(message);
            }
        }
    }

    /**
     * Only the last path component is tested: the parent is canonicalised first, so a link higher
     * up the path does not count. For example, if "/a/link" points to "/a/target", its canonical
     * file differs from its absolute file and true is returned.
     */
    public static boolean isSymlink(final File file) throws IOException {
        Objects.requireNonNull(file, "File must not be null");
        if (isSystemWindows()) {
            return false;
        }
        File fileInCanonicalDir = file;
        if (file.getParent() != null) {
            fileInCanonicalDir = new File(file.getParentFile().getCanonicalFile(), file.getName());
        }

        return !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
    }

    public static boolean isSystemWindows() {
        return false;
    }


    /**
     * Requests one native ad with the unit id from preferences. On load, the ad is kept in the ad
     * field for onDestroy, and small_native is inflated, filled and placed as the container's only
     * child. On failure, the container shrinks to 1×1 pixels. Setup exceptions are logged.
     */
    public void loadNativeAds(Context context, RelativeLayout showNative) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(context, MyManagerPrefrence.getNativeId());
            builder.forNativeAd(nativead -> {
                ad = nativead;
                NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.small_native, null);
                populateUnifiedNativeAdView(nativead, adView);
                showNative.removeAllViews();
                showNative.addView(adView);
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    ViewGroup.LayoutParams params = showNative.getLayoutParams();
                    params.height = 1;
                    params.width = 1;
                    showNative.setLayoutParams(params);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

            }).build().loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each asset view is registered before setNativeAd. A missing call to action is made
     * INVISIBLE, keeping its space, while a missing icon is GONE.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headline);
        TextView ad_body = adView.findViewById(R.id.ad_body);
        adView.setBodyView(ad_body);
        TextView ad_call_to_action = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(ad_call_to_action);
        ImageView ad_app_icon = adView.findViewById(R.id.ad_app_icon);

        adView.setIconView(ad_app_icon);
        headline.setText(nativeAd.getHeadline());
        if (nativeAd.getCallToAction() == null) {
            ad_call_to_action.setVisibility(View.INVISIBLE);
        } else {
            ad_call_to_action.setVisibility(View.VISIBLE);
            ad_call_to_action.setText(nativeAd.getCallToAction());
        }

        ad_body.setText(nativeAd.getBody());
        if (nativeAd.getIcon() == null) {
            ad_app_icon.setVisibility(View.GONE);
        } else {
            ad_app_icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            ad_app_icon.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.destroy();
        }
    }


    /**
     * Steps up one folder, or leaves. The Pictures folder, its base folder and ".Calculator" count
     * as roots: the path is cleared and the screen finishes. Otherwise the parent becomes current,
     * for example ".../Pictures/Trip" becomes ".../Pictures", and the list reloads once the exit
     * animation ends.
     */
    @Override
    public void onBackPressed() {
        if (!FileUtils.currentPath.equals("")) {
            File f = new File(FileUtils.currentPath);

            if (FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator/.locker1762/Pictures")
                    || FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator/.locker1762")
                    || FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator")) {
                FileUtils.currentPath = "";
                finish();
            } else {
                FileUtils.currentPath = f.getParent();
                mIsListSelected = false;
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.exit);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        getListFilesForCurrent();
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
                // With an empty list there is nothing to animate, so the parent is loaded at once.
                if (imageModels.size() > 0) {
                    if (mIsGrid) {
                        rv_pictiures.startAnimation(anim);
                    } else {
                        pictureslist.startAnimation(anim);
                    }
                } else {
                    getListFilesForCurrent();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * The destination comes from swapping FileUtils.currentPath for FileUtils.rootPath, removing
     * ".lock" and keeping the text after the last "~" as the name. For example
     * ".../Pictures/~sdcard~DCIM~a.jpg.lock" becomes "<rootPath>/a.jpg". A name with no "~" gives
     * an empty file name.
     */
    public void restore2(File from) {
        String fileType = "";
        String filePath = from.getName();
        filePath = filePath.toLowerCase();
        String mimeType = filePath.substring(filePath.lastIndexOf(".") + 1);
        if (mimeType.equals("jpg") || mimeType.equals("jpeg") || mimeType.equals("png") || mimeType.equals("gif")) {
            fileType = "image/*";
        } else if (mimeType.equals("mp4") || mimeType.equals("3gp") || mimeType.equals("avi") || mimeType.equals("mkv") || mimeType.equals("wmv")) {
            fileType = "video/*";
        } else if (mimeType.equals("txt")) {
            fileType = "";
        }

        String toPath = from.getAbsolutePath().replace(FileUtils.currentPath, FileUtils.rootPath);
        // Every ".lock" occurrence in the path is removed, not only the suffix.
        toPath = toPath.replace(".lock", "");
        String fileName = StringUtils.substringAfterLast(toPath, "~");
        String folderPath = StringUtils.substringBeforeLast(toPath, "/");
        File to = new File(folderPath + "/" + fileName);
        File dir = to.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A rename is tried first. If it fails, the file is copied in 1 KB chunks, and the source
        // is deleted only if every open, read, write and close succeeded.
        if (!from.renameTo(to)) {
            InputStream in = null;
            try {
                in = new FileInputStream(from);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            OutputStream out = null;
            boolean copied = true;
            try {
                out = new FileOutputStream(to);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                copied = false;
            }
            int lengthOfFile = 0;
            try {
                lengthOfFile = in.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
            long total = 0;
            byte[] buffer = new byte[1024];
            while (true) {
                int read;
                try {
                    read = in.read(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    copied = false;
                    break;
                }
                if (read == -1) {
                    break;
                }
                total += read;
                long totals = (total * 100) / lengthOfFile;
                if (out != null) {
                    try {
                        out.write(buffer, 0, read);
                    } catch (IOException e) {
                        e.printStackTrace();
                        copied = false;
                        break;
                    }
                }
            }
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
                in.close();
            } catch (IOException ee) {
                ee.printStackTrace();
                copied = false;
            }
            if (copied && !from.delete()) {
                FileUtils.removeFile(from);
            }
            if (fileType.length() > 2) {
                FileUtils.scanMediaFile(getApplicationContext(), to, fileType);
            }
        }
        // The destination is broadcast to the media scanner in every case, including after a
        // successful rename.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(to)));
    }

    public void scanMedia(File file, String type) {
        ContentResolver contentResolver = getContentResolver();
        if (type.equals("video/*")) {
            contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        } else {
            contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
