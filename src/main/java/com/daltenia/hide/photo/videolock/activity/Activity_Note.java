/*
 * Lists the contents of a folder under a hidden storage root and lets the user switch between list
 * and grid views, open entries in viewer activities chosen by a type code, restore entries to a
 * visible folder, or move them to a trash folder. inti() creates the root and its four subfolders,
 * reads the view preferences and points FileUtils.currentPath at the Files subfolder. onResume
 * then calls getListFilesForCurrent, whose background task scans FileUtils.currentPath into
 * ConfigEntry items and binds a fresh Adapter_Lazy to the active view. Tapping a folder changes
 * currentPath and rescans, and back presses move to the parent folder or finish at the root. The
 * static FileUtils.currentPath is shared by listing, restore path mapping and back navigation.
 * Activity_Calculator.mCheck, set in onStop, makes the next onResume open Activity_Calculator and
 * finish.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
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

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.constants.FileUtils;
import app.listeners.NoteBackListener;
import app.listeners.NoteCreateListener;
import app.listeners.NoteToastRunnable;
import app.model.ConfigEntry;
import com.thekhaeng.pushingview.PushDownAnim;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps the current folder's entries in imageModels, which each adapter is built on and which the
 * restore, delete and export callbacks remove items from; the grid and the list show the same
 * data, and only one of them is made visible at a time.
 */
public class Activity_Note extends ActivityBaseThemed implements AdapterView.OnItemClickListener {
    /**
     * Rebuilt by each scan in getDirList and returned from it, so after a successful scan it is
     * the same list object as imageModels.
     */
    public  ArrayList<ConfigEntry> imageModelArrayList;
    public   ListView notelist;
    public   GridView gv_notes;
    /**
     * Static handle to the most recently initialised instance, assigned in inti.
     */
    public static Activity_Note activity_note;
    private Adapter_Lazy lazyAdapter;
    public   TextView loading;

    /**
     * Replaced as a whole by each successful scan, on the background thread; removals from it show
     * up only through an adapter built on that same list, after notifyDataSetChanged.
     */
    public  ArrayList<ConfigEntry> imageModels = new ArrayList<>();
    /**
     * Scratch fields overwritten for each file while getDirList walks a folder.
     */
    public   String mAbsPath;
    public   File mFile;
    public   ImageView mRv_list;
    public   ImageView mRv_grid;
    private SharedPreferences.Editor mEditor;

    /**
     * Persisted under the "isGrid" key in the default preferences; when true the grid is shown and
     * the icon for switching to the list is visible.
     */
    public  boolean mIsGrid;
    public  SharedPreferences sharedPreferences;
    private android.content.SharedPreferences.Editor editor1;
    /**
     * When true, getDirList reverses the listFiles order of both the folder group and the file
     * group.
     */
    public  boolean mIsNewFirst = false;
    /**
     * Decides whether folders come before files in the combined list; stored under "foldersFirst"
     * and defaults to true.
     */
    public  boolean mFoldersFirst = true;
    /**
     * Set true when a folder is entered and false on back navigation; the finished scan plays the
     * activitychange animation only when it is true.
     */
    private boolean mIsListSelected;

    /**
     * Looks up views, so it must run after setContentView; it prepares folders, preferences and
     * click handlers, while the listing itself is started from onResume.
     */
    private void inti() {
        // The rr view is shown or hidden according to the opacity preference.
        if(MyManagerPrefrence.getOpacity()){
            findViewById(R.id.rr).setVisibility(View.VISIBLE);

        }else {
            findViewById(R.id.rr).setVisibility(View.GONE);

        }
        Activity_Note.activity_note = this;
        FileUtils.counterA = 2;
        FileUtils.counterB = 2;
        this.gv_notes = findViewById(R.id.gv_notes);
        this.notelist = findViewById(R.id.notelist);
        this.loading = findViewById(R.id.loading);
        this.mRv_list = findViewById(R.id.rv_list);
        this.mRv_grid = findViewById(R.id.rv_grid);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);


