/*
 * Shows and manages the contents of a hidden vault folder of videos and other files, with
 * navigation into subfolders, list or grid display, import, restore and delete. Folder listing
 * runs in an AsyncTask that replaces imageModels and builds a fresh Adapter_Lazy on each reload,
 * and item clicks index back into that same list to open a viewer or go into a folder. Navigation
 * state lives in the static FileUtils.currentPath, which initid, onResume, onItemClick and
 * onBackPressed rewrite before getListFilesForCurrent reads it. Imports copy chosen files into
 * currentPath under a "~"-joined ".lock" name, restores undo that naming, and deletes move entries
 * into a trash folder. Activity_Calculator.mCheck is set in onStop and checked in onResume, which
 * sends a returning user back to the calculator screen.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import app.ads.UiHelper;
import app.listeners.ToastRunnable;
import app.listeners.VideosBackClickListener;
import app.listeners.VideosAlbumOpenListener;
import app.model.ConfigEntry;
import app.constants.FileUtils;
import com.thekhaeng.pushingview.PushDownAnim;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the item click listener for both the ListView and the GridView, so whichever view is
 * active reports a position into imageModels.
 */
public class Activity_Videos extends ActivityBaseThemed implements AdapterView.OnItemClickListener {

    /**
     * Static, and overwritten by each initid call and each adapter rebuild, so they hold the most
     * recently created activity and adapter.
     */
    public static Adapter_Lazy lazyAdapter;
    public static Activity_Videos activity_videos;
    /**
     * Rebuilt by getDirList on every listing and then assigned to imageModels, so after a
     * successful load both fields refer to the same list object.
     */
    public ArrayList<ConfigEntry> imageModelArrayList;
    /**
     * Backing list for the adapter; click positions, deleteSingleFileMethod indexes and the remove
     * calls all work on it, so it must be the list the current adapter was built with.
     */
    public ArrayList<ConfigEntry> imageModels = new ArrayList<>();
    public ListView list;
    public ImageView mRv_list, mRv_grid;
    public String mAbsPath;
    public File mFile;
    /**
     * Loaded from default preferences in initid; mIsGrid also flips when the list or grid button
     * is pressed.
     */
    public boolean mIsGrid, mIsNewFirst = false, mFoldersFirst = true;
    public SharedPreferences sharedPreferences;
    public GridView rv_videos;
    private SharedPreferences.Editor mEditor;
    private NativeAd ad;
    private TextView mTxtLoading;
    /**
     * True after going into a folder and false after going back; when true, the next listing plays
     * the activitychange animation on the new view.
     */
    private boolean mIsListSelected;
    private SharedPreferences.Editor editor1;

    /**
     * Binds views, restores view preferences, makes sure the vault folders exist and points
     * currentPath at the Videos folder. It must run after setContentView, because every
     * findViewById here reads the inflated layout.
     */
    private void initid() {
        activity_videos = this;

        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        FileUtils.spanCount = 4;
        FileUtils.spanCountAlt = 4;
        mTxtLoading = findViewById(R.id.loading);
        list = findViewById(R.id.list);
        mRv_list = findViewById(R.id.rv_list);
        mRv_grid = findViewById(R.id.rv_grid);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        FileUtils.screenHeight = metrics.heightPixels;
        FileUtils.screenWidth = metrics.widthPixels;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor1 = sharedPreferences.edit();

        // The defaults (false for isGrid and isNewFirst, true for foldersFirst) apply when the
        // keys were never written.
        mIsGrid = sharedPreferences.getBoolean("isGrid", false);
        mIsNewFirst = sharedPreferences.getBoolean("isNewFirst", false);
        mFoldersFirst = sharedPreferences.getBoolean("foldersFirst", true);

        // Only the button for the other mode is visible: in grid mode the list button shows, and
        // in list mode the grid button shows.
        if (mIsGrid) {
            mRv_grid.setVisibility(View.GONE);
            mRv_list.setVisibility(View.VISIBLE);
        } else {
            mRv_grid.setVisibility(View.VISIBLE);
            mRv_list.setVisibility(View.GONE);
        }

        // Any path other than the vault root is replaced here, so the folders below go into the vault.
        if (FileUtils.currentPath == null || !FileUtils.currentPath.equals(FileUtils.vaultPath)) {
            FileUtils.currentPath = UiHelper.appendTwoStringsToResult(
                    new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator,
                    ".Calculator/.locker1762");
        }
        // Create a folder at destination
        File folder = new File(FileUtils.currentPath);
        // mkdirs creates the whole chain, so the .Calculator parent is also created on first run.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Both puts go into one editor and only the last one is kept when apply runs, so the
        // stored value of aaaa ends as false.
        mEditor = getApplicationContext().getSharedPreferences("spless", Context.MODE_PRIVATE).edit();

        mEditor.putBoolean("aaaa", true);

        // The four category folders are created under currentPath, which at this point is the
        // vault root set above.
        File mPictureflder = new File(UiHelper.appendTwoStringsToResult(new StringBuilder(), FileUtils.currentPath, "/Pictures"));
        if (!mPictureflder.exists()) {
            mPictureflder.mkdirs();
        }
        File mVideoFolder = new File(UiHelper.appendTwoStringsToResult(new StringBuilder(), FileUtils.currentPath, "/Videos"));
        if (!mVideoFolder.exists()) {
            mVideoFolder.mkdirs();
        }
        File mFileFolder = new File(UiHelper.appendTwoStringsToResult(new StringBuilder(), FileUtils.currentPath, "/Files"));
        if (!mFileFolder.exists()) {
            mFileFolder.mkdirs();
        }
        File mAudioFolder = new File(UiHelper.appendTwoStringsToResult(new StringBuilder(), FileUtils.currentPath, "/Audios"));
        if (!mAudioFolder.exists()) {
            mAudioFolder.mkdirs();
        }
        mEditor.putBoolean("aaaa", false);
        mEditor.apply();


        // Once the folders exist, currentPath is pinned to the Videos folder, so the listing
        // started in onResume begins there.
        FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Videos";
        rv_videos = findViewById(R.id.rv_videos);

        // PushDownAnim wraps the hidevideo view so it shrinks by 10 dp while pressed, and it takes
        // the VideosAlbumOpenListener as its click handler.
        PushDownAnim highlighter = PushDownAnim.setPushDownAnimTo(findViewById(R.id.hidevideo));
        highlighter.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        highlighter.setDurationPush(50L);
        highlighter.setDurationRelease(125L);
        highlighter.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);
        highlighter.setOnClickListener(new VideosAlbumOpenListener(this));
        findViewById(R.id.back).setOnClickListener(new VideosBackClickListener(this));

