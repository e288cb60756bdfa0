/*
 * Runs a media vault screen that lists the files and folders under a hidden storage folder in
 * either a grid or a list, opens each file in a viewer chosen by its type, and takes camera shots
 * straight into the vault. The static FileUtils.currentPath is the navigation state: onItemClick
 * moves it into a folder, onBackPressed moves it to the parent, and onResume and ListFilesTask
 * read it to rebuild the static imageModels list that the adapter shows. Restore and delete run as
 * AsyncTasks that move files out of the folder and then drop the entry from that shared list. A
 * capture goes openCamra → camera app → onActivityResult, which scales, rotates and moves the shot
 * into the vault. Activity_Calculator.mCheck is set in onStop and checked in onResume, which then
 * returns to the calculator screen.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.constants.FileUtils;
import app.listeners.CameraBackClickListener;
import app.listeners.CameraPermissionListener;
import app.listeners.CameraToastRunnable;
import app.model.ConfigEntry;

import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;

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
 * Both the grid and the list send taps to onItemClick and long presses to onItemLongClick, so one
 * handler serves whichever view is visible.
 */
public class Activity_Camera extends ActivityBaseThemed implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * A new list is made on each getDirList call and returned, and it then becomes imageModels.
     */
    public ArrayList<ConfigEntry> imageModelArrayList;
    /**
     * Scratch field that getDirList writes on the background thread for each file it visits.
     */
    public File mFile;
    public Uri mVideoUri = null;
    /**
     * Absolute path of the entry getDirList is building at the moment, written from the background
     * thread.
     */
    public String mAbsPath;

    /**
     * The same view is used for the "Loading data..." text and for the empty-folder message.
     */
    public TextView loading;
    /**
     * Read from default preferences in initids; true shows gv_camera, false shows camlist.
     */
    public boolean mIsGrid;
    /**
     * When true, getDirList reverses the order in which the folder listing returned directories
     * and files.
     */
    public boolean mIsNewFirst = false;
    /**
     * Chooses whether directories go before or after files in the combined list.
     */
    public boolean mFoldersFirst = true;
    /**
     * The single permission checked by onRequestPermissionsResult before it opens the camera.
     */
    public String[] permissions_camera = {"android.permission.CAMERA"};

    public GridView gv_camera;

    public ListView camlist;
    /**
     * Static and shared: ListFilesTask replaces it, while restore, delete and the update methods
     * remove items from it. Any adapter built on an older list must be rebuilt after a
     * replacement, which is why each load makes a new Adapter_Lazy.
     */
    public static ArrayList<ConfigEntry> imageModels = new ArrayList<>();
    private Adapter_Lazy lazyAdapter;
    public SharedPreferences sharedPreferences;
    /**
     * Set in initids to the instance that was created most recently.
     */
    public static Activity_Camera activity_camera;
    public ImageView mRv_grid;
    public ImageView mRv_list;
    /**
     * Editor for the default preferences, used by the grid and list buttons to store isGrid.
     */
    private SharedPreferences.Editor editor1;
    /**
     * Editor for the private "spless" preferences file, used only in initids.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Set after moving into a folder so that the next load plays the enter animation, and cleared
     * on back navigation.
     */
    private boolean mIsListSelected;
    /**
     * Set in openCamra just before the camera starts; onActivityResult compares gallery
     * modification times against it, and 0 means no capture began in this instance.
     */
    private long mCaptureStartMillis;

    /**
     * The restore runs off the main thread, and the entry is removed from imageModels only in the
     * task's onPostExecute.
     */
    public void RestoreSingleFileMethod(ConfigEntry configEntry) {
        RestoreSingleFileAsync restoreSingleFileAsync = new RestoreSingleFileAsync(configEntry);
        restoreSingleFileAsync.execute();
    }


    /**
     * Restores either one file or a whole folder tree back out of the vault, showing a blocking
     * progress dialog while it works.
     */
    public class RestoreSingleFileAsync extends AsyncTask<Void, String, File> {
        public final ConfigEntry imageModel;
        public ProgressDialog pd;
        public String fileType;

        /**
         * The constructor walks the folder tree once through getFilesCount, which recurses into
         * subdirectories and keeps no result.
         */
        public RestoreSingleFileAsync(ConfigEntry configEntry) {
            imageModel = configEntry;
            getFilesCount(new File(imageModel.name));
        }

        private void getFilesCount(File file) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    if (file2.isDirectory()) {
                        getFilesCount(file2);
                    }
                }
            }
        }

        /**
         * Depth-first: each subdirectory is emptied through recursion and then deleted, and each
         * plain file is handed to restore2. It is called only on directories, so listFiles is
         * non-null when the directory can be read.
         */
        private void restoreFilesIfExists(File file) {
            for (File file2 : file.listFiles()) {
                if (file2.isDirectory()) {
                    restoreFilesIfExists(file2);
                    file2.delete();
                } else {
                    restore2(file2);
                }
            }
        }

        @Override
        public File doInBackground(Void... voids) {
            File file = new File(imageModel.name);
            // A plain file goes straight to restore2. A directory has its contents restored first,
            // and then the directory itself is deleted, which succeeds only if nothing was left
            // inside.
            if (!file.isDirectory()) {
                restore2(file);
            } else {
                if (file.list().length > 0) {
                    restoreFilesIfExists(file);
                }
                file.delete();
            }


            // Returns the source path, not the restored path; onPostExecute passes it to the media
            // scan.
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            try {
                // restore2 reads rootPath as the destination root, so this value (external storage
                // plus the app name) applies to the restores that follow.
                FileUtils.rootPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception e) {
            }
            // Removed by equality from the shared list, and the adapter is then notified so the
            // row disappears.
            imageModels.remove(imageModel);
            lazyAdapter.notifyDataSetChanged();
            checkListSize();
            FileUtils.scanMediaFile(getApplicationContext(), file, fileType);
            Toast.makeText(Activity_Camera.this, "File is restored", Toast.LENGTH_SHORT).show();
            super.onPostExecute(file);
        }

        @Override
        public void onPreExecute() {
            // Progress style 1 is the horizontal bar, and cancelling is turned off so the user
            // cannot close the dialog during the restore.
            pd = new ProgressDialog(Activity_Camera.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            pd.setCancelable(false);
            pd.setTitle("Restoring ...");
            pd.setMessage("please do not press home button or Lock the screen.");
            pd.setProgressStyle(1);
            try {
                // The dialog is shown only while the activity is not finishing, and any exception
                // from show is printed rather than thrown.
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
        public void onProgressUpdate(String... strArr) {
            // Expects a whole-number percent as a string.
            pd.setProgress(Integer.parseInt(strArr[0]));
            super.onProgressUpdate(strArr);
        }
    }


    public void restore2(File file) {
        String fileType = "";
        String lowerCase = file.getName().toLowerCase();
        String substring = lowerCase.substring(lowerCase.lastIndexOf(".") + 1);
        if (substring.equals("jpg") || substring.equals("jpeg") || substring.equals("png") || substring.equals("gif")) {
            fileType = "image/*";
        }
        if (substring.equals("mp4") || substring.equals("3gp") || substring.equals("avi") || substring.equals("mkv") || substring.equals("wmv")) {
            fileType = "video/*";
        }
        String absolutePath = file.getAbsolutePath();
        // Worked example: with currentPath "/v/Pictures", rootPath "/sd/App" and the file
        // "/v/Pictures/~storage~emulated~0~DCIM~a.jpg.lock", replace gives
        // "/sd/App/~storage~emulated~0~DCIM~a.jpg". The text before the last "/" is "/sd/App", the
        // text after the last "~" is "a.jpg", and the target becomes "/sd/App/a.jpg". Subfolders
        // under currentPath carry over below rootPath.
        String replace = absolutePath.replace(FileUtils.currentPath, FileUtils.rootPath).replace(".lock", "");
        // The hidden file name encodes its original path with '~' separators
        File file2 = new File(StringUtils.substringBeforeLast(replace, "/") + "/" + StringUtils.substringAfterLast(replace, "~"));
        // renameTo and FileOutputStream both need the parent folder, so missing folders are
        // created first.
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        // Rename is the quick path when both locations are on the same volume. On success only the
        // scanner broadcast runs, not scanMediaFile.
        if (file.renameTo(file2)) {
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
            return;
        }
        // Rename failed, so copy the bytes over and delete the source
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
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        // Copies 1 KB at a time. available() is read only to size a percentage against the bytes
        // copied so far.
        byte[] bArr = new byte[1024];
        int available = 0;
        try {
            available = fileInputStream.available();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        long j = 0;
        boolean failed = false;
        while (true) {
            int read = 0;
            try {
                // A read error is treated like end of stream, but failed is set so the source is
                // not deleted.
                read = fileInputStream.read(bArr);
            } catch (IOException ioException) {
                ioException.printStackTrace();
                failed = true;
                read = -1;
            }
            if (read == -1) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    fileInputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                // A failed copy returns before the source is deleted, so the hidden file stays in
                // the vault.
                if (failed) {
                    return;
                }
                // When File.delete returns false, FileUtils.removeFile gets a second attempt at
                // removing the source.
                if (!file.delete()) {
                    FileUtils.removeFile(file);
                }
                // fileType is either empty or one of the two six-character types, so this runs
                // only for recognised image or video extensions.
                if (fileType.length() > 2) {
                    FileUtils.scanMediaFile(getApplicationContext(), file2, fileType);
                }
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                return;
            }
            j += read;
            long j2 = (j * 100) / available;
            try {
                // A write error does not end the loop at once; reading goes on until the end, and
                // then the failed branch returns.
                fileOutputStream.write(bArr, 0, read);
            } catch (IOException e10) {
                e10.printStackTrace();
                failed = true;
            }
        }
    }

    /**
     * Deletes every child of a directory but keeps the directory itself. Each child is tried even
     * after one fails; the last IOException is rethrown once all are done. A missing path or a
     * plain file raises IllegalArgumentException, and a listing that returns null raises
     * IOException.
     */
    public static void cleanDirectory(File file) throws IOException {

        IOException e12 = null;
        if (!file.exists()) {
            throw new IllegalArgumentException(file + " does not exist");
        } else if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                throw new IOException("Failed to list contents of " + file);
            }

            for (File file2 : listFiles) {
                try {
                    forceDelete(file2);
                } catch (IOException e) {
                    e12 = e;
                }
            }
            if (e12 != null) {
                throw e12;
            }
        } else {
            throw new IllegalArgumentException(file + " is not a directory");
        }
    }

    /**
     * Directories are removed recursively through deleteDirectory. For a file, exists is captured
     * before the delete so that a failure can report either "does not exist" or "Unable to
     * delete".
     */
    public static void forceDelete(File file) throws IOException {

        if (file.isDirectory()) {
            deleteDirectory(file);
            return;
        }
        boolean exists = file.exists();
        if (file.delete()) {
            return;
        }
        if (!exists) {
            throw new FileNotFoundException("File does not exist: " + file);
        }
        throw new IOException("Unable to delete file: " + file);
    }

    /**
     * Always false, so isSymlink always runs the canonical-path comparison.
     */
    public static boolean isSystemWindows() {
        return false;
    }

    /**
     * Only the parent is made canonical, so the final name component alone decides the result.
     * Example: "/a/link" pointing to "/b" has the canonical form "/b", which differs from
     * "/a/link", so the result is true; a plain "/a/dir" gives false.
     */
    public static boolean isSymlink(File file) throws IOException {
        Objects.requireNonNull(file, "File must not be null");
        if (isSystemWindows()) {
            return false;
        }
        File parentFile = file.getParent() != null
                ? new File(file.getParentFile().getCanonicalFile(), file.getName())
                : file;
        return !parentFile.getCanonicalFile().equals(parentFile.getAbsoluteFile());
    }

    /**
     * Returns false for null. A directory first has its contents cleared, with errors printed
     * rather than thrown, and the result of the final delete is returned.
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            try {
                cleanDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.delete();
    }
    /**
     * A missing path is a no-op. A symlinked directory is not descended into, so only the link is
     * removed and the files it points to stay.
     */
    public static void deleteDirectory(File file) throws IOException {

        if (file.exists()) {
            if (!isSymlink(file)) {
                cleanDirectory(file);
            }
            if (!file.delete()) {
                throw new IOException("Unable to delete directory " + file + ".");
            }
        }
    }

    /**
     * Copies the file in 1 KB chunks, with FileOutputStream creating or truncating the
     * destination, and then deletes the source. An IOException from opening, reading or writing
     * reaches the caller.
     */
    public void moveFile(File file, File file2) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(file);
        FileOutputStream fileOutputStream = new FileOutputStream(file2);
        byte[] buffer = new byte[1024];
        while (true) {
            int read = fileInputStream.read(buffer);
            if (read == -1) {
                break;
            }
            fileOutputStream.write(buffer, 0, read);
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        fileInputStream.close();
        // If a plain delete of the source fails, deleteQuietly gets another attempt.
        boolean delete = new File(file.getAbsolutePath()).delete();
        if (!delete) {
            deleteQuietly(file);
        }
    }



    /**
     * Lists FileUtils.currentPath on a background thread and then installs a fresh adapter in
     * whichever view the grid setting selects.
     */
    class ListFilesTask extends AsyncTask<Void, Void, Void> {

        ListFilesTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading text before the disk scan starts.
            loading.setVisibility(View.VISIBLE);
            loading.setText("Loading data...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If listing throws, for example when the path is not a readable directory and
                // listFiles returns null, the exception is printed and imageModels keeps its
                // previous contents.
                imageModels = getDirList(FileUtils.currentPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (mIsGrid) {
                // Adapter_Lazy.mLayout is static and must be set before the adapter is built so
                // that its rows use the grid layout.
                Adapter_Lazy.mLayout = R.layout.raw_item_grid;
                lazyAdapter = new Adapter_Lazy(Activity_Camera.this, imageModels, false);
                gv_camera.setVisibility(View.VISIBLE);
                gv_camera.setAdapter(lazyAdapter);
                gv_camera.setOnItemClickListener(Activity_Camera.this);
                gv_camera.setOnItemLongClickListener(Activity_Camera.this);

                // The enter animation plays only when this load follows a tap into a folder.
                if (mIsListSelected) {
                    Animation anim = AnimationUtils.loadAnimation(Activity_Camera.this, R.anim.activitychange);
                    gv_camera.startAnimation(anim);
                }
            } else {
                Adapter_Lazy.mLayout = R.layout.raw_item_list;
                lazyAdapter = new Adapter_Lazy(Activity_Camera.this, imageModels, false);
                camlist.setVisibility(View.VISIBLE);
                camlist.setAdapter(lazyAdapter);
                camlist.setOnItemClickListener(Activity_Camera.this);
                camlist.setOnItemLongClickListener(Activity_Camera.this);
                if (mIsListSelected) {
                    Animation anim = AnimationUtils.loadAnimation(Activity_Camera.this, R.anim.activitychange);
                    camlist.startAnimation(anim);
                }
            }
            // A folder with no entries shows the empty-folder string in place of the list.
            if (imageModels.size() > 0) {
                loading.setVisibility(View.GONE);
            } else {
                loading.setVisibility(View.VISIBLE);
                loading.setText(getResources().getString(R.string.camera_modules_files_string));
            }
            super.onPostExecute(result);
        }

        /**
         * Builds two groups from a single listing: directories become ConfigEntry objects with
         * flagged false and level 4, and files get flagged true with a type level. The two groups
         * are then joined in the order set by the folder-first preference.
         */
        private ArrayList<ConfigEntry> getDirList(String dirPath) {
            imageModelArrayList = new ArrayList<>();
            ArrayList<ConfigEntry> dirs = new ArrayList<>();
            File f = new File(dirPath);
            File[] files = f.listFiles();
            for (File f1 : files) {
                if (f1.isDirectory()) {
                    mAbsPath = f1.getAbsolutePath();
                    dirs.add(new ConfigEntry(mAbsPath, false, mAbsPath.substring(mAbsPath.lastIndexOf("/") + 1), false, 4));
                }
            }
            // Reverses the order in which listFiles returned the directories.
            if (mIsNewFirst && !dirs.isEmpty())
                Collections.reverse(dirs);
            ArrayList<ConfigEntry> files1 = new ArrayList<>();
            for (File file : files) {
                mFile = file;
                if (!mFile.isDirectory()) {
                    mAbsPath = mFile.getAbsolutePath();
                    String nm = mFile.getName();
                    // The text after the last "~"; when there is no "~", lastIndexOf gives -1 and
                    // the whole name is used.
                    String typeName = nm.substring(nm.lastIndexOf("~") + 1);
                    boolean isVideo = false;
                    int level = 2;

                    // Each test after the image one is a substring match on the whole absolute path,
                    // not only the extension, and the branches run in order, so the first match wins.
                    // For example, "3gp" always lands in the video branch before the audio one. The
                    // image test looks only at the name after its last "~". Files that match nothing
                    // keep level 2 with the fourth argument false.
                    if (typeName.contains("jpg") || typeName.contains("jpeg") || typeName.contains("JPG") || typeName.contains("JPEG") || typeName.contains("PNG") || typeName.contains("png") || typeName.contains("gif") || typeName.contains("webp") || typeName.contains("tiff") || typeName.contains("psd") || typeName.contains("raw")) {
                        level = 2;
                        isVideo = true;
                    } else if (mAbsPath.contains("mp4") || mAbsPath.contains("3gp") || mAbsPath.contains("avi") || mAbsPath.contains("wmv") || mAbsPath.contains("mkv")) {
                        level = 1;
                        isVideo = true;
                    } else if (mAbsPath.contains("mp3") || mAbsPath.contains("3gp") || mAbsPath.contains("avi") || mAbsPath.contains("wmv") || mAbsPath.contains("mkv") || mAbsPath.contains("aac") || mAbsPath.contains("wav") || mAbsPath.contains("aax") || mAbsPath.contains("flac") || mAbsPath.contains("m4a") || mAbsPath.contains("alac") || mAbsPath.contains("aiff") || mAbsPath.contains("dsd") || mAbsPath.contains("pcm")) {
                        level = 5;
                        isVideo = true;
                    } else if (mAbsPath.contains("pdf") || mAbsPath.contains("doc") || mAbsPath.contains("ppt") || mAbsPath.contains("var") || mAbsPath.contains("zip")
                            || mAbsPath.contains("wav")) {
                        level = 6;
                        isVideo = true;
                    } else if (mAbsPath.contains("txt")) {
                        // Text files get level 3 with the fourth argument false, which onItemClick
                        // opens in the note viewer.
                        level = 3;
                    }
                    // onItemClick maps the levels to viewers: 3 note, 2 image, 6 web view, 1
                    // video, 5 audio.
                    files1.add(new ConfigEntry(mAbsPath, true, nm, isVideo, level));
                }
            }
            if (mIsNewFirst && !files1.isEmpty()) {
                Collections.reverse(files1);
            }

            // The folder-first preference decides which group comes first in the combined list.
            if (mFoldersFirst) {
                imageModelArrayList.addAll(dirs);
                imageModelArrayList.addAll(files1);
            } else {
                imageModelArrayList.addAll(files1);
                imageModelArrayList.addAll(dirs);
            }
            return imageModelArrayList;
        }
    }

    /**
     * Sets up the views, preferences and vault folders, and then points browsing at the Pictures
     * subfolder. Each visit to onCreate runs it once.
     */
    private void initids() {
        // The opacity preference shows or hides the rr view.
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }


        // Publishes this instance through the static field and fixes both span counts at 3.
        activity_camera = this;
        FileUtils.spanCount = 3;
        FileUtils.spanCountAlt = 3;

        gv_camera = findViewById(R.id.gv_camera);

        camlist = findViewById(R.id.camlist);

        loading = findViewById(R.id.loading);

        mRv_list = findViewById(R.id.rv_list);
        mRv_grid = findViewById(R.id.rv_grid);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        String str = FileUtils.currentPath;
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        // Screen size is kept in FileUtils, and onActivityResult uses it to pick a downsampling
        // factor for the captured photo.
        FileUtils.screenHeight = displayMetrics2.heightPixels;
        FileUtils.screenWidth = displayMetrics2.widthPixels;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor1 = this.sharedPreferences.edit();
        // Defaults when nothing has been saved: list view, listing order as returned, and folders
        // first.
        mIsGrid = sharedPreferences.getBoolean("isGrid", false);
        mIsNewFirst = sharedPreferences.getBoolean("isNewFirst", false);
        mFoldersFirst = sharedPreferences.getBoolean("foldersFirst", true);
        // Only the button for switching to the other mode is shown.
        if (mIsGrid) {
            mRv_grid.setVisibility(View.GONE);
            mRv_list.setVisibility(View.VISIBLE);
        } else {
            mRv_grid.setVisibility(View.VISIBLE);
            mRv_list.setVisibility(View.GONE);
        }
        // The vault root is set whenever another path was left; the four subfolders below are
        // created under it.
        if (FileUtils.currentPath == null || !FileUtils.currentPath.equals(FileUtils.vaultPath)) {
            FileUtils.currentPath = Environment.getExternalStorageDirectory() + File.separator + ".Calculator/.locker1762";
        }
        File folder1 = new File(FileUtils.currentPath);

        // The vault root is created first, so the four mkdirs calls below only add one folder
        // level each.
        if (!folder1.exists()) {
            folder1.mkdirs();
        }
        // "aaaa" is set true before the folders are made and false afterwards, and apply runs only
        // after both, so false is the value that gets written.
        mEditor = getApplicationContext().getSharedPreferences("spless", Context.MODE_PRIVATE).edit();
        mEditor.putBoolean("aaaa", true);


        File folderPhotos = new File(FileUtils.currentPath + "/Pictures");
        if (!folderPhotos.exists()) {
            folderPhotos.mkdirs();
        }

        File folderVideos = new File(FileUtils.currentPath + "/Videos");
        if (!folderVideos.exists()) {
            folderVideos.mkdirs();
        }

        File folderFiles = new File(FileUtils.currentPath + "/Files");
        if (!folderFiles.exists()) {
            folderFiles.mkdirs();
        }

        File folderAudios = new File(FileUtils.currentPath + "/Audios");
        if (!folderAudios.exists()) {
            folderAudios.mkdirs();
        }

        mEditor.putBoolean("aaaa", false);
        mEditor.apply();
        // Browsing starts at the fixed Pictures path, and onResume loads it.
        FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Pictures";

        // Only part of the listeners is set here; ListFilesTask sets both click and long-click
        // listeners on whichever view it fills.
        gv_camera.setOnItemLongClickListener(this);
        camlist.setOnItemClickListener(this);
        // The hide-photos button gets a press-down scale animation, and its click goes to
        // CameraPermissionListener.
        PushDownAnim pushAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.hidepjotos));
        pushAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0f);
        pushAnim.setDurationPush(50L);
        pushAnim.setDurationRelease(125L);
        pushAnim.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);
        pushAnim.setOnClickListener(new CameraPermissionListener(this));

        findViewById(R.id.back).setOnClickListener(new CameraBackClickListener(this));
        // Switching to the list saves isGrid with commit, which is synchronous, while the grid
        // button uses apply. Both rebuild the adapter over the current imageModels without reading
        // the disk again.
        findViewById(R.id.rv_list).setOnClickListener(view -> {
            mIsGrid = false;
            editor1.putBoolean("isGrid", mIsGrid);
            editor1.commit();
            Adapter_Lazy.mLayout = R.layout.raw_item_list;
            Adapter_Lazy.mIsFilledView = false;
            mRv_list.setVisibility(View.GONE);
            mRv_grid.setVisibility(View.VISIBLE);
            lazyAdapter = new Adapter_Lazy(this, imageModels, false);
            camlist.setAdapter(lazyAdapter);
            camlist.setVisibility(View.VISIBLE);
            gv_camera.setVisibility(View.GONE);
            camlist.setOnItemClickListener(this);
        });

        findViewById(R.id.rv_grid).setOnClickListener(view -> {
            mIsGrid = true;
            editor1.putBoolean("isGrid", mIsGrid);
            editor1.apply();
            Adapter_Lazy.mLayout = R.layout.raw_item_grid;
            Adapter_Lazy.mIsFilledView = false;
            this.mRv_list.setVisibility(View.VISIBLE);
            this.mRv_grid.setVisibility(View.GONE);
            lazyAdapter = new Adapter_Lazy(this, imageModels, false);
            gv_camera.setAdapter(lazyAdapter);
            gv_camera.setVisibility(View.VISIBLE);
            camlist.setVisibility(View.GONE);
            gv_camera.setOnItemClickListener(this);
        });



    }

    /**
     * Each call starts a new ListFilesTask; an AsyncTask instance can only be executed once.
     */
    public void getListFilesForCurrent() {
        new ListFilesTask().execute();
    }

    /**
     * Acts only once an adapter exists and the list is non-empty; otherwise the removal and the
     * toast are both skipped.
     */
    public void updateAdapter(ConfigEntry model) {
        if (lazyAdapter != null && imageModels.size() > 0) {
            imageModels.remove(model);
            lazyAdapter.notifyDataSetChanged();
            ToastMessage("File Exported");
        }
    }

    public void ToastMessage(String message) {
        // The Handler binds to the calling thread's looper, and the toast runnable runs 1000 ms
        // later.
        Handler handler = new Handler();
        handler.postDelayed(new CameraToastRunnable(this, message), 1000);
    }

    /**
     * The index is taken against imageModels, so it must match the position in the adapter built
     * on that list.
     */
    public void deleteSingleFileMethod(int i) {
        deleteSingleFilesAsync deleteSingleFilesAsync = new deleteSingleFilesAsync(imageModels.get(i));
        deleteSingleFilesAsync.execute();
    }

    /**
     * "Deletes" by moving the file into a trash folder under the same name, behind a blocking
     * progress dialog.
     */
    public class deleteSingleFilesAsync extends AsyncTask<Void, Void, Void> {
        public final ConfigEntry model;
        public ProgressDialog pd;

        public deleteSingleFilesAsync(ConfigEntry model) {
            this.model = model;
        }

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(Activity_Camera.this);
            pd.setTitle("Please wait...");
            pd.setMessage("It takes a while, depending on file size");
            pd.setCancelable(false);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            File file = new File(model.name);
            // The fixed trash folder is created when missing, and both branches then do the same
            // work.
            File file2 = new File("/storage/emulated/0/.Calculator/.trash143/");
            String nm = file.getName();

            File file1 = new File(file2.getAbsolutePath() + File.separator + nm);
            if (file2.exists()) {
                try {
                    // An empty target file is created before moveFiles renames the source onto it.
                    file1.createNewFile();
                    moveFiles(file, file1, model);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                file2.mkdirs();
                try {
                    file1.createNewFile();
                    moveFiles(file, file1, model);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            try {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The toast, refresh and empty check run whether or not moveFiles removed the entry.
            Toast.makeText(Activity_Camera.this, "Photo Deleted", Toast.LENGTH_SHORT).show();
            lazyAdapter.notifyDataSetChanged();
            checkListSize();
            super.onPostExecute(result);
        }
    }

    /**
     * The list entry is removed only when the rename succeeds.
     */
    public void moveFiles(File src, File dest, ConfigEntry fileModel) {
        if (!src.renameTo(dest)) {
            return;
        }
        src.delete();
        // The removal is posted from doInBackground before it returns, so it reaches the main
        // queue ahead of onPostExecute's notifyDataSetChanged.
        runOnUiThread(() -> imageModels.remove(fileModel));
    }

    /**
     * Same as updateAdapter without the toast, and with the same non-empty guard.
     */
    public void updateAdapterDelete(ConfigEntry model) {
        if (lazyAdapter != null && imageModels.size() > 0) {
            imageModels.remove(model);
            lazyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only shows the empty message and never hides it; lazyAdapter must already have been built.
     */
    public void checkListSize() {
        if (lazyAdapter.getCount() < 1) {
            loading.setVisibility(View.VISIBLE);
            loading.setText(getResources().getString(R.string.camera_modules_files_string));
        }
    }

    /**
     * Marks that the screen went to the background, so the next onResume sends the user back to
     * the calculator. Code that starts a viewer clears the flag first.
     */
    @Override
    public void onStop() {
        super.onStop();
        Activity_Calculator.mCheck = true;
    }

    /**
     * At the Pictures folder, the vault root or the .Calculator folder, the path is cleared and
     * the screen closes. Deeper down, the path moves to its parent, for example
     * ".../Pictures/Trip" becomes ".../Pictures", and the exit animation plays before the reload.
     * With no items there is nothing to animate, so the reload runs at once.
     */
    @Override
    public void onBackPressed() {
        if (!FileUtils.currentPath.equals("")) {
            File folder = new File(FileUtils.currentPath);
            if (FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator/.locker1762/Pictures")
                    || FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator/.locker1762")
                    || FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator")) {
                // The empty path makes the next onResume start again at the fixed Pictures path.
                FileUtils.currentPath = "";
                finish();
            } else {
                FileUtils.currentPath = folder.getParent();
                mIsListSelected = false;
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.exit);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getListFilesForCurrent();
                    }
                });
                if (imageModels.size() > 0) {
                    if (mIsGrid) {
                        gv_camera.startAnimation(animation);
                    } else {
                        camlist.startAnimation(animation);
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
     * The theme is set before setContentView so that the layout inflates with it, and mCheck is
     * cleared so the first onResume does not redirect.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_camera);
        Activity_Calculator.mCheck = false;
        initids();
    }

    /**
     * Flagged entries are files and open a viewer chosen by level; levels outside the five handled
     * do nothing. Unflagged entries are folders: the list is cleared, currentPath moves into the
     * folder, and a reload starts. Exceptions are printed.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            ConfigEntry model = imageModels.get(i);
            if (model.flagged) {
                int iscameraval = model.level;
                Activity_Calculator.mCheck = false;
                if (iscameraval == 3) {
                    Intent in = new Intent(getApplicationContext(), Activity_ViewNote.class);
                    in.putExtra("filePath", model.name);
                    // onActivityResult acts only on request 111, so the result from this note
                    // viewer is not used.
                    startActivityForResult(in, 423);
                } else if (iscameraval == 2) {
                    Intent in = new Intent(getApplicationContext(), Activity_ViewImage.class);
                    // The image and web viewers receive model.value, while the other viewers
                    // receive the path in model.name.
                    in.putExtra("name", model.value);
                    in.putExtra("abc", "cam");
                    this.startActivity(in);
                } else if (iscameraval == 6) {
                    Intent in = new Intent(getApplicationContext(), Activity_WebView.class);
                    in.putExtra("name", model.value);
                    this.startActivity(in);
                } else if (iscameraval == 1) {
                    Intent in = new Intent(getApplicationContext(), Activity_VideoView.class);
                    in.putExtra("videoPath", model.name);
                    this.startActivity(in);
                } else if (iscameraval == 5) {
                    Intent in = new Intent(getApplicationContext(), Activity_Play_Audio.class);
                    in.putExtra("videoPath", model.name);
                    this.startActivity(in);
                }

            } else {
                Adapter_Lazy.mIsFilledView = false;
                imageModels.clear();
                FileUtils.currentPath = model.name;
                mIsListSelected = true;
                getListFilesForCurrent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, so a long press is not consumed and normal handling goes on.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        return false;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // For key code 3 the activity finishes, and the key still goes on to the default handling.
        if (i == 3) {
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * For request 120: when the permission is granted the camera opens. When it is denied and no
     * rationale may be shown, the app's system settings page opens. Any other outcome does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 120) {
            if (hasPermission(permissions_camera[0])) {
                openCamra();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions_camera[0])) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivityForResult(intent, 120);
            }
        }
    }

    private boolean hasPermission(String str) {
        // Below API 23 this is always true; otherwise ActivityCompat.checkSelfPermission must grant it.
        if (!isAboveLollipop() || ActivityCompat.checkSelfPermission(this, str) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * True from API 23 up, where permissions are granted at runtime.
     */
    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onResume() {
        super.onResume();
        // When mCheck was set by onStop, the calculator screen is started and this one finishes;
        // the code below still runs in that call.
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        // An empty path, left by back navigation, is reset to the Pictures folder.
        if (FileUtils.currentPath.equals("")) {
            FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Pictures";
        }
        // The list is reloaded on every resume, so files added by the camera or a viewer show up.
        getListFilesForCurrent();

        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
    }

    /**
     * Only request 111, the camera capture, is handled, and resultCode is not checked. The flow
     * is: decode the temp JPEG scaled down, rotate it by its EXIF orientation, overwrite the temp
     * file, move it into the vault, then remove the matching gallery entries.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (111 == requestCode) {
            try {
                Activity_Calculator.mCheck = false;
                // The same temp path that openCamra gave the camera app.
                String path = Environment.getExternalStorageDirectory() + "/.Calculator/" + getPackageName() + "/" + "tmp_image.jpg";
                File decfile = new File(path);
                ExifInterface exifReader = null;
                try {
                    exifReader = new ExifInterface(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the size into options; the second decodes pixels
                // using the sample size worked out from it.
                options.inJustDecodeBounds = true;
                Bitmap thumbnail = BitmapFactory.decodeFile(path, options);
                // The target is the screen size with 100 pixels taken off the height.
                options.inSampleSize = calculateSampleSize(options, FileUtils.screenWidth, FileUtils.screenHeight - 100);
                options.inJustDecodeBounds = false;
                thumbnail = BitmapFactory.decodeFile(path, options);
                // A missing orientation tag defaults to 0, which rotateBitmap returns unchanged.
                thumbnail = rotateBitmap(thumbnail, exifReader.getAttributeInt("Orientation", 0));
                // Rewrites the temp file as a JPEG at quality 100 with the rotation applied.
                try (FileOutputStream out = new FileOutputStream(decfile)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // The name follows the "~" form that restore2 decodes: removing ".lock" and
                // keeping the text after the last "~" restores the file as "<millis>.jpg".
                File toSave = new File(FileUtils.currentPath, "~storage~emulated~0~Calculator~" + System.currentTimeMillis() + ".jpg" + ".lock");

                if (FileUtils.currentPath != null) {
                    try {
                        // moveFile copies into the vault and deletes the temp file, and scanMedia
                        // then removes the temp path's MediaStore row.
                        moveFile(decfile, toSave);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    scanMedia(decfile, "image/*");
                } else {
                    Toast.makeText(this, "Error, Try again ", Toast.LENGTH_LONG).show();
                }
                setResult(RESULT_OK);

                // Images newest first by datetaken, so the first row is the most recent shot in
                // the gallery.
                Cursor cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "bucket_display_name", "datetaken", "mime_type"}, null, null, "datetaken DESC");
                if (cursor1 == null) {
                    return;
                }

                // Remove the newest gallery entry, the camera's own copy of the shot, if it was
                // modified since the camera was opened and within the last five minutes
                try {
                    cursor1.moveToFirst();
                    String string2 = cursor1.getString(cursor1.getColumnIndexOrThrow("_data"));
                    // Minutes are floored before the subtraction: a file modified at minute 999
                    // and checked at minute 1003 gives 4, which is below 5, so the file is
                    // deleted. The first check also requires a capture that started in this
                    // instance.
                    if (mCaptureStartMillis > 0 && new File(string2).lastModified() >= mCaptureStartMillis
                            && (int) (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toMinutes(new File(string2).lastModified())) < 5) {
                        new File(string2).delete();
                        // Deleting the file does not remove its gallery row, so scanMedia removes
                        // it.
                        scanMedia(new File(string2), "image/*");
                    }
                } catch (Exception ignored) {
                } finally {
                    cursor1.close();
                }

            } catch (Exception e23) {
                e23.printStackTrace();
            }
        }
    }

    public void scanMedia(File file, String str) {
        if (str.equals("video/*")) {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
            return;
        }
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
    }

    /**
     * Returns a power-of-two sample size. i is compared with the height and i2 with the width.
     * Example: a 4000×3000 image with i=1080 and i2=1000 gives halves of 2000 and 1500. Since 2000
     * > 1080 and 1500 > 1000, the size becomes 2; then 1000 is not above 1080, so 2 is returned.
     * An image already within bounds returns 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int i, int i2) {
        int i3 = options.outHeight;
        int i4 = options.outWidth;
        int i5 = 1;
        if (i3 > i || i4 > i2) {
            int i6 = i3 / 2;
            int i7 = i4 / 2;
            while (i6 / i5 > i && i7 / i5 > i2) {
                i5 *= 2;
            }
        }
        return i5;
    }

    /**
     * Maps EXIF orientation values 1 to 8: 2 mirrors, 3 rotates 180°, 4 rotates 180° and mirrors,
     * 5 rotates 90° and mirrors, 6 rotates 90°, 7 rotates -90° and mirrors, and 8 rotates -90°.
     * Value 1 and unknown values return the input bitmap.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int i) {
        Matrix matrix = new Matrix();
        switch (i) {
            case 1:
                return bitmap;
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 5:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
            default:
                return bitmap;
        }
        try {
            // Filtering smooths the rotated pixels; when memory runs out, null is returned in
            // place of the bitmap.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Prepares an empty temp file in a private folder under .Calculator and starts the system
     * camera with request 111, asking it to write the shot to that file.
     */
    public void openCamra() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File imagesFolder = new File(Environment.getExternalStorageDirectory() + "/.Calculator/" + getPackageName(),
                "tmp_image.jpg");
        File folder1 = new File(Environment.getExternalStorageDirectory() + "/.Calculator/" + getPackageName());
        if (!folder1.exists()) {
            folder1.mkdirs();
        }
        if (!imagesFolder.exists()) {
            try {
                imagesFolder.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Uri uri;
        // From API 23 the camera app gets a FileProvider content URI for the file; older versions
        // get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new StringBuilder().append(getApplicationContext().getPackageName()).append(".provider");
            String str = "com.daltenia.hide.photo.videolock.provider";
            uri = FileProvider.getUriForFile(getApplicationContext(), str, imagesFolder);
        } else {
            uri = Uri.fromFile(imagesFolder);
        }
        mVideoUri = uri;
        // "output" is the key under which the capture intent takes the destination URI.
        cameraIntent.putExtra("output", mVideoUri);
        // Recorded just before launch, so only gallery files written after this moment can match
        // the deletion check in onActivityResult.
        mCaptureStartMillis = System.currentTimeMillis();
        startActivityForResult(cameraIntent, 111);
    }

}