        String string = FileUtils.currentPath;
        DisplayMetrics outMetric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetric);
        // The screen size is stored in static FileUtils fields so that other code can read it
        // without a Context.
        FileUtils.screenHeight = outMetric.heightPixels;
        FileUtils.screenWidth = outMetric.widthPixels;

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor1 = sharedPreferences.edit();

        this.mIsGrid = this.sharedPreferences.getBoolean("isGrid", false);
        this.mIsNewFirst = this.sharedPreferences.getBoolean("isNewFirst", false);
        this.mFoldersFirst = this.sharedPreferences.getBoolean("foldersFirst", true);
        // Each mode shows the icon for the other mode: in grid mode rv_list is visible, so tapping
        // it switches to the list.
        if (this.mIsGrid) {
            this.mRv_grid.setVisibility(View.GONE);
            this.mRv_list.setVisibility(View.VISIBLE);
        } else {
            this.mRv_grid.setVisibility(View.VISIBLE);
            this.mRv_list.setVisibility(View.GONE);
        }
        // Only a null path gets this default; the four subfolders below are created under whatever
        // path is current at this point.
        if (FileUtils.currentPath == null) {
            FileUtils.currentPath = Environment.getExternalStorageDirectory() + File.separator + ".Calculator/.locker1762";
        }
        File file = new File(FileUtils.currentPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Both values are written through one editor and applied once at the end, so only the
        // later false value for "aaaa" is stored.
        SharedPreferences spIsBlue = getApplicationContext().getSharedPreferences("spless", Context.MODE_PRIVATE);
        this.mEditor = spIsBlue.edit();
        this.mEditor.putBoolean("aaaa", true);
        File figure_Folder = new File(FileUtils.currentPath + "/Pictures");
        if (!figure_Folder.exists()) {
            figure_Folder.mkdirs();
        }
        File video_folder = new File(FileUtils.currentPath + "/Videos");
        if (!video_folder.exists()) {
            video_folder.mkdirs();
        }
        File others_folder = new File(FileUtils.currentPath + "/Files");
        if (!others_folder.exists()) {
            others_folder.mkdirs();
        }
        File audio_folder = new File(FileUtils.currentPath + "/Audios");
        if (!audio_folder.exists()) {
            audio_folder.mkdirs();
        }
        this.mEditor.putBoolean("aaaa", false);
        this.mEditor.apply();
        // The path is then fixed to the Files subfolder, replacing any earlier value;
        // onBackPressed and onResume compare against this same literal.
        FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Files";
        findViewById(R.id.back).setOnClickListener(new NoteBackListener(this));
        // Pressing create_notes shrinks the view by a static 10 dp over 50 ms and restores it over
        // 125 ms; the click itself is handled by NoteCreateListener.
        PushDownAnim.setPushDownAnimTo(this.findViewById(R.id.create_notes))
                .setScale(PushDownAnim.MODE_STATIC_DP, 10.0F)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new NoteCreateListener(this));

        // Switches to the list: stores isGrid false synchronously with commit, swaps the toggle
        // icons, sets the static list layout before building a new adapter on imageModels, and
        // hides the grid.
        findViewById(R.id.rv_list).setOnClickListener(view -> {
            mIsGrid = false;
            editor1.putBoolean("isGrid", false);
            editor1.commit();
            Adapter_Lazy.mLayout = R.layout.raw_item_list;

            Adapter_Lazy.mIsFilledView= false;
            mRv_list.setVisibility(View.GONE);
            mRv_grid.setVisibility(View.VISIBLE);
            Activity_Note.this.lazyAdapter = new Adapter_Lazy(Activity_Note.this, imageModels, false);
            Activity_Note.this.notelist.setAdapter(lazyAdapter);
            Activity_Note.this.notelist.setVisibility(View.VISIBLE);
            Activity_Note.this.gv_notes.setVisibility(View.GONE);
            Activity_Note.this.notelist.setOnItemClickListener(Activity_Note.this);
        });
        // Mirrors the list toggle for the grid, except that the preference is saved asynchronously
        // with apply.
        findViewById(R.id.rv_grid).setOnClickListener(view -> {
            mIsGrid = true;
            editor1.putBoolean("isGrid", true);
            editor1.apply();
            Adapter_Lazy.mLayout = R.layout.raw_item_grid;
            Adapter_Lazy.mIsFilledView= false;
            mRv_list.setVisibility(View.VISIBLE);
            mRv_grid.setVisibility(View.GONE);
            Activity_Note.this.lazyAdapter = new Adapter_Lazy(Activity_Note.this, imageModels, false);
            Activity_Note.this.gv_notes.setAdapter(lazyAdapter);
            Activity_Note.this.gv_notes.setVisibility(View.VISIBLE);
            Activity_Note.this.notelist.setVisibility(View.GONE);
            Activity_Note.this.gv_notes.setOnItemClickListener(Activity_Note.this);
        });
    }

    /**
     * AsyncTask.execute has to be called on the main thread, so callers must run this from the UI.
     */
    public void RestoreSingleFileMethod(ConfigEntry it1) {
        new RestoreSingleFileAsync(it1).execute(new Void[0]);
    }

    /**
     * new Handler() binds to the calling thread's looper, so this needs a looper thread; the toast
     * runnable fires one second later.
     */
    public void ToastMessage(String msg) {
        new Handler().postDelayed(new NoteToastRunnable(this, msg), 1000);
    }

    /**
     * Only switches the empty message on; it never hides it, and it expects lazyAdapter to have
     * been built already.
     */
    public void checkListSize() {
        if (this.lazyAdapter.getCount() < 1) {
            this.loading.setVisibility(View.VISIBLE);
            this.loading.setText(getResources().getString(R.string.files_modules_files_string));
        }
    }

    /**
     * Restores one entry, whether a single file or a whole folder tree, through restore2 in the
     * background, then removes the entry from the list and refreshes the view.
     */
    public class RestoreSingleFileAsync extends AsyncTask<Void, String, File> {
        public ProgressDialog pd;
        public final ConfigEntry imageModel;
        public String fileType;

        /**
         * The tree walk in getFilesCount runs on the thread that constructs the task, before
         * execute is called.
         */
        public RestoreSingleFileAsync(ConfigEntry it1) {
            this.imageModel = it1;
            getFilesCount(new File(it1.name));
        }

        /**
         * Recurses into every subdirectory; listFiles returns null for a path that is not a
         * readable directory, which ends that branch.
         */
        private void getFilesCount(File file) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                int length = listFiles.length;
                for (int i = 0; i < length; i++) {
                    File file1 = listFiles[i];
                    if (file1.isDirectory()) {
                        getFilesCount(file1);
                    }
                }
            }
        }

        /**
         * Depth first: each file goes to restore2, and each subdirectory is deleted only after its
         * contents have been handled, because File.delete removes a directory only when it is
         * empty.
         */
        private void restoreFilesIfExists(File file) {
            for (File file1 : file.listFiles()) {
                if (file1.isDirectory()) {
                    restoreFilesIfExists(file1);
                    file1.delete();
                } else {
                    Activity_Note.this.restore2(file1);
                }
            }
        }

        /**
         * A plain file goes straight to restore2; a directory has its contents restored if it has
         * any and is then deleted itself. The original File is returned for the media scan.
         */
        @Override
        public File doInBackground(Void... acVoid) {
            File file = new File(this.imageModel.name);
            if (!file.isDirectory()) {
                Activity_Note.this.restore2(file);
            } else {
                if (file.list().length > 0) {
                    restoreFilesIfExists(file);
                }
                file.delete();
            }
            return file;
        }

        @Override
        public void onPostExecute(File acFile) {
            try {
                // rootPath is set here, after the background work, so it affects later restores
                // and not the one that just finished.
                FileUtils.rootPath = Environment.getExternalStorageDirectory() + "/" + Activity_Note.this.getResources().getString(R.string.app_name);
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception unused) {
            }
            // List.remove(Object) relies on equals, so passing the same ConfigEntry instance taken
            // from imageModels removes it.
            Activity_Note.this.imageModels.remove(this.imageModel);
            Activity_Note.this.lazyAdapter.notifyDataSetChanged();
            Activity_Note.this.checkListSize();
            FileUtils.scanMediaFile(Activity_Note.this.getApplicationContext(), acFile, this.fileType);
            Toast.makeText(Activity_Note.this, "File is restored", Toast.LENGTH_SHORT).show();
            super.onPostExecute(acFile);
        }

        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so the user cannot dismiss it while files are being
            // moved.
            this.pd = new ProgressDialog(Activity_Note.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            this.pd.setCancelable(false);
            this.pd.setTitle("Restoring ...");
            this.pd.setMessage("please do not press home button or Lock the screen.");
            this.pd.setProgressStyle(1);
            try {
                if (!Activity_Note.this.isFinishing() && this.pd != null && !this.pd.isShowing()) {
                    this.pd.show();
                }
            } catch (Exception acException) {
                acException.printStackTrace();
            }
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(String... acStrings) {
            // Expects a decimal integer string as the first value; any other text throws
            // NumberFormatException.
            this.pd.setProgress(Integer.parseInt(acStrings[0]));
            super.onProgressUpdate(acStrings);
        }
    }

    /**
     * Moves one entry's file into a fixed trash folder under a name that does not collide with an
     * existing one.
     */
    public class deleteSingleFilesAsync extends AsyncTask<Void, Void, Void> {
        public ProgressDialog pd;
        public final ConfigEntry model;

        public deleteSingleFilesAsync(ConfigEntry model2) {
            this.model = model2;
        }

        @Override
        public void onPreExecute() {
            this.pd = new ProgressDialog(Activity_Note.this);
            this.pd.setTitle("Please wait...");
            this.pd.setMessage("It takes a while, depending on file size");
            this.pd.setCancelable(false);
            this.pd.setProgressStyle(1);
            this.pd.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            File file2 = new File(this.model.name);
            File file21 = new File("/storage/emulated/0/.Calculator/.trash143/");
            String name = file2.getName();
            File file1 = new File(file21.getAbsolutePath() + File.separator + name);
            // Picks a free name: if "a.txt" is already in the trash, it tries "1_a.txt", then
            // "2_a.txt", and so on until one does not exist.
            for (int n = 1; file1.exists(); n++) {
                file1 = new File(file21.getAbsolutePath() + File.separator + n + "_" + name);
            }
            // A missing trash folder is created first; both branches create an empty file at the
            // target and then let moveFiles rename the source onto it.
            if (!file21.exists()) {
                try {
                    file21.mkdirs();
                    file1.createNewFile();
                    Activity_Note.this.moveFiles(file2, file1, this.model);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    file1.createNewFile();
                    Activity_Note.this.moveFiles(file2, file1, this.model);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            try {
                if (!(this.pd == null || !this.pd.isShowing())) {
                    this.pd.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(Activity_Note.this, "Note deleted", Toast.LENGTH_SHORT).show();
            Activity_Note.this.lazyAdapter.notifyDataSetChanged();
            Activity_Note.this.checkListSize();
            super.onPostExecute(result);
        }
    }

    /**
     * The position indexes imageModels, so it must lie within the current list or get throws
     * IndexOutOfBoundsException.
     */
    public void deleteSingleFileMethod(int position) {
        new deleteSingleFilesAsync(imageModels.get(position)).execute(new Void[0]);
    }

    /**
     * If the rename fails, the method returns and leaves the list unchanged. On success the entry
     * is removed through runOnUiThread, because this is called from the background task and the
     * list backs the adapter.
     */
    public void moveFiles(File file, File file1, ConfigEntry it) {
        if (!file.renameTo(file1)) {
            return;
        }
        file.delete();
        runOnUiThread(() -> this.imageModels.remove(it));
    }

    /**
     * The task shows the loading text, scans FileUtils.currentPath off the main thread, then binds
     * a new adapter to the grid or the list according to mIsGrid.
     */
    @SuppressLint("StaticFieldLeak")
    public void getListFilesForCurrent() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                Activity_Note.this.loading.setVisibility(View.VISIBLE);
                Activity_Note.this.loading.setText("Loading data...");
            }

            @Override
            public Void doInBackground(Void... valueList) {
                // Any exception, for example when listFiles returns null for a missing folder, is
                // swallowed before the assignment, so imageModels keeps its previous contents.
                try {
                    Activity_Note.this.imageModels = getDirList(FileUtils.currentPath);
                    return null;
                } catch (Exception unused) {
                    return null;
                }
            }

            @Override
            public void onPostExecute(Void v) {
                if (Activity_Note.this.mIsGrid) {
                    // The static layout is set before each adapter is created, so that the adapter
                    // matches the view it is bound to.
                    Adapter_Lazy.mLayout = R.layout.raw_item_grid;
                    Activity_Note.this.lazyAdapter = new Adapter_Lazy(Activity_Note.this, Activity_Note.this.imageModels, false);
                    Activity_Note.this.gv_notes.setVisibility(View.VISIBLE);
                    Activity_Note.this.gv_notes.setAdapter(Activity_Note.this.lazyAdapter);
                    Activity_Note.this.gv_notes.setOnItemClickListener(Activity_Note.this);
                    if (mIsListSelected){
                        gv_notes.startAnimation(AnimationUtils.loadAnimation(Activity_Note.this, R.anim.activitychange));
                    }

                } else {
                    Adapter_Lazy.mLayout = R.layout.raw_item_list;
                    Activity_Note.this.lazyAdapter = new Adapter_Lazy(Activity_Note.this, Activity_Note.this.imageModels, false);
                    Activity_Note.this.notelist.setVisibility(View.VISIBLE);
                    Activity_Note.this.notelist.setAdapter(Activity_Note.this.lazyAdapter);
                    Activity_Note.this.notelist.setOnItemClickListener(Activity_Note.this);
                    if (mIsListSelected){
                        notelist.startAnimation(AnimationUtils.loadAnimation(Activity_Note.this, R.anim.activitychange));
                    }
                }
                // The loading view is hidden when there are entries; otherwise it shows the
                // empty-folder message.
                if (Activity_Note.this.imageModels.size() > 0) {
                    Activity_Note.this.loading.setVisibility(View.GONE);
                } else {
                    Activity_Note.this.loading.setVisibility(View.VISIBLE);
                    Activity_Note.this.loading.setText(Activity_Note.this.getResources().getString(R.string.files_modules_files_string));
                }
                super.onPostExecute(v);
            }

            // Makes two passes over one listing, folders first and then files. Each group can be
            // reversed, and the two are joined in the order set by mFoldersFirst. Example: a
            // listing of [A/, x.jpg, B/, n.txt] with mIsNewFirst true and folders first gives [B,
            // A, n.txt, x.jpg].
            private ArrayList<ConfigEntry> getDirList(String dirPath) {
                Activity_Note.this.imageModelArrayList = new ArrayList<>();
                ArrayList<ConfigEntry> arrDir = new ArrayList<>();

                File[] fListDir = new File(dirPath).listFiles();
                for (File file : fListDir) {
                    if (file.isDirectory()) {
                        Activity_Note.this.mAbsPath = file.getAbsolutePath();
                        // Folders get type 4 and flagged false, which onItemClick treats as a
                        // folder to open.
                        int flag4 = 4;
                        ConfigEntry configEntry = new ConfigEntry(Activity_Note.this.mAbsPath
                                , false
                                , Activity_Note.this.mAbsPath.substring(Activity_Note.this.mAbsPath.lastIndexOf("/") + 1)
                                , false, flag4);
                        arrDir.add(configEntry);
                    }
                }
                if (Activity_Note.this.mIsNewFirst && !arrDir.isEmpty()) {
                    Collections.reverse(arrDir);
                }
                ArrayList<ConfigEntry> arrFile = new ArrayList<>();
                for (File file2 : fListDir) {
                    Activity_Note.this.mFile = file2;
                    if (!Activity_Note.this.mFile.isDirectory()) {
                        Activity_Note.this.mAbsPath = Activity_Note.this.mFile.getAbsolutePath();
                        int flag = 1;
                        boolean flagged = false;
                        String substring = Activity_Note.this.mFile.getName();
                        // The checks use contains on the whole absolute path, not only the
                        // extension, and the first group that matches wins. Images get 2, videos
                        // keep 1, audio gets 5, documents get 6, all flagged; "txt" gets 3 and
                        // anything else gets 2, both unflagged. Because the video group comes
                        // first, "clip.3gp" ends up as type 1 and "song.mp3" as type 5.
                        if (Activity_Note.this.mAbsPath.contains("jpg") || Activity_Note.this.mAbsPath.contains("jpeg") || Activity_Note.this.mAbsPath.contains("JPG") || Activity_Note.this.mAbsPath.contains("JPEG") || Activity_Note.this.mAbsPath.contains("PNG") || Activity_Note.this.mAbsPath.contains("png") || Activity_Note.this.mAbsPath.contains("gif") || Activity_Note.this.mAbsPath.contains("webp") || Activity_Note.this.mAbsPath.contains("tiff") || Activity_Note.this.mAbsPath.contains("psd") || Activity_Note.this.mAbsPath.contains("raw")) {
                            flag = 2;
                            flagged = true;
                        } else if (Activity_Note.this.mAbsPath.contains("mp4") || Activity_Note.this.mAbsPath.contains("3gp") || Activity_Note.this.mAbsPath.contains("avi") || Activity_Note.this.mAbsPath.contains("wmv") || Activity_Note.this.mAbsPath.contains("mkv")) {
                            flagged = true;
                        } else if (Activity_Note.this.mAbsPath.contains("mp3") || Activity_Note.this.mAbsPath.contains("3gp") || Activity_Note.this.mAbsPath.contains("avi") || Activity_Note.this.mAbsPath.contains("wmv") || Activity_Note.this.mAbsPath.contains("mkv") || Activity_Note.this.mAbsPath.contains("aac") || Activity_Note.this.mAbsPath.contains("wav") || Activity_Note.this.mAbsPath.contains("aax") || Activity_Note.this.mAbsPath.contains("flac") || Activity_Note.this.mAbsPath.contains("m4a") || Activity_Note.this.mAbsPath.contains("alac") || Activity_Note.this.mAbsPath.contains("aiff") || Activity_Note.this.mAbsPath.contains("dsd") || Activity_Note.this.mAbsPath.contains("pcm")) {
                            flag = 5;
                            flagged = true;
                        } else if (Activity_Note.this.mAbsPath.contains("pdf") || Activity_Note.this.mAbsPath.contains("doc") || Activity_Note.this.mAbsPath.contains("ppt") || Activity_Note.this.mAbsPath.contains("var") || Activity_Note.this.mAbsPath.contains("zip") || Activity_Note.this.mAbsPath.contains("wav")) {
                            flag = 6;
                            flagged = true;
                        } else if (Activity_Note.this.mAbsPath.contains("txt")) {
                            flag = 3;
                        } else {
                            flag = 2;
                        }
                        // The constructor receives the absolute path, true, the file name, the
                        // flagged state and the type code.
                        ConfigEntry configEntry = new ConfigEntry(Activity_Note.this.mAbsPath, true, substring, flagged, flag);
                        arrFile.add(configEntry);
                    }
                }
                if (Activity_Note.this.mIsNewFirst && !arrFile.isEmpty()) {
                    Collections.reverse(arrFile);
                }

                // mFoldersFirst, read from preferences in inti, picks which group goes first.
                if (mFoldersFirst) {
                    imageModelArrayList.addAll(arrDir);
                    imageModelArrayList.addAll(arrFile);
                } else {
                    imageModelArrayList.addAll(arrFile);
                    imageModelArrayList.addAll(arrDir);
                }
                return Activity_Note.this.imageModelArrayList;
            }


        }.execute(new Void[0]);
    }

    /**
     * Only request code 147 sets this activity's result to OK for its caller; other codes,
     * including the 423 used for the note viewer, only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 147) {
            setResult(RESULT_OK);
        }
    }


    /**
     * Removes an exported entry and shows "File Exported" one second later; it does nothing until
     * an adapter exists or while the list is empty.
     */
    public void updateAdapter(ConfigEntry model) {
        if (lazyAdapter != null) {
            if (imageModels.size() > 0) {
                imageModels.remove(model);
                lazyAdapter.notifyDataSetChanged();
                ToastMessage("File Exported");

            }
        }
    }

    /**
     * Same removal as updateAdapter, but without the toast.
     */
    public void updateAdapterDelete(ConfigEntry model) {
        if (lazyAdapter != null) {
            if (imageModels.size() > 0) {
                imageModels.remove(model);
                lazyAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * The trimmed path is compared with fixed locations: the Files subfolder, the locker root and
     * the .Calculator folder each clear currentPath and finish, and an empty path just finishes.
     * Any other path moves to its parent and rescans.
     */
    @Override
    public void onBackPressed() {
        // z records whether the list has entries; with nothing shown there is nothing to animate,
        // so the rescan starts at once.
        boolean z = true;

        if (!FileUtils.currentPath.equals("")) {
            File file = new File(FileUtils.currentPath);

            if (!FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator/.locker1762/Files")) {
                if (FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator/.locker1762")) {
                    FileUtils.currentPath = "";
                    finish();
                }
                else  if (FileUtils.currentPath.trim().equals("/storage/emulated/0/.Calculator")) {
                    FileUtils.currentPath = "";
                    finish();

                }else {
                    FileUtils.currentPath = file.getParent();
                    mIsListSelected=false;
                    Animation animation = AnimationUtils.loadAnimation(Activity_Note.this, R.anim.exit);
                    // The rescan starts only when the exit animation ends, so the old entries stay
                    // on screen while they animate out.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            getListFilesForCurrent();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    if (this.imageModels.size() <= 0) {
                        z = false;
                    }
                    if (!z) {
                        getListFilesForCurrent();
                    } else if (this.mIsGrid) {
                        this.gv_notes.startAnimation(animation);
                    } else {
                        this.notelist.startAnimation(animation);
                    }
                }
            } else {
                FileUtils.currentPath = "";
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The theme is applied before setContentView so that the inflated layout uses it; mCheck is
     * cleared so that the onResume following creation does not send the user to the calculator.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_note);
        Activity_Calculator.mCheck = false;

        inti();
    }

    /**
     * The position indexes imageModels. A flagged entry opens a viewer chosen by its level: 3 note
     * viewer for a result, 2 image viewer with the entry's value, 6 web view, 1 video, 5 audio;
     * other levels do nothing. An unflagged entry is opened as a folder, with the entry animation.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            ConfigEntry valuelist = this.imageModels.get(i);
            if (valuelist.flagged) {
                int level = valuelist.level;
                Activity_Calculator.mCheck = false;
                Intent intents1;
                if (level == 3) {
                    Intent intent = new Intent(Activity_Note.this.getApplicationContext(), Activity_ViewNote.class);
                    intent.putExtra("filePath", valuelist.name);
                    Activity_Note.this.startActivityForResult(intent, 423);
                }else if (level == 2) {
                    intents1 = new Intent(getApplicationContext(), Activity_ViewImage.class);
                    intents1.putExtra("name", valuelist.value);
                    intents1.putExtra("abc", "pqw");
                    Activity_Note.this.startActivity(intents1);
                } else if (level == 6) {
                    Intent intent2 = new Intent(Activity_Note.this.getApplicationContext(), Activity_WebView.class);
                    intent2.putExtra("name", valuelist.name);
                    Activity_Note.this.startActivity(intent2);
                } else if (level == 1) {
                    Intent is3 = new Intent(Activity_Note.this.getApplicationContext(), Activity_VideoView.class);
                    is3.putExtra("videoPath", valuelist.name);
                    Activity_Note.this.startActivity(is3);
                } else if (level == 5) {
                    Intent is4 = new Intent(Activity_Note.this.getApplicationContext(), Activity_Play_Audio.class);
                    is4.putExtra("videoPath", valuelist.name);
                    Activity_Note.this.startActivity(is4);
                }
            } else {
                Adapter_Lazy.mIsFilledView= false;
                // The old entries are cleared and currentPath moves into the tapped folder before
                // the rescan fills the list again.
                imageModels.clear();
                FileUtils.currentPath = valuelist.name;
                mIsListSelected=true;
                getListFilesForCurrent();

            }
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 3 finishes the activity, and the event still goes on to super.
        if (i == 3) {
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }


    /**
     * When mCheck was set by onStop, this starts Activity_Calculator with the given flags and
     * finishes, but the rest of the method still runs. An empty path left by back navigation is
     * reset to the Files subfolder, and every resume rescans.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent5 = new Intent(Activity_Note.this.getApplicationContext(), Activity_Calculator.class);
            intent5.addFlags(335544320);
            startActivity(intent5);
            finish();
        }
        if(FileUtils.currentPath.equals("")){
            FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Files";

        }
        getListFilesForCurrent();
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }

    }

    /**
     * Marks that the activity left the foreground, so the next onResume sends the user to the
     * calculator.
     */
    @Override
    public void onStop() {
        super.onStop();
        Activity_Calculator.mCheck = true;
    }

    /**
     * Moves one hidden file back to a visible location. The destination replaces currentPath with
     * rootPath in the absolute path, removes ".lock", keeps the folder part and takes the name
     * after the last "~". Example: with currentPath "/s/L/Files" and rootPath "/s/App",
     * "/s/L/Files/Docs/12~r.pdf.lock" becomes "/s/App/Docs/12~r.pdf", which gives
     * "/s/App/Docs/r.pdf".
     */
    public void restore2(File model) {
        File outputFile;
        FileOutputStream fileOutputStream = null;
        FileInputStream data = null;
        String ext;
        String filenameWithExtension = model.getName().toLowerCase();
        // The extension is everything after the last dot; a name with no dot gives lastIndexOf -1,
        // so the whole name is used.
        ext = filenameWithExtension.substring(filenameWithExtension.lastIndexOf(".") + 1);
        String fileType = "";
        // Only image and video extensions get a MIME wildcard; fileType is otherwise empty, and
        // the length check further down skips the extra scan for it.
        if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")) {
            fileType = "image/*";
        } else if (ext.equals("mp4") || ext.equals("3gp") || ext.equals("avi") || ext.equals("mkv") || ext.equals("wmv")) {
            fileType = "video/*";
        } else if (ext.equals("txt")) {
            fileType = "";
        }
        String nameFile = model.getAbsolutePath().replace(FileUtils.currentPath, FileUtils.rootPath).replace(".lock", "");
        String file_name = StringUtils.substringAfterLast(nameFile, "~");
        String folderpath = StringUtils.substringBeforeLast(nameFile, "/");
        outputFile = new File(folderpath + "/" + file_name);
        // The parent folder is created first, because neither renameTo nor FileOutputStream
        // creates missing directories.
        if (!outputFile.getParentFile().exists()) {

            outputFile.getParentFile().mkdirs();
        }


        // A rename is tried first; when it fails, for example across filesystems, the file is
        // copied in 1 KB chunks and the source is removed only after a complete copy.
        if (!model.renameTo(outputFile)) {
            try {
                data = new FileInputStream(model);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            try {
                fileOutputStream = new FileOutputStream(outputFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    data.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return;
            }
            byte[] buffer = new byte[1024];
            boolean copied = true;
            long total = 0L;
            int size = 0;
            int read = 0;

            try {
                // available() gives the stream's estimate of the remaining bytes, which is taken
                // as the total size.
                size = data.available();
            } catch (IOException e) {
                e.printStackTrace();
            }

            while (true) {
                try {
                    read = data.read(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    copied = false;
                    break;
                }
                if (read == -1) {
                    break;
                }
                total += read;

                final long percent = (total * 100) / size;

                try {
                    fileOutputStream.write(buffer, 0, read);
                } catch (IOException e) {
                    e.printStackTrace();
                    copied = false;
                    break;
                }
            }


            // A failure while flushing or closing counts as a failed copy, so the source is kept.
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
                data.close();
            } catch (IOException e) {
                e.printStackTrace();
                copied = false;
            }
            if (!copied) {
                return;
            }
            // When File.delete fails, FileUtils.removeFile is tried as the fallback.
            if (!model.delete()) {
                FileUtils.removeFile(model);
            }
            if (fileType.length() > 2) {
                FileUtils.scanMediaFile(getApplicationContext(), outputFile, fileType);
            }

        }

        // The scan request is broadcast for the destination on both the rename path and the copy
        // path.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile));
        sendBroadcast(intent);

    }
}