        // Stores isGrid false with commit, which writes synchronously. It then sets the static row
        // layout before building a new adapter on the current imageModels for the ListView, and
        // hides the GridView.
        findViewById(R.id.rv_list).setOnClickListener(view -> {
            mIsGrid = false;
            editor1.putBoolean("isGrid", false);
            editor1.commit();
            Adapter_Lazy.mLayout = R.layout.raw_item_list;
            Adapter_Lazy.mIsFilledView = false;
            mRv_list.setVisibility(View.GONE);
            mRv_grid.setVisibility(View.VISIBLE);
            lazyAdapter = new Adapter_Lazy(this, imageModels, false);
            list.setAdapter(lazyAdapter);
            list.setVisibility(View.VISIBLE);
            rv_videos.setVisibility(View.GONE);
            list.setOnItemClickListener(this);
        });

        // Mirrors the list button: stores isGrid true with apply and puts a new adapter on the
        // GridView.
        findViewById(R.id.rv_grid).setOnClickListener(view -> {
            mIsGrid = true;
            editor1.putBoolean("isGrid", true);
            editor1.apply();
            Adapter_Lazy.mLayout = R.layout.raw_item_grid;
            Adapter_Lazy.mIsFilledView = false;
            mRv_list.setVisibility(View.VISIBLE);
            mRv_grid.setVisibility(View.GONE);
            lazyAdapter = new Adapter_Lazy(this, imageModels, false);
            rv_videos.setAdapter(lazyAdapter);
            rv_videos.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            rv_videos.setOnItemClickListener(this);
        });
        list.setOnItemClickListener(this);
    }

    /**
     * Deletes every child of directory but keeps directory itself. It carries on past failures and
     * rethrows only the last IOException after the loop. Every throwable, including the
     * IllegalArgumentException for a missing or non-directory argument, goes through sneakyThrow,
     * so callers receive checked IOExceptions that are not declared.
     */
    public static void cleanDirectory(File directory) {
        try {
            IOException exception = null;
            if (!directory.exists()) {
                throw new IllegalArgumentException(directory + " does not exist");
            }

            if (!directory.isDirectory()) {
                throw new IllegalArgumentException(directory + " is not a directory");
            }

            // listFiles returns null when the directory can't be read, and that case is turned
            // into an IOException instead of a NullPointerException in the loop.
            File[] files = directory.listFiles();
            if (files == null) {
                throw new IOException(UiHelper.concatStringFile("Failed to list contents of ", directory));
            }


            for (File file : files) {
                try {
                    // For subfolders forceDelete recurses through deleteDirectory, so the whole
                    // tree is emptied depth first.
                    forceDelete(file);
                } catch (IOException ioe) {
                    exception = ioe;
                }
            }

            //If an exception was thrown during the loop, throw it
            if (null != exception) {
                throw exception;
            }
        } catch (Throwable throwable) {
            // rethrown without declaring the checked exception
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Removes a directory and its contents; a missing directory is a no-op. A symbolic link is not
     * cleaned, so only the link itself is deleted and the files of its target stay.
     */
    public static void deleteDirectory(File directory) throws IOException {
        if(!directory.exists()) {
            return;
        }else if (!isSymlink(directory)) {
            cleanDirectory(directory);
        }

        // File.delete removes only empty directories, so this fails if cleanDirectory left
        // anything behind.
        if (!directory.delete()) {
            String message = "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
    }

    /**
     * Returns false for null. Otherwise it empties a directory and then tries to delete the file
     * or folder, returning the result of that last delete instead of throwing for IO failures.
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        } else {
            try {
                if (file.isDirectory()) {
                    cleanDirectory(file);
                }
            } catch (Exception ioe) {
                // cleanDirectory throws its IOException undeclared
                if (!(ioe instanceof IOException)) {
                    throw ioe;
                }
                // An IOException from emptying the folder is only printed and the delete below is
                // still tried; that delete returns false if children remain.
                ioe.printStackTrace();
            }

            return file.delete();
        }
    }

    /**
     * Deletes a file or a whole directory tree and throws on failure. Existence is read before the
     * delete, so a false result becomes a FileNotFoundException when nothing was there and a plain
     * IOException when the file existed.
     */
    public static void forceDelete(File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            boolean filePresent = file.exists();
            if (!file.delete()) {
                if (!filePresent){
                    throw new FileNotFoundException(UiHelper.concatStringFile("File does not exist: ", file));
                }
                String message = UiHelper.concatStringFile("Unable to delete file: ", file);
                throw new IOException(message);
            }
        }
    }

    /**
     * Resolves the real path of the parent, rebuilds the file under it, and compares the canonical
     * and absolute forms, which differ when the last path element resolves elsewhere. For
     * /a/b/link pointing at /x, the canonical form is /x while the absolute form is /a/b/link, so
     * true is returned.
     */
    public static boolean isSymlink(File file) throws IOException {
        Objects.requireNonNull(file, "File must not be null");
        if (isSystemWindows()) {
            return false;
        }
        File fileInCanonicalDir = null;
        // A path with no parent is used as it is.
        if (file.getParent() == null) {
            fileInCanonicalDir = file;
        } else {
            File canonicalDir = file.getParentFile().getCanonicalFile();
            fileInCanonicalDir = new File(canonicalDir, file.getName());
        }

        return !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
    }

    /**
     * Always returns false, so isSymlink never takes its early Windows return.
     */
    public static boolean isSystemWindows() {
        return false;
    }

    /**
     * Registers the headline, body and call-to-action views with the NativeAdView. It hides the
     * call-to-action when setIconAndHeadline returns null and the icon when bindBodyAndGetIcon
     * returns null. setNativeAd comes last so the ad is bound to the views registered above.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        adView.setBodyView(bodyView);
        TextView callToActionView = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToActionView);
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        if (UiHelper.setIconAndHeadline(adView, iconView, nativeAd, headlineView) == null) {
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            UiHelper.bindCallToAction(callToActionView, View.VISIBLE, nativeAd);
        }
        if (UiHelper.bindBodyAndGetIcon(nativeAd, bodyView) == null) {
            iconView.setVisibility(View.GONE);
        } else {
            UiHelper.bindIcon(nativeAd, iconView, View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Starts a RestoreSingleFileAsync; its constructor runs on the calling thread before the task
     * is queued.
     */
    public void RestoreSingleFileMethod(ConfigEntry imageModel) {
        new RestoreSingleFileAsync(imageModel).execute();
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must be called on a thread that
     * has one, such as the main thread; the toast appears after a one-second delay.
     */
    public void ToastMessage(String msg) {
        new Handler().postDelayed(new ToastRunnable(this, msg), 1000);
    }

    /**
     * Only shows the empty message when the adapter has no rows. It never hides it;
     * getListFilesForCurrent does that on the next non-empty load.
     */
    public void checkListSize() {
        if (lazyAdapter.getCount() < 1) {
            mTxtLoading.setVisibility(View.VISIBLE);
            mTxtLoading.setText(getResources().getString(R.string.video_modules_files_string));
        }
    }

    /**
     * i is a position into imageModels, the list the adapter shows, so it must come from the
     * current adapter.
     */
    public void deleteSingleFileMethod(int i) {
        new deleteSingleFilesAsync(imageModels.get(i)).execute();
    }

    /**
     * Reloads the folder named by FileUtils.currentPath. onPreExecute shows a loading text,
     * doInBackground builds the entries, and onPostExecute makes a new adapter for whichever view
     * mIsGrid selects and toggles the empty message.
     */
    @SuppressLint("StaticFieldLeak")
    public void getListFilesForCurrent() {
        new AsyncTask<Void, Void, Void>() {

            private ArrayList<ConfigEntry> getDirList(String dirPath) {
                // The result is the field imageModelArrayList, replaced on each call, which
                // becomes imageModels when this returns.
                imageModelArrayList = new ArrayList<ConfigEntry>();
                ArrayList<ConfigEntry> arrayList = new ArrayList();
                // listFiles returns null for a missing or unreadable folder. The loop then throws,
                // doInBackground swallows the exception, and imageModels keeps what it held
                // before.
                File[] files = new File(dirPath).listFiles();
                // The first pass collects subfolders as unflagged level-4 entries, with the last
                // path segment passed as the third argument; a second pass below handles files.
                for (File file : files) {
                    if (file.isDirectory()) {
                        mAbsPath = file.getAbsolutePath();
                        arrayList.add(new ConfigEntry(mAbsPath, false, mAbsPath.substring(mAbsPath.lastIndexOf("/") + 1), false, 4));
                    }
                }

                // Folders and files are reversed separately, so mIsNewFirst flips the listFiles
                // order within each group without mixing the groups.
                if (mIsNewFirst && !arrayList.isEmpty()) {
                    Collections.reverse(arrayList);
                }
                boolean isFlagged;
                int level;
                ArrayList<ConfigEntry> arrayList2 = new ArrayList();
                for (File file : files) {
                    mFile = file;
                    if (!mFile.isDirectory()) {
                        mAbsPath = mFile.getAbsolutePath();
                        String fileName = file.getName();
                        // typeName is the part of the name after its last ~. Names made by
                        // ImportVideo keep the source file name there:
                        // ~storage~emulated~0~DCIM~a.jpg.lock gives a.jpg.lock, which matches jpg.
                        // A name with no ~ is used whole.
                        String typeName = fileName.substring(fileName.lastIndexOf("~") + 1);

                        // The tests after the image one match anywhere in the absolute path, not just the extension,
                        // and the first branch that matches wins. For example, ".../clip.mp4.lock"
                        // contains "mp4" and gets level 1. The image tests look only at the name after
                        // its last "~", so a folder name containing "png" does not make a file count as an image.
                        if (typeName.contains("jpg") || typeName.contains("jpeg") || typeName.contains("JPG") || typeName.contains("JPEG") ||
                                typeName.contains("PNG") || typeName.contains("png") || typeName.contains("gif") || typeName.contains("webp") ||
                                typeName.contains("tiff") || typeName.contains("psd") || typeName.contains("raw")) {
                            isFlagged = true;
                            level = 2;
                        } else if (mAbsPath.contains("mp4") || mAbsPath.contains("3gp") || mAbsPath.contains("avi") || mAbsPath.contains("wmv") || mAbsPath.contains("mkv")) {
                            isFlagged = true;
                            level = 1;
                        } else if (mAbsPath.contains("mp3") || mAbsPath.contains("3gp") || mAbsPath.contains("avi")
                                || mAbsPath.contains("wmv") || mAbsPath.contains("mkv") || mAbsPath.contains("aac") ||
                                mAbsPath.contains("wav") || mAbsPath.contains("aax") || mAbsPath.contains("flac") ||
                                mAbsPath.contains("m4a") || mAbsPath.contains("alac") || mAbsPath.contains("aiff") ||
                                mAbsPath.contains("dsd") || mAbsPath.contains("pcm")) {
                            isFlagged = true;
                            level = 5;
                        } else if (mAbsPath.contains("pdf") || mAbsPath.contains("doc") || mAbsPath.contains("ppt") || mAbsPath.contains("var")
                                || mAbsPath.contains("zip") || mAbsPath.contains("wav")) {
                            isFlagged = true;
                            level = 6;
                        } else if (mAbsPath.contains("txt")) {
                            // Text files and files that match no list get flagged false, and
                            // onItemClick sends every unflagged entry down its folder branch.
                            isFlagged = false;
                            level = 3;
                        } else {
                            isFlagged = false;
                            level = 2;
                        }

                        arrayList2.add(new ConfigEntry(mAbsPath, true, fileName, isFlagged, level));
                    }
                }
                if (mIsNewFirst && !arrayList2.isEmpty()) {
                    Collections.reverse(arrayList2);
                }
                // mFoldersFirst picks which group comes first; each group keeps its own order from
                // above.
                if (mFoldersFirst) {
                    imageModelArrayList.addAll(arrayList);
                    imageModelArrayList.addAll(arrayList2);
                }else {
                    imageModelArrayList.addAll(arrayList2);
                    imageModelArrayList.addAll(arrayList);
                }
                return imageModelArrayList;
            }

            @Override
            public Void doInBackground(Void... voids) {
                try {
                    imageModels = getDirList(FileUtils.currentPath);
                } catch (Exception unused) {
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                // Adapter_Lazy.mLayout is static and is set before each adapter is built, choosing
                // the grid or the list row layout.
                if (mIsGrid) {
                    Adapter_Lazy.mLayout = R.layout.raw_item_grid;
                    Activity_Videos activity = Activity_Videos.this;
                    lazyAdapter = new Adapter_Lazy(activity, imageModels, false);
                    rv_videos.setVisibility(View.VISIBLE);
                    rv_videos.setAdapter(lazyAdapter);
                    rv_videos.setOnItemClickListener((AdapterView.OnItemClickListener) activity);
                    // The enter animation runs only after going into a folder, not on the first
                    // load or after going back.
                    if (mIsListSelected) {
                        rv_videos.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activitychange));
                    }
                } else {
                    Adapter_Lazy.mLayout = (R.layout.raw_item_list);
                    Activity_Videos activity = Activity_Videos.this;
                    lazyAdapter = (new Adapter_Lazy(activity, imageModels, false));
                    list.setVisibility(View.VISIBLE);
                    list.setAdapter(lazyAdapter);
                    list.setOnItemClickListener(activity);
                    if (mIsListSelected) {
                        list.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activitychange));
                    }
                }
                // An empty folder and a failed reload after the list was cleared both leave
                // imageModels empty, and both show the same empty text.
                if (imageModels.size() > 0) {
                    mTxtLoading.setVisibility(View.GONE);
                } else {
                    mTxtLoading.setVisibility(View.VISIBLE);
                    mTxtLoading.setText(getResources().getString(R.string.video_modules_files_string));
                }
                super.onPostExecute(result);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                mTxtLoading.setVisibility(View.VISIBLE);
                mTxtLoading.setText("Loading data...");

            }
        }.execute();
    }

    /**
     * Requests one native ad with the stored unit id. On success the inflated small_native view
     * replaces the container's children; on failure the container shrinks to 1 by 1 pixel instead
     * of being removed. The loaded ad is kept in ad so onDestroy can release it.
     */
    public void loadNativeAds(final Context context, final RelativeLayout frameLayout) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(context, MyManagerPrefrence.getNativeId());
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                public void onNativeAdLoaded(NativeAd nativeAda) {
                    ad = nativeAda;
                    NativeAdView unifiedNativeAdView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.small_native, null);
                    populateUnifiedNativeAdView(nativeAda, unifiedNativeAdView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(unifiedNativeAdView);
                }
            });
            builder.withAdListener(new AdListener() {
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                   ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                    layoutParams.height = 1;
                    layoutParams.width = 1;
                    frameLayout.setLayoutParams(layoutParams);
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The entry is removed from imageModels only when renameTo succeeds.
     */
    public void moveFiles(File oldPath, File newPath, ConfigEntry imageModel) {
        if (!oldPath.renameTo(newPath)) {
            return;
        }
        oldPath.delete();
        // The adapter reads imageModels on the UI thread, so the removal is posted there instead
        // of being done on the worker thread that calls this.
        runOnUiThread(() -> imageModels.remove(imageModel));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 444 carries the chosen paths in the paths extra. A null intent, or a
        // missing extra that fails in onPreExecute during execute, ends in an exception that is
        // printed, and no import runs.
        if (requestCode == 444) {
            try {
                new ImportVideo(data.getStringArrayListExtra("paths")).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * At the Videos folder, the vault root or .Calculator, this clears currentPath and finishes.
     * Deeper in, it moves currentPath to the parent and reloads: from .../.locker1762/Videos/Trip
     * the path becomes .../Videos and the listing is redone.
     */
    public void onBackPressed() {
        if (!FileUtils.currentPath.equals("")) {
            File file = new File(FileUtils.currentPath);
            if (FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator/.locker1762/Videos") || FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator/.locker1762") || FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator")) {
                FileUtils.currentPath = "";
                finish();
                return;
            }
            FileUtils.currentPath = file.getParent();
            mIsListSelected = false;
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.exit);
            // The reload waits for the exit animation to end, so the old rows slide out before the
            // new adapter replaces them.
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    getListFilesForCurrent();
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            // With no rows shown there is no animation to wait for, so the reload starts at once.
            if (imageModels.size() <= 0) {
                getListFilesForCurrent();
            } else if (mIsGrid) {
                rv_videos.startAnimation(loadAnimation);
            } else {
                list.startAnimation(loadAnimation);
            }
        } else {
            finish();
        }
    }

    /**
     * The theme is set before setContentView so it applies to the inflated layout. mCheck is
     * cleared before the first onResume, so opening this screen does not go straight back to the
     * calculator.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (MyManagerPrefrence.getS2r()) {
            setTheme(R.style.darktheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_videos_store);
        Activity_Calculator.mCheck = false;
        initid();
        loadNativeAds(this, (RelativeLayout) findViewById(R.id.ad_bottom));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeAd nativeAd = this.ad;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * A flagged entry opens a viewer chosen by level: 3 note, 2 image, 6 web view, 1 video, 5
     * audio. A flagged entry with any other level does nothing, and every exception is printed and
     * swallowed.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            ConfigEntry imageModel = this.imageModels.get(i);
            if (imageModel.flagged) {
                int level = imageModel.level;
                Activity_Calculator.mCheck = false;
                if (level == 3) {
                    Intent intent = new Intent(getApplicationContext(), Activity_ViewNote.class);
                    intent.putExtra("filePath", imageModel.name);
                    startActivityForResult(intent, 423);
                } else if (level == 2) {
                    Intent intent2 = new Intent(getApplicationContext(), Activity_ViewImage.class);
                    intent2.putExtra("name", imageModel.value);
                    intent2.putExtra("abc", "vid");
                    startActivity(intent2);
                } else if (level == 6) {
                    Intent intent3 = new Intent(getApplicationContext(), Activity_WebView.class);
                    intent3.putExtra("name", imageModel.value);
                    startActivity(intent3);
                } else if (level == 1) {
                    // file video
                    Intent intent4 = new Intent(getApplicationContext(), Activity_VideoView.class);
                    intent4.putExtra("videoPath", imageModel.name);
                    startActivity(intent4);
                } else if (level == 5) {
                    // Audio play
                    Intent intent4 = new Intent(getApplicationContext(), Activity_Play_Audio.class);
                    intent4.putExtra("videoPath", imageModel.name);
                    startActivity(intent4);
                }
            } else {
                // Entries with flagged false take this branch; getDirList leaves only folders
                // unflagged.
                Adapter_Lazy.mIsFilledView = false;
                // The list is cleared and currentPath set before the reload, so a failed listing
                // leaves an empty view rather than the parent's rows.
                this.imageModels.clear();
                FileUtils.currentPath = imageModel.name;
                mIsListSelected = true;
                getListFilesForCurrent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // A key code of 3 finishes the activity, and the event is still passed to the superclass
        // afterwards.
        if (i == 3) {
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        // When onStop has set mCheck, this hands over to Activity_Calculator and finishes. The
        // listing below still starts, because there is no return after finish.
        super.onResume();
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        // An empty currentPath, left by onBackPressed at the root, falls back to the Videos folder
        // so the reload has a real path.
        if (FileUtils.currentPath.equals("")) {
            FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Videos";
        }
        getListFilesForCurrent();
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set on every stop, including when a viewer opened from here covers this screen, so the
        // next onResume goes to the calculator unless the flag is cleared first.
        Activity_Calculator.mCheck = true;
    }

    /**
     * Moves one vault file back out under FileUtils.rootPath by undoing the import naming:
     * currentPath is swapped for rootPath, .lock is removed, and the text after the last ~ becomes
     * the file name. For currentPath/~storage~emulated~0~DCIM~a.mp4.lock this gives
     * rootPath/a.mp4. A rename is tried first, and a byte copy follows if it fails.
     */
    public void restore2(File file) {
        String fileNameLowerCase = file.getName().toLowerCase();
        // The extension is read from the stored name before .lock is stripped, so mimeType is set
        // only when that name ends directly in one of the listed extensions.
        String substringAfterLast = fileNameLowerCase.substring(fileNameLowerCase.lastIndexOf(".") + 1);
        String mimeType = "";
        if (substringAfterLast.equals("jpg") || substringAfterLast.equals("jpeg") || substringAfterLast.equals("png") || substringAfterLast.equals("gif")) {
            mimeType = "image/*";
        } else if (substringAfterLast.equals("mp4") || substringAfterLast.equals("3gp") || substringAfterLast.equals("avi") || substringAfterLast.equals("mkv") || substringAfterLast.equals("wmv")) {
            mimeType = "video/*";
        } else if (substringAfterLast.equals("txt")) {
        }

        String replace = file.getAbsolutePath().replace(FileUtils.currentPath, FileUtils.rootPath).replace(".lock", "");

        String r2 = StringUtils.substringAfterLast(replace, "~");
        File file2 = new File(StringUtils.substringBeforeLast(replace, "/") + "/" + r2);
        // A file from a vault subfolder keeps that subfolder under rootPath, and the folder is
        // created here if needed.
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        // renameTo fails across file systems, among other cases, so a streamed copy with a 1 KB
        // buffer is the fallback; the source is deleted only after the whole copy is written.
        if (!file.renameTo(file2)) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file2);
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
                closeStreams(fileInputStream, null);
                return;
            }
            byte[] bArr = new byte[1024];
            int available = 0;
            long j = 0;
            try {
                available = fileInputStream.available();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            while (true) {
                int i = 0;
                try {
                    i = fileInputStream.read(bArr);
                } catch (IOException e4) {
                    // A read or write error closes both streams and removes the partial copy. The
                    // source stays in place and the media-scan broadcast is skipped.
                    e4.printStackTrace();
                    closeStreams(fileInputStream, fileOutputStream);
                    file2.delete();
                    return;
                }
                if (i == -1) {
                    // done copying
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        fileInputStream.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                    // If delete fails, FileUtils.removeFile is tried as a second way to remove the
                    // source.
                    if (!file.delete()) {
                        FileUtils.removeFile(file);
                    }
                    if (mimeType.length() > 2) {
                        FileUtils.scanMediaFile(getApplicationContext(), file2, mimeType);
                    }
                    break;
                }
                j += i;
                long j2 = (j * 100) / available;
                try {
                    fileOutputStream.write(bArr, 0, i);
                } catch (IOException e6) {
                    e6.printStackTrace();
                    closeStreams(fileInputStream, fileOutputStream);
                    file2.delete();
                    return;
                }
            }
        }
        // Reached after a successful rename or copy, and tells the media scanner about the
        // restored file.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
    }

    public void scanMedia(File sourceFile, String fileType) {
        if (fileType.equals("video/*")) {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{sourceFile.getAbsolutePath()});
        } else {
            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{sourceFile.getAbsolutePath()});
        }
    }

    /**
     * Both update methods do nothing when no adapter exists or the list is already empty; only
     * this one shows File Exported, through the delayed ToastMessage.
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
     * T is inferred as RuntimeException at each call site, so the cast lets a checked exception
     * escape without a throws clause. The method never returns; the RuntimeException return type
     * only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closes the output before the input, each in its own try, so a failure on one still closes
     * the other; either argument may be null.
     */
    private static void closeStreams(FileInputStream in, FileOutputStream out) {
        try {
            if (out != null) out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (in != null) in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores one entry, file or folder, on a worker thread behind a non-cancelable dialog, then
     * removes it from imageModels and refreshes the list on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class RestoreSingleFileAsync extends AsyncTask<Void, String, File> {
        public final ConfigEntry imageModel;
        public String fileType;
        public ProgressDialog pd;

        public RestoreSingleFileAsync(ConfigEntry imageModel) {
            this.imageModel = imageModel;
            getFilesCount(new File(imageModel.name));
        }

        private void getFilesCount(final File folder) {
            File[] listFiles = folder.listFiles();
            if (listFiles != null) {
                for (final File file : listFiles) {
                    if (file.isDirectory()) {
                        getFilesCount(file);
                    }
                }
            }
        }

        /**
         * Restores every file in the tree depth first and deletes each subfolder after its
         * contents. File.delete removes only empty folders, so a subfolder that still holds a file
         * that failed to restore stays.
         */
        private void restoreFilesIfExists(final File file) {
            for (final File file2 : file.listFiles()) {
                if (file2.isDirectory()) {
                    restoreFilesIfExists(file2);
                    file2.delete();
                } else {
                    restore2(file2);
                }
            }
        }

        @Override
        public File doInBackground(final Void... values) {
            final File file2 = new File(imageModel.name);
            if (!file2.isDirectory()) {
                restore2(file2);
            } else {
                // list() is checked first, so an empty folder is simply deleted; the final delete
                // also succeeds only if every file was moved out.
                if (file2.list().length > 0) {
                    restoreFilesIfExists(file2);
                }
                file2.delete();
            }
            return file2;
        }

        @Override
        @SuppressLint({"SdCardPath"})
        public void onPostExecute(final File file) {
            try {
                // rootPath is set here, after doInBackground has already handed it to restore2, so
                // that call used the value FileUtils held before this task ran.
                FileUtils.rootPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
                if (pd != null && pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception ex) {
            }
            // The removal runs on the UI thread after the files are moved, so the adapter sees the
            // change together with notifyDataSetChanged.
            imageModels.remove(imageModel);
            lazyAdapter.notifyDataSetChanged();
            checkListSize();
            FileUtils.scanMediaFile(getApplicationContext(), file, this.fileType);
            Toast.makeText(Activity_Videos.this, "File is restored", Toast.LENGTH_SHORT).show();
            super.onPostExecute(file);
        }

        @Override
        public void onPreExecute() {
            // The dialog is shown only while the activity is not finishing, because showing a
            // dialog on a finishing activity can throw.
            pd = new ProgressDialog(Activity_Videos.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            pd.setCancelable(false);
            this.pd.setTitle("Restoring ...");
            this.pd.setMessage("please do not press home button or Lock the screen.");
            this.pd.setProgressStyle(1);
            if (!Activity_Videos.this.isFinishing()) {
                try {
                    if (!pd.isShowing()) {
                        pd.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(final String... values) {
            // Expects the first value to be a whole-number string and uses it as the bar position.
            this.pd.setProgress(Integer.parseInt(values[0]));
            super.onProgressUpdate(values);
        }
    }

    @TargetApi(9)
    @SuppressLint("StaticFieldLeak")
    public class ImportVideo extends AsyncTask<Void, Integer, Void> {
        public boolean importSingle;
        public ArrayList<String> multipleUrls;
        public File from;
        public File to;
        public boolean isFromCamera;
        public NumberProgressBar pb;
        public ProgressDialog pd;
        public int lastProg;
        public TextView tvCount;
        public int total, currentIndex;

        /**
         * currentIndex starts at 1 to match the 1/total text set in onPreExecute, and lastProg
         * starts at -1 so the first progress value, 0, is accepted.
         */
        public ImportVideo(final ArrayList<String> arrayList) {
            currentIndex = 1;
            lastProg = -1;
            multipleUrls = arrayList;
        }

        @SuppressLint("SdCardPath")
        private void moveFile(final File file, final File file2) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                fileOutputStream = new FileOutputStream(file2);
                final byte[] array = new byte[1024];
                // lastProg is reset for each file so the bar, which only moves forward, can drop
                // back to 0 for the next one.
                lastProg = -1;
                long n = 0L;
                final int available = fileInputStream.available();
                // moving file thru streams
                publishProgress(0);
                while (true) {
                    final int read = fileInputStream.read(array);
                    if (read == -1) {
                        // done copying
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        fileInputStream.close();
                        // After a full copy the source is removed, with deleteQuietly as a
                        // fallback, and its MediaStore row is dropped so the gallery no longer
                        // shows it.
                        if (!file.delete()) {
                            deleteQuietly(file);
                        }
                        scanMedia(file, "video/*");
                        break;
                    }
                    n += read;
                    if (available > 0) publishProgress((int) (n * 100L / available));
                    fileOutputStream.write(array, 0, read);
                }
            } catch (IOException ex2) {
                // On an IO error the streams are closed and the dialog dismissed, but
                // doInBackground still goes on to the next path, and the source is kept.
                closeStreams(fileInputStream, fileOutputStream);
                try {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ex2.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(final Void... values) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            if (importSingle) {
                File mkdir = new File(FileUtils.currentPath);
                if (!mkdir.exists()) {
                    mkdir.mkdirs();
                }
                runOnUiThread(new Text());
                moveFile(this.from, this.to);
            } else {
                // multiple files selected
                for (String url : this.multipleUrls) {
                    File file = new File(url);
                    // The destination name is the whole source path with each / turned into ~,
                    // plus .lock: /storage/emulated/0/DCIM/a.mp4 becomes
                    // ~storage~emulated~0~DCIM~a.mp4.lock. getDirList and restore2 read the
                    // original name back from after the last ~.
                    File file2 = new File(FileUtils.currentPath + "/" + url.replace("/", "~") + ".lock");
                    File mkdir = new File(FileUtils.currentPath);
                    if (!mkdir.exists()) {
                        mkdir.mkdirs();
                    }

                    // TextSet is posted to the UI thread because tvCount may only be changed
                    // there; it reads currentIndex when it runs, not when it is posted.
                    runOnUiThread(new TextSet());
                    moveFile(file, file2);
                    currentIndex++;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void void1) {
            try {
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // RESULT_OK is set whether or not each copy succeeded.
            setResult(RESULT_OK);

            // Takes the newest video by DATE_TAKEN and deletes it, along with its MediaStore row,
            // if its age in whole minutes is under 5. A file changed at 10:03 is removed at 10:07
            // (4 minutes) but not at 10:08 (5).
            if (isFromCamera) {
                // delete the newest video if it was modified within the last five minutes
                Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN,
                                MediaStore.Video.Media.MIME_TYPE}, null, null,
                        MediaStore.Video.Media.DATE_TAKEN + " DESC");

                if (cursor != null) {
                    cursor.moveToFirst();
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    if ((int) (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toMinutes(new File(data).lastModified())) < 5) {
                        new File(data).delete();
                        scanMedia(new File(data), "video/*");
                    }
                }
            }
            super.onPostExecute(void1);
        }

        @Override
        public void onPreExecute() {
            // show() is called before setContentView because ProgressDialog builds its own content
            // when first shown; setting the custom layout afterwards replaces that content.
            pd = new ProgressDialog(Activity_Videos.this);
            @SuppressLint("WrongViewParent") View view = getLayoutInflater().inflate(R.layout.progress_dialog, null);
            pd.show();
            pd.setContentView(view);
            pd.setCancelable(false);
            pb = view.findViewById(R.id.customprogressBar1);
            tvCount = view.findViewById(R.id.txtCount);
            if (this.importSingle) {
                tvCount.setText("1/1");
            } else {
                // total is fixed here from multipleUrls, so an empty list shows 1/0 and the loop
                // copies nothing.
                total = multipleUrls.size();
                tvCount.setText(UiHelper.newBuilderFrom("1/").append(total).toString());
            }
            view.findViewById(R.id.textleave).startAnimation(AnimationUtils.loadAnimation(Activity_Videos.this, R.anim.textslidedown));
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(final Integer... values) {
            // Only rising values reach the bar: with lastProg at 50, a repeated 50 is ignored and
            // 51 is shown.
            if (values[0] - lastProg > 0) {
                this.pb.setProgress(values[0]);
                lastProg = values[0];
            }
            super.onProgressUpdate(values);
        }

        public class Text implements Runnable {
            @Override
            public void run() {
                tvCount.setText("1/1");
            }
        }

        public class TextSet implements Runnable {
            @Override
            public void run() {
                tvCount.setText(currentIndex + "/" + total);
            }
        }
    }

    /**
     * Moves one entry into the .trash143 folder on a worker thread. An empty file is created at
     * the destination first, and moveFiles then renames the entry onto that path.
     */
    @SuppressLint("StaticFieldLeak")
    public class deleteSingleFilesAsync extends AsyncTask<Void, Void, Void> {
        public final ConfigEntry model;
        public ProgressDialog pd;

        public deleteSingleFilesAsync(ConfigEntry model) {
            this.model = model;
        }

        @Override
        public Void doInBackground(final Void... values) {
            File oldFile = new File(model.name);
            File newFolder = new File("/storage/emulated/0/.Calculator/.trash143/");
            String name = oldFile.getName();
            File newFile = new File(UiHelper.appendTwoStringsToResult(
                    new StringBuilder().append(newFolder.getAbsolutePath()), File.separator, name));
            // Both branches do the same work, and the first creates the trash folder before it; an
            // IOException from createNewFile skips the move.
            if (!newFolder.exists()) {
                // create the trash folder first
                try {
                    newFolder.mkdirs();
                    newFile.createNewFile();
                    moveFiles(oldFile, newFile, model);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            } else {
                try {
                    newFile.createNewFile();
                    moveFiles(oldFile, newFile, model);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void void1) {
            try {
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The toast appears whether or not the move succeeded; the row is removed only by
            // moveFiles, when the rename works.
            Toast.makeText(Activity_Videos.this, "Video deleted", Toast.LENGTH_SHORT).show();
            // The removal posted earlier from doInBackground is already in the UI queue, so this
            // refresh shows it, and checkListSize then shows the empty text if no rows are left.
            lazyAdapter.notifyDataSetChanged();
            checkListSize();
            super.onPostExecute(void1);
        }

        @Override
        public void onPreExecute() {
            pd = new ProgressDialog(Activity_Videos.this);
            pd.setTitle("Please wait...");
            pd.setMessage("It takes a while, depending on file size");
            pd.setCancelable(false);
            pd.setProgressStyle(1);
            pd.show();
            super.onPreExecute();
        }
    }
}
