/*
 * Runs the vault screen: it lists the folders and files under FileUtils.currentPath, by default a
 * .locker1762 directory on external storage, in a grid or list, opens a viewer picked by an
 * entry's level, and imports, restores or deletes entries. Navigation, loading and the background
 * tasks share the static imageModels list and FileUtils.currentPath. getListFilesForCurrent reads
 * the folder off the UI thread, then builds a new Adapter_Lazy over the result. Imports arrive
 * through onActivityResult, which starts a task that copies each source into the current folder
 * under its path with "/" turned into "~" plus ".lock", deletes the source and drops its
 * media-store row.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.NumberProgressBar;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_Lazy;
import app.constants.FileUtils;
import app.listeners.AudioMenuClickListener;
import app.listeners.CreateFolderClickListener;
import app.listeners.DeleteDialogClickListener;
import app.listeners.CreateFolderCancelListener;
import app.listeners.FilePickerMenuClickListener;
import app.listeners.GridViewClickListener;
import app.listeners.HideHeaderListener;
import app.listeners.ImportAudioProgressRunnable;
import app.listeners.ImportAudioResetCountRunnable;
import app.listeners.MainAlertListener;
import app.listeners.MainBackClickListener;
import app.listeners.MainCameraListener;
import app.listeners.MainGridToggleListener;
import app.listeners.MainVideoMenuListener;
import app.listeners.NewNoteClickListener;
import app.listeners.OpenHowToUseClickListener;
import app.listeners.OpenImageAlbumClickListener;
import app.listeners.RequestCameraPermissionClickListener;
import app.listeners.RestoreChooserClickListener;
import app.listeners.ShowPopupClickListener;
import app.listeners.ToastMessageRunnable;
import app.model.ConfigEntry;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class Activity_Main extends ActivityBaseThemed implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AnimationListener
{
    /**
     * Static handle to the running instance, assigned in onCreate and used as the animation
     * context in onBackPressed and in the loader's onPostExecute; being static, it keeps pointing
     * at this instance until the next onCreate replaces it.
     */
    public static Activity_Main activity_main;
    /**
     * Set by onItemClick to the position of the file entry being opened.
     */
    public static int mIndex = 0;
    /**
     * Static list behind the adapter: the background load replaces it with a new list object,
     * checkListener reorders it in place, and the restore and delete paths remove entries from it
     * before notifying lazyAdapter.
     */
    public static ArrayList<ConfigEntry> imageModels = new ArrayList<>();
    /**
     * Eight floating action buttons make up the add menu; onBackPressed, onItemClick and
     * onActivityResult show the subset that fits the open folder's category and hide the rest, and
     * onCreate wires each one to its listener class.
     */
    public FloatingActionButton MLL_audios;
    /**
     * Editor over the default preferences; checkListener stores the two sort flags through it and
     * onDestroy stores the incremented appUse count, both with commit, which writes synchronously.
     */
    public Editor editor1;
    /**
     * Holds the last directory entry visited by getDirList's file pass.
     */
    public File mFile;
    public FloatingActionButton folder;
    /**
     * Set true in onPause, onStop and onDestroy and false in InitById and onResume; the import and
     * restore tasks show an interstitial ad only while it is false, so a task that finishes after
     * the user has left does not show one.
     */
    public boolean isActivityLeft;
    /**
     * mAppUse is the use count read from "appUse" in onCreate; onDestroy writes it back plus one.
     */
    public int lastFirstVisibleItem, mAppUse;
    /**
     * Rebuilt by every load in getListFilesForCurrent's onPostExecute, so a reference taken before
     * a reload points at the previous adapter.
     */
    public Adapter_Lazy lazyAdapter;
    /**
     * Editor for the private "spless" preferences, used in onCreate for the category-folder setup.
     */
    public SharedPreferences.Editor mEditor;
    /**
     * mIsNewFirst and mFoldersFirst are the two sort choices, loaded in onCreate with defaults
     * false and true and saved by checkListener; mIsOpened latches after the first face-down
     * trigger so repeated sensor events do not repeat the action.
     */
    public boolean mFoldersFirst, mIsNewFirst, mIsOpened;
    public FloatingActionButton mLL_RecordVideos;
    public FloatingActionButton mLL_cameras;
    public FloatingActionButton mLL_files;
    public FloatingActionButton mLL_notes;
    public FloatingActionButton mLL_photos;
    public FloatingActionButton mLL_videos;
    /**
     * Fresh list built by each getDirList call and then assigned to imageModels.
     */
    public ArrayList<ConfigEntry> imageModelArrayList;
    /**
     * mNewPosition, read from "selectedPos", picks the face-down action: 0 opens the home screen,
     * 1 launches the app stored under "Package_Name", 2 opens the "URL_Name" link; mPosition is
     * the last long-pressed position.
     */
    public int mNewPosition, mPosition;
    /**
     * The normal title header and the selection header; showHeaderEditView and hideHeaderEditView
     * swap them with paired animations, hiding the outgoing one when its animation ends.
     */
    public RelativeLayout mRl_header;
    public LinearLayout mRl_header_edit;
    /**
     * Layout toggle buttons: onCreate shows the one that switches away from the current mode, so
     * in grid mode the list toggle shows and the grid toggle hides.
     */
    public ImageView mRv_grid;
    public ImageView mRv_list;
    /**
     * True while the selection header is up; onBackPressed then leaves selection mode instead of
     * navigating.
     */
    public boolean mSelecting;
    /**
     * Reacts to sensor readings while the "faceDown" preference is on: registered in onCreate and
     * again in onResume, unregistered in onStop, so it is inactive while the activity is stopped.
     */
    private final SensorEventListener eventListener = new SensorEventListener() {
        // Fires the configured action once the third axis reads between -10 and -9; the leading
        // clause always holds in that band, so the test reduces to the band plus the mIsOpened
        // latch. Example: z = -9.6 triggers, while z = 9.6 or -8.0 does nothing.
        @Override
        @SuppressLint({"WrongConstant"})
        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                float z = sensorEvent.values[2];
                if ((z <= 9.0f || z >= 10.0f) && z > -10.0f && z < -9.0f && !Activity_Main.this.mIsOpened) {
                    // Latched before starting anything, so the stream of readings that keeps
                    // arriving in the same position does not start a second activity.
                    Activity_Main.this.mIsOpened = true;
                    // The three tests are independent, but mNewPosition holds one value so at most
                    // one matches; any other value leaves the latch set with no action taken.
                    if (Activity_Main.this.mNewPosition == 1) {
                        FileUtils.launchApp(Activity_Main.this.getApplicationContext(), Activity_Main.this.getPackageManager(), Activity_Main.this.sharedPreferences.getString("Package_Name", null));
                    }
                    if (Activity_Main.this.mNewPosition == 2) {
                        Activity_Main.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Activity_Main.this.sharedPreferences.getString("URL_Name", null))));
                    }
                    if (Activity_Main.this.mNewPosition == 0) {
                        // Builds the standard home-screen intent; FLAG_ACTIVITY_NEW_TASK starts it
                        // in its own task, which sends this screen to the background.
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Activity_Main.this.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                // A failure such as no app handling the stored link is printed instead of escaping
                // the sensor callback.
                e.printStackTrace();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * Shared by both radio groups of the sort popup. It records the new choice, splits imageModels
     * on flagged (flagged entries into files, the rest into folders), flips both groups when the
     * age choice changed, joins them with folders before or after files, fades the visible view
     * in, notifies the adapter, saves both flags and closes the dialog.
     */
    public final OnCheckedChangeListener checkListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            ArrayList folders = new ArrayList<>();
            ArrayList files = new ArrayList<>();
            switch (id) {
                case R.id.radiobtnOld:
                    mIsNewFirst = false;
                    break;
                case R.id.radiobtnNew:
                    mIsNewFirst = true;
                    break;
                case R.id.radiobtnFolders:
                    mFoldersFirst = true;
                    break;
                case R.id.radiobtnFiles:
                    mFoldersFirst = false;
                    break;
            }
            Iterator it = imageModels.iterator();
            while (it.hasNext()) {
                ConfigEntry model = (ConfigEntry) it.next();
                if (model.flagged) {
                    files.add(model);
                } else {
                    folders.add(model);
                }
            }
            // Each group is already in one age order, so reversing it yields the other. Example:
            // files [a, b, c] in old-first order become [c, b, a] when Newest is picked; a
            // folder/file change swaps the groups but keeps their inner order.
            if (id == R.id.radiobtnNew || id == R.id.radiobtnOld) {
                if (!folders.isEmpty()) {
                    Collections.reverse(folders);
                }
                if (!files.isEmpty()) {
                    Collections.reverse(files);
                }
            }
            // The static list is cleared and refilled in place rather than replaced by a new list
            // object.
            imageModels.clear();
            if (mFoldersFirst) {
                imageModels.addAll(folders);
                imageModels.addAll(files);
            } else {
                imageModels.addAll(files);
                imageModels.addAll(folders);
            }
            Activity_Main activity = Activity_Main.this;
            // Animates whichever view the current layout mode uses.
            if (activity.mIsGrid) {
                activity.gridView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
            } else {
                activity.listView.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
            }
            Activity_Main.this.lazyAdapter.notifyDataSetChanged();
            // Saved so onCreate restores the same order next time; getDirList applies the same
            // flags on every reload.
            Activity_Main.this.editor1.putBoolean("isNewFirst", mIsNewFirst);
            Activity_Main.this.editor1.putBoolean("foldersFirst", mFoldersFirst);
            Activity_Main.this.editor1.commit();
            // mDialog is the dialog created by showPopup, which must have run for this listener to
            // be attached.
            Activity_Main.this.mDialog.dismiss();
        }
    };
    public String mAbsPath;
    public boolean mIsGrid;
    public boolean mIsListSelected;
    public SharedPreferences sharedPreferences;
    public SensorManager manager;
    public Sensor sensor;
    public GridView gridView;
    public ListView listView;
    public String[] permissions_camera = {"android.permission.CAMERA"};
    public int mPos;
    public TextView mTxtLoading;
    public Uri mVideoUri = null;
    public Dialog mDialog;
    public TextView textView1;
    public RelativeLayout relativeLayout;

///////////////////////////////////////////back button/////////////////////////

    @Override
    public void onBackPressed() {
        // Back is handled in priority order: an open add menu is closed; in selection mode the
        // selection is dropped; otherwise the view goes up one folder or, at the vault root or
        // with an empty path, the activity exits through showExitDialog. After moving up, the
        // add-menu buttons are reset for the parent folder's name.
        if (((FloatingActionMenu) findViewById(R.id.menu)).isOpened()) {
            ((FloatingActionMenu) findViewById(R.id.menu)).close(true);
        } else if (!mSelecting) {
            // An empty path counts as the root, as showExitDialog leaves it.
            if (!FileUtils.currentPath.equals("")) {
                File file = new File(FileUtils.currentPath);
                // The vault root is recognised by its directory name, trimmed and compared
                // case-insensitively, so back from the root exits instead of climbing above the
                // vault.
                if (file.getName().trim().equalsIgnoreCase(".locker1762")) {
                    showExitDialog();
                    return;
                }
                // Moves to the parent; ".../.locker1762/Pictures" gives ".../.locker1762".
                FileUtils.currentPath = file.getParent();
                // Cleared so the reload does not play the enter animation used when opening a
                // folder.
                this.mIsListSelected = false;
                // The listing is reloaded in onAnimationEnd, so the old contents stay on screen
                // while the exit animation plays.
                Animation scaleUp = AnimationUtils.loadAnimation(activity_main, R.anim.exit);
                scaleUp.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Activity_Main.this.getListFilesForCurrent();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
                // With nothing on screen there is nothing to animate, so the reload starts at
                // once.
                if (imageModels.size() > 0) {
                    if (mIsGrid) {
                        gridView.startAnimation(scaleUp);
                    } else {
                        listView.startAnimation(scaleUp);
                    }
                } else {
                    getListFilesForCurrent();
                }
            } else {
                showExitDialog();
            }
        } else {
            // Ends selection and returns before the button update below, since the folder has not
            // changed.
            hideHeaderEditView();
            return;
        }

        // Picks buttons from the last path segment:
        // "/storage/emulated/0/.Calculator/.locker1762/Videos" gives "Videos", which shows the
        // video and record buttons plus the new-folder button. The default branch, which covers
        // the vault root, shows the add buttons and hides the new-folder button.
        final String sss = StringUtils.substringAfterLast(FileUtils.currentPath, "/");
        switch (sss) {
            case "Pictures":
                mLL_photos.setVisibility(View.VISIBLE);
                mLL_cameras.setVisibility(View.VISIBLE);
                folder.setVisibility(View.VISIBLE);
                mLL_notes.setVisibility(View.GONE);
                mLL_files.setVisibility(View.GONE);
                MLL_audios.setVisibility(View.GONE);
                mLL_videos.setVisibility(View.GONE);
                mLL_RecordVideos.setVisibility(View.GONE);
                break;
            case "Videos":
                mLL_videos.setVisibility(View.VISIBLE);
                mLL_RecordVideos.setVisibility(View.VISIBLE);
                folder.setVisibility(View.VISIBLE);
                mLL_photos.setVisibility(View.GONE);
                mLL_cameras.setVisibility(View.GONE);
                mLL_notes.setVisibility(View.GONE);
                mLL_files.setVisibility(View.GONE);
                MLL_audios.setVisibility(View.GONE);
                break;
            case "Audios":
                MLL_audios.setVisibility(View.VISIBLE);
                folder.setVisibility(View.VISIBLE);
                mLL_photos.setVisibility(View.GONE);
                mLL_cameras.setVisibility(View.GONE);
                mLL_videos.setVisibility(View.GONE);
                mLL_notes.setVisibility(View.GONE);
                mLL_files.setVisibility(View.GONE);
                mLL_RecordVideos.setVisibility(View.GONE);
                break;
            case "Files":
                mLL_notes.setVisibility(View.VISIBLE);
                mLL_files.setVisibility(View.VISIBLE);
                mLL_photos.setVisibility(View.GONE);
                folder.setVisibility(View.VISIBLE);
                mLL_cameras.setVisibility(View.GONE);
                MLL_audios.setVisibility(View.GONE);
                mLL_videos.setVisibility(View.GONE);
                mLL_RecordVideos.setVisibility(View.GONE);
                break;
            case "Others":
                MLL_audios.setVisibility(View.VISIBLE);
                folder.setVisibility(View.VISIBLE);
                mLL_photos.setVisibility(View.VISIBLE);
                mLL_cameras.setVisibility(View.VISIBLE);
                mLL_videos.setVisibility(View.VISIBLE);
                mLL_notes.setVisibility(View.VISIBLE);
                mLL_files.setVisibility(View.VISIBLE);
                mLL_RecordVideos.setVisibility(View.VISIBLE);
                break;
            default:
                MLL_audios.setVisibility(View.VISIBLE);
                mLL_photos.setVisibility(View.VISIBLE);
                mLL_cameras.setVisibility(View.VISIBLE);
                folder.setVisibility(View.GONE);
                mLL_videos.setVisibility(View.VISIBLE);
                mLL_notes.setVisibility(View.VISIBLE);
                mLL_files.setVisibility(View.VISIBLE);
                mLL_RecordVideos.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A tap first closes an open add menu and does nothing else. Flagged entries open a viewer
     * chosen by level; other entries are treated as folders, become the current path, trigger a
     * reload and reset the add-menu buttons. Errors such as a position that no longer exists after
     * the list changed are printed.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            if (((FloatingActionMenu) findViewById(R.id.menu)).isOpened()) {
                ((FloatingActionMenu) findViewById(R.id.menu)).close(true);
                return;
            }
            ConfigEntry model = imageModels.get(position);
            if (model.flagged) {
                // Remembers which entry was opened.
                mIndex = position;
                int level = model.level;
                // Clears the shared lock flag before leaving for a viewer; onStop sets this flag
                // and onResume acts on it.
                Activity_Calculator.mCheck = false;
                // Level 3 opens the note viewer for a result (423), so onActivityResult reloads
                // the folder when it returns OK; 1 opens the video view, 5 the audio player, 6 the
                // web view and 2 the image view, which gets model.value rather than model.name.
                // Other levels open nothing.
                if (level == 3) {
                    Intent intent = new Intent(getApplicationContext(), Activity_ViewNote.class);
                    intent.putExtra("filePath", model.name);
                    startActivityForResult(intent, 423);
                    return;
                } else if (level == 1) {
                    Intent intent2 = new Intent(getApplicationContext(), Activity_VideoView.class);
                    intent2.putExtra("videoPath", model.name);
                    startActivity(intent2);
                } else if (level == 5) {
                    Intent intent2 = new Intent(getApplicationContext(), Activity_Play_Audio.class);
                    intent2.putExtra("videoPath", model.name);
                    startActivity(intent2);
                } else if (level == 6) {
                    Intent intent2 = new Intent(getApplicationContext(), Activity_WebView.class);
                    intent2.putExtra("name", model.name);
                    startActivity(intent2);
                } else if (level == 2) {
                    Intent intent3 = new Intent(getApplicationContext(), Activity_ViewImage.class);
                    intent3.putExtra("name", model.value);
                    intent3.putExtra("abc", "abc");
                    startActivity(intent3);
                }
            } else {
                // Entering a folder: the list is emptied, the entry's name becomes the current
                // path, and mIsListSelected makes the reload play the activitychange animation.
                Adapter_Lazy.mIsFilledView = false;
                imageModels.clear();
                FileUtils.currentPath = model.name;
                this.mIsListSelected = true;
                getListFilesForCurrent();
                // Runs right after the load is started, so the buttons change before the new
                // listing arrives. The five category names pick their button sets; deeper folders
                // reach the default branch, which tests the full path instead. Example:
                // ".../.locker1762/Pictures/Trip" yields "Trip", then matches the Pictures prefix
                // and gets the photo buttons.
                final String sss = StringUtils.substringAfterLast(FileUtils.currentPath, "/");
                switch (sss) {
                    case "Pictures":
                        mLL_photos.setVisibility(View.VISIBLE);
                        mLL_cameras.setVisibility(View.VISIBLE);
                        folder.setVisibility(View.VISIBLE);
                        mLL_notes.setVisibility(View.GONE);
                        mLL_files.setVisibility(View.GONE);
                        MLL_audios.setVisibility(View.GONE);
                        mLL_videos.setVisibility(View.GONE);
                        mLL_RecordVideos.setVisibility(View.GONE);
                        break;
                    case "Videos":
                        mLL_videos.setVisibility(View.VISIBLE);
                        mLL_RecordVideos.setVisibility(View.VISIBLE);
                        folder.setVisibility(View.VISIBLE);
                        mLL_photos.setVisibility(View.GONE);
                        mLL_cameras.setVisibility(View.GONE);
                        mLL_notes.setVisibility(View.GONE);
                        mLL_files.setVisibility(View.GONE);
                        MLL_audios.setVisibility(View.GONE);
                        break;
                    case "Audios":
                        MLL_audios.setVisibility(View.VISIBLE);
                        folder.setVisibility(View.VISIBLE);
                        mLL_photos.setVisibility(View.GONE);
                        mLL_cameras.setVisibility(View.GONE);
                        mLL_videos.setVisibility(View.GONE);
                        mLL_notes.setVisibility(View.GONE);
                        mLL_files.setVisibility(View.GONE);
                        mLL_RecordVideos.setVisibility(View.GONE);
                        break;
                    case "Files":
                        mLL_notes.setVisibility(View.VISIBLE);
                        mLL_files.setVisibility(View.VISIBLE);
                        mLL_photos.setVisibility(View.GONE);
                        folder.setVisibility(View.VISIBLE);
                        mLL_cameras.setVisibility(View.GONE);
                        MLL_audios.setVisibility(View.GONE);
                        mLL_videos.setVisibility(View.GONE);
                        mLL_RecordVideos.setVisibility(View.GONE);
                        break;
                    case "Others":
                        MLL_audios.setVisibility(View.VISIBLE);
                        folder.setVisibility(View.VISIBLE);
                        mLL_photos.setVisibility(View.VISIBLE);
                        mLL_cameras.setVisibility(View.VISIBLE);
                        mLL_videos.setVisibility(View.VISIBLE);
                        mLL_notes.setVisibility(View.VISIBLE);
                        mLL_files.setVisibility(View.VISIBLE);
                        mLL_RecordVideos.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // The prefix tests use the fixed /storage/emulated/0 location; anything
                        // not under a category folder, including the vault root, gets every add
                        // button except the new-folder one.
                        if (FileUtils.currentPath.contains("/storage/emulated/0/.Calculator/.locker1762/Pictures")) {
                            mLL_photos.setVisibility(View.VISIBLE);
                            mLL_cameras.setVisibility(View.VISIBLE);
                            folder.setVisibility(View.VISIBLE);
                            mLL_notes.setVisibility(View.GONE);
                            mLL_files.setVisibility(View.GONE);
                            MLL_audios.setVisibility(View.GONE);
                            mLL_videos.setVisibility(View.GONE);
                            mLL_RecordVideos.setVisibility(View.GONE);
                            break;
                        } else if (FileUtils.currentPath.contains("/storage/emulated/0/.Calculator/.locker1762/Videos")) {
                            mLL_videos.setVisibility(View.VISIBLE);
                            mLL_RecordVideos.setVisibility(View.VISIBLE);
                            folder.setVisibility(View.VISIBLE);
                            mLL_photos.setVisibility(View.GONE);
                            mLL_cameras.setVisibility(View.GONE);
                            mLL_notes.setVisibility(View.GONE);
                            mLL_files.setVisibility(View.GONE);
                            MLL_audios.setVisibility(View.GONE);
                            break;
                        } else if (FileUtils.currentPath.contains("/storage/emulated/0/.Calculator/.locker1762/Audios")) {
                            MLL_audios.setVisibility(View.VISIBLE);
                            folder.setVisibility(View.VISIBLE);
                            mLL_photos.setVisibility(View.GONE);
                            mLL_cameras.setVisibility(View.GONE);
                            mLL_videos.setVisibility(View.GONE);
                            mLL_notes.setVisibility(View.GONE);
                            mLL_files.setVisibility(View.GONE);
                            mLL_RecordVideos.setVisibility(View.GONE);
                            break;
                        } else if (FileUtils.currentPath.contains("/storage/emulated/0/.Calculator/.locker1762/Files")) {
                            mLL_notes.setVisibility(View.VISIBLE);
                            mLL_files.setVisibility(View.VISIBLE);
                            folder.setVisibility(View.VISIBLE);
                            mLL_photos.setVisibility(View.GONE);
                            mLL_cameras.setVisibility(View.GONE);
                            MLL_audios.setVisibility(View.GONE);
                            mLL_videos.setVisibility(View.GONE);
                            mLL_RecordVideos.setVisibility(View.GONE);
                            break;
                        } else {
                            MLL_audios.setVisibility(View.VISIBLE);
                            folder.setVisibility(View.GONE);
                            mLL_photos.setVisibility(View.VISIBLE);
                            mLL_cameras.setVisibility(View.VISIBLE);
                            mLL_videos.setVisibility(View.VISIBLE);
                            mLL_notes.setVisibility(View.VISIBLE);
                            mLL_files.setVisibility(View.VISIBLE);
                            mLL_RecordVideos.setVisibility(View.VISIBLE);
                            break;
                        }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A long press closes an open add menu and enters selection mode with the pressed item
     * preselected. Restore and the add menu are hidden for entries that are not flagged and shown
     * for flagged ones; returning true consumes the press so onItemClick does not also run.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (((FloatingActionMenu) findViewById(R.id.menu)).isOpened()) {
            ((FloatingActionMenu) findViewById(R.id.menu)).close(true);
        }
        showHeaderEditView(position);
        mPosition = position;
        if (!imageModels.get(position).flagged) {
            findViewById(R.id.rlRestore).setVisibility(View.GONE);
            findViewById(R.id.menu).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rlRestore).setVisibility(View.VISIBLE);
            findViewById(R.id.menu).setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Returns a power-of-two decode divisor, doubling it while both half-dimensions divided by it
     * still exceed their limits. Example: a 4000x3000 image with limits 1080 high and 620 wide has
     * halves 2000 and 1500; at 1 both exceed, at 2 the height half is 1000, which fits, so 2 is
     * returned. An image already within either limit returns 1.
     */
    public static int calculateSampleSize(Options options, int maxHeight, int maxWidth) {
        int halfHeightScaled;
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if (height > maxHeight || width > maxWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (true) {
                halfHeightScaled = halfHeight / sampleSize;
                if (halfHeightScaled <= maxHeight || halfWidth / sampleSize <= maxWidth) {
                    break;
                }
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * Deletes the contents of a directory but keeps the directory itself. A missing path or a
     * plain file raises IllegalArgumentException, and an unlistable directory raises IOException.
     * Child failures do not stop the loop; the last one is thrown after every child has been
     * tried.
     */
    public static void cleanDirectory(File file) {
        try {
            if (!file.exists()) {
                throw new IllegalArgumentException(file + " does not exist");
            } else if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    File[] fileArr = listFiles;
                    IOException lastException = null;
                    int length = listFiles.length;

                    int i = 0;
                    while (i < length) {
                        File child = fileArr[i];
                        try {
                            // forceDelete recurses into subdirectories through deleteDirectory, so
                            // the whole tree below is removed.
                            forceDelete(child);
                        } catch (IOException e) {
                            lastException = e;
                        }
                        i++;
                    }
                    if (lastException != null) {
                        throw lastException;
                    }
                    return;
                }
                throw new IOException("Failed to list contents of " + file);
            } else {
                throw new IllegalArgumentException(file + " is not a directory");
            }
        } catch (Throwable th) {
            // Re-throws whatever was caught, checked IOException included, through
            // rethrowUnchecked, so callers such as deleteDirectory can receive an IOException this
            // method does not declare.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Empties and removes a directory; a missing path is a no-op. A symbolic link is not emptied,
     * so the link is removed and its target's contents stay, and a failed final delete raises
     * IOException.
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
     * Best-effort removal reported by return value: null gives false, a directory is emptied first
     * with IOExceptions printed, and the result of the final delete is returned.
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            try {
                // cleanDirectory rethrows its IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                cleanDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.delete();
    }

    /**
     * Deletes a file or directory tree. For a plain file the existence check is taken before
     * deleting, so a failed delete reports IOException when the file was there and
     * FileNotFoundException when it was not.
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
        if (exists) {
            throw new IOException("Unable to delete file: " + file);
        }
        throw new FileNotFoundException("File does not exist: " + file);
    }

    /**
     * Before API 23 permissions are granted at install, so the permission is treated as held; from
     * 23 on, the runtime grant state decides.
     */
    private boolean hasPermission(String str) {
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(this, str) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True from API 23 on.
     */
    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Resolves the parent directory to its canonical form first, so that only the last component
     * can still differ; when the canonical form of the rebuilt path differs from its absolute
     * form, that component is a link. Example: with /a/link pointing to /b, the canonical /b
     * differs from /a/link, giving true.
     */
    public static boolean isSymlink(File file) throws IOException {
        Objects.requireNonNull(file, "File must not be null");
        if (isSystemWindows()) {
            return false;
        }
        if (file.getParent() != null) {
            file = new File(file.getParentFile().getCanonicalFile(), file.getName());
        }
        return !file.getCanonicalFile().equals(file.getAbsoluteFile());
    }

    /**
     * Fixed to false here, so isSymlink always runs its canonical-path comparison.
     */
    public static boolean isSystemWindows() {
        return false;
    }

    /**
     * Builds a transform from an EXIF orientation value: 3 turns 180 degrees, 6 turns 90 and 8
     * turns -90, while 2, 4, 5 and 7 add a horizontal mirror to no turn, 180, 90 and -90
     * respectively. Value 1 and unlisted values return the input bitmap itself without copying.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 1:
            default:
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
        }
        try {
            // The filtered copy is a new bitmap; running out of memory yields null instead of an
            // error.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Exits without a dialog: the path is cleared and the default back handling finishes the
     * activity. On the next load the empty path is reset to the vault root by onPreExecute, since
     * its length is under 5.
     */
    private void showExitDialog() {
        FileUtils.currentPath = "";
        super.onBackPressed();
    }

    /**
     * Enters selection mode: shows the selection header, hides the add menu, slides the normal
     * header out and hides it when its animation ends, then makes the adapter show its selection
     * controls. A negative position enters selection with nothing preselected.
     */
    private void showHeaderEditView(int position) {
        mRl_header_edit.setVisibility(View.VISIBLE);
        findViewById(R.id.menu).setVisibility(View.GONE);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_scaledown_and_go);
        Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.header_animation);
        loadAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mRl_header.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        mRl_header.startAnimation(loadAnimation);
        mRl_header_edit.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.header_edit_animation));
        lazyAdapter.setVisible(View.VISIBLE);
        if (position >= 0) {
            lazyAdapter.setItemSelected(position);
        }
        lazyAdapter.notifyDataSetChanged();
        // Set after the adapter is updated; onBackPressed reads it to route the back key to
        // hideHeaderEditView.
        mSelecting = true;
    }

    /**
     * Binds the views onCreate uses and resets two shared FileUtils counters; it must run after
     * setContentView, since every lookup goes through findViewById. The new-folder button starts
     * hidden, matching the root-folder button set.
     */
    public void InitById()
    {
        this.isActivityLeft = false;
        FileUtils.counterA = 0;
        FileUtils.counterB = 0;
        this.listView = findViewById(R.id.lv1);
        this.mRl_header = findViewById(R.id.header);
        this.mTxtLoading = findViewById(R.id.loading);
        this.mRl_header_edit = findViewById(R.id.header_edit);
        this.relativeLayout = findViewById(R.id.rr);
        this.gridView = findViewById(R.id.gv1);
        this.mRv_list = findViewById(R.id.rv_list);
        this.mRv_grid = findViewById(R.id.rv_grid);
        this.relativeLayout = findViewById(R.id.rr);
        this.textView1 = findViewById(R.id.textView1);

        this.mLL_photos = findViewById(R.id.photos);
        this.mLL_cameras = findViewById(R.id.cameras);
        this.mLL_notes = findViewById(R.id.notes);
        this.mLL_files = findViewById(R.id.files);
        this.MLL_audios = findViewById(R.id.audios);
        this.mLL_videos = findViewById(R.id.videos);
        this.mLL_RecordVideos = findViewById(R.id.RecordVideos);
        this.folder =  findViewById(R.id.folder);
        this.folder.setVisibility(View.GONE);
    }

    /**
     * Starts a still capture into a fixed temporary file under .Calculator/<package name>,
     * creating the folder and the empty file first. From API 23 the file is passed as a
     * FileProvider content Uri whose authority must match the app's provider declaration; earlier
     * versions get a plain file Uri. Request 111 is completed in onActivityResult.
     */
    public void openCamra() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = new File(Environment.getExternalStorageDirectory() + "/.Calculator/" + getPackageName() + "/" + "tmp_image.jpg");
        File file2 = new File(Environment.getExternalStorageDirectory() + "/.Calculator/" + getPackageName());
        if (!file2.exists()) {
            file2.mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mVideoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(getApplicationContext(), "com.daltenia.hide.photo.videolock.provider", file) : Uri.fromFile(file);
        // The "output" extra tells the camera app where to write the full-size picture.
        intent.putExtra("output", mVideoUri);
        startActivityForResult(intent, 111);
    }

    /**
     * Restores one entry on a background task; see RestoreSingleFileAsync.
     */
    public void RestoreSingleFileMethod(ConfigEntry model) {
        new RestoreSingleFileAsync(model).execute(new Void[0]);
    }

    /**
     * Shows the message after a one-second delay through a Handler bound to the calling thread's
     * looper, so the caller needs one, as the UI thread has.
     */
    public void ToastMessage(String str) {

        new Handler().postDelayed(new ToastMessageRunnable(this, str), 1000L);
    }

    /**
     * Shows the empty-folder hint when the adapter has no items; it does not hide the hint when
     * items remain.
     */
    public void checkListSize() {
        if (lazyAdapter.getCount() < 1) {
            mTxtLoading.setVisibility(View.VISIBLE);
            mTxtLoading.setText(getResources().getString(R.string.add_files_string));
        }
    }

    /**
     * Deletes a directory's contents depth-first, so each subdirectory is emptied before its own
     * delete is attempted; the directory passed in is left for the caller to delete, as
     * deleteFilesAsync does.
     */
    public void deleteFilesIfExists(File file) {
        for (File file2 : file.listFiles()) {
            if (file2.isDirectory()) {
                deleteFilesIfExists(file2);
            }
            file2.delete();
        }
    }

    /**
     * Moves the entry at the given position to the trash folder on a background task; the entry is
     * read here, so the position must still be valid at the call.
     */
    public void deleteSingleFileMethod(int position) {
        new deleteSingleFilesAsync(imageModels.get(position)).execute(new Void[0]);
    }

    /**
     * Reloads the current folder in three stages: onPreExecute shows "Loading data..." and falls
     * back to the vault root for a missing or very short path; doInBackground lists the folder
     * into a new imageModels; onPostExecute titles the header, builds a new adapter for the grid
     * or list, reattaches the click listeners and shows or hides the empty hint.
     */
    @SuppressLint({"StaticFieldLeak"})
    public void getListFilesForCurrent() {
        AsyncTask<Void, Void, Void> loadTask = new AsyncTask<Void, Void, Void>() {
            // Lists the folder in two passes. Directories are added with the arguments (path,
            // false, name after the last "/", false, 4); other files with (path, true, name,
            // isMedia, type). Each group is reversed when newest-first is on, then the groups are
            // joined in the chosen folder/file order. If the folder cannot be listed, looping over
            // the null array throws, doInBackground drops the exception, and imageModels keeps its
            // old contents.
            private ArrayList<ConfigEntry> getDirList(String str) {
                imageModelArrayList = new ArrayList<>();
                ArrayList folders = new ArrayList();
                File[] listFiles = new File(str).listFiles();
                for (File file : listFiles) {
                    if (file.isDirectory()) {
                        mAbsPath = file.getAbsolutePath();
                        folders.add(new ConfigEntry(mAbsPath, false, mAbsPath.substring(mAbsPath.lastIndexOf("/") + 1), false, 4));
                    }
                }
                if (mIsNewFirst && !folders.isEmpty()) {
                    Collections.reverse(folders);
                }
                ArrayList files = new ArrayList();
                for (File file2 : listFiles) {
                    mFile = file2;
                    if (!file2.isDirectory()) {
                        mAbsPath = mFile.getAbsolutePath();
                        String name = mFile.getName();
                        // Image detection reads only the text after the last "~", which in vault
                        // names is the original file name. Example:
                        // "~storage~emulated~0~DCIM~a.jpg.lock" gives "a.jpg.lock", which contains
                        // "jpg", so the entry gets type 2 with isMedia true.
                        String typeName = name.substring(name.lastIndexOf("~") + 1);
                        boolean isMedia;
                        int type;
                        if (!typeName.contains("jpg") && !typeName.contains("jpeg") && !typeName.contains("JPG") && !typeName.contains("JPEG") && !typeName.contains("PNG") && !typeName.contains("png") && !typeName.contains("gif") && !typeName.contains("webp") && !typeName.contains("tiff") && !typeName.contains("psd") && !typeName.contains("raw")) {
                            // Other files are tested on the whole path in order and the first
                            // match wins: video terms give 1, audio terms 5, document terms 6,
                            // "txt" gives 3, and anything left gets 2 with isMedia false. Example:
                            // ".../song.mp3.lock" has no image or video term but contains "mp3",
                            // giving 5.
                            if (mAbsPath.contains("mp4") || mAbsPath.contains("3gp") || mAbsPath.contains("avi") || mAbsPath.contains("wmv") || mAbsPath.contains("mkv")) {
                                isMedia = true;
                                type = 1;
                            } else if (mAbsPath.contains("mp3") || mAbsPath.contains("3gp") || mAbsPath.contains("avi") || mAbsPath.contains("wmv") || mAbsPath.contains("mkv") || mAbsPath.contains("aac") || mAbsPath.contains("wav") || mAbsPath.contains("aax") || mAbsPath.contains("flac") || mAbsPath.contains("m4a") || mAbsPath.contains("alac") || mAbsPath.contains("aiff") || mAbsPath.contains("dsd") || mAbsPath.contains("pcm")) {
                                isMedia = true;
                                type = 5;
                            } else if (mAbsPath.contains("pdf") || mAbsPath.contains("doc") || mAbsPath.contains("ppt") || mAbsPath.contains("var") || mAbsPath.contains("zip") || mAbsPath.contains("wav")) {
                                isMedia = true;
                                type = 6;
                            } else if (mAbsPath.contains("txt")) {
                                isMedia = false;
                                type = 3;
                            } else {
                                isMedia = false;
                                type = 2;
                            }
                        } else {
                            isMedia = true;
                            type = 2;
                        }
                        files.add(new ConfigEntry(mAbsPath, true, name, isMedia, type));
                    }
                }
                // Newest-first is just the reverse of the listFiles order; no dates are compared.
                if (mIsNewFirst && !files.isEmpty()) {
                    Collections.reverse(files);
                }
                if (mFoldersFirst) {
                    imageModelArrayList.addAll(folders);
                    imageModelArrayList.addAll(files);
                } else {
                    imageModelArrayList.addAll(files);
                    imageModelArrayList.addAll(folders);
                }
                return imageModelArrayList;
            }

            @Override
            public Void doInBackground(Void... params) {
                try {
                    // The static list is replaced by a new object here rather than refilled; an
                    // exception while listing is dropped, and onPostExecute then builds its
                    // adapter over whatever imageModels holds.
                    imageModels = getDirList(FileUtils.currentPath);
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                String str = FileUtils.currentPath;
                // The vault root is titled "Vault"; other folders show their own name.
                if (new File(str).getName().equals(".locker1762")) {
                    textView1.setText("Vault");
                } else {
                    textView1.setText(new File(str).getName());
                }
                if (mIsGrid) {
                    // The static row layout is chosen before the adapter is constructed, and a new
                    // adapter is built over the current imageModels on every load.
                    Adapter_Lazy.mLayout = R.layout.raw_item_grid;
                    lazyAdapter = new Adapter_Lazy(Activity_Main.this, imageModels, false);
                    gridView.setVisibility(View.VISIBLE);
                    gridView.setAdapter(lazyAdapter);
                    gridView.setOnItemClickListener(Activity_Main.this);
                    gridView.setOnItemLongClickListener(Activity_Main.this);
                    // The activitychange animation plays while mIsListSelected is true, which
                    // onItemClick sets on entering a folder and onBackPressed clears.
                    if (mIsListSelected) {
                        gridView.startAnimation(AnimationUtils.loadAnimation(Activity_Main.activity_main, R.anim.activitychange));
                    }
                } else {
                    Adapter_Lazy.mLayout = R.layout.raw_item_list;
                    lazyAdapter = new Adapter_Lazy(Activity_Main.this, imageModels, false);
                    listView.setVisibility(View.VISIBLE);
                    listView.setAdapter(lazyAdapter);
                    listView.setOnItemClickListener(Activity_Main.this);
                    listView.setOnItemLongClickListener(Activity_Main.this);
                    if (mIsListSelected) {
                        listView.startAnimation(AnimationUtils.loadAnimation(Activity_Main.activity_main, R.anim.activitychange));
                    }
                }
                // An empty folder keeps the loading text visible but switches it to the add-files
                // hint.
                if (imageModels.size() > 0) {
                    mTxtLoading.setVisibility(View.GONE);
                } else {
                    mTxtLoading.setVisibility(View.VISIBLE);
                    mTxtLoading.setText(getResources().getString(R.string.add_files_string));
                }
                super.onPostExecute(result);
            }

            @Override
            public void onPreExecute() {

                mTxtLoading.setVisibility(View.VISIBLE);
                mTxtLoading.setText("Loading data...");
                // Null, or shorter than 5 characters such as the empty string showExitDialog
                // leaves, falls back to the vault root under external storage.
                if (FileUtils.currentPath == null || FileUtils.currentPath.length() < 5) {
                    FileUtils.currentPath = Environment.getExternalStorageDirectory() + File.separator + ".Calculator" + "/" + ".locker1762";
                }
                super.onPreExecute();
            }
        };
        loadTask.execute(new Void[0]);
    }

    /**
     * Leaves selection mode: clears the adapter's selection and hides its selection controls,
     * slides the selection header out and hides it when the animation ends, brings the normal
     * header back and shows the add menu again.
     */
    public void hideHeaderEditView() {
        this.mSelecting = false;
        lazyAdapter.setVisible(View.GONE);
        lazyAdapter.clearSelection();
        lazyAdapter.notifyDataSetChanged();
        Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rev_header_animation);
        loadAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mRl_header_edit.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        mRl_header_edit.startAnimation(loadAnimation);
        mRl_header.setVisibility(View.VISIBLE);
        mRl_header.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rev_header_edit_animation));
        findViewById(R.id.menu).setVisibility(View.VISIBLE);
    }

    /**
     * Moves by copying in 1 KB chunks and then deleting the source; if the plain delete fails,
     * deleteQuietly tries again, emptying a directory first. A failure while opening or copying
     * throws IOException before the source is deleted.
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
        if (!file.delete()) {
            deleteQuietly(file);
        }
    }

    public void moveFiles(File file, File file2, final ConfigEntry model) {
        // A folder can't take the trash file's place; an empty one, holding nothing, is deleted as before.
        if (!file.renameTo(file2) && !(file.isDirectory() && file.delete())) {
            // Returning here leaves the file in place and the entry listed, so onPostExecute
            // reports that it could not delete.
            return;
        }
        file.delete();
        // The entry is removed from the adapter's list on the UI thread; this runnable is queued
        // before the task's onPostExecute, which then notifies the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageModels.remove(model);
            }
        });
    }

    /**
     * Handles results in two stages. With RESULT_OK, codes 101, 9510 and 423 clear the lock flag,
     * empty the list and reload (101 also toasts "File Added", 9510 also leaves selection and
     * toasts "Files Moved"). Imports are then dispatched by code: 111 camera photo, 333 picked
     * images, 222 recorded video, 555 picked audio, 666 picked files, 444 picked videos, and 147
     * passes OK to this activity's caller. This runs before onResume, so clearing the flag here
     * keeps onResume from switching to the calculator.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            try {
                String str = FileUtils.currentPath;
                if (requestCode != 101) {
                    if (requestCode != 9510) {
                        if (requestCode == 423) {
                            Activity_Calculator.mCheck = false;
                            imageModels.clear();
                            getListFilesForCurrent();
                        }
                    } else {
                        Activity_Calculator.mCheck = false;
                        hideHeaderEditView();
                        imageModels.clear();
                        ToastMessage("Files Moved");
                        getListFilesForCurrent();
                    }
                } else {
                    Activity_Calculator.mCheck = false;
                    imageModels.clear();
                    ToastMessage("File Added");
                    getListFilesForCurrent();
                }
            } catch (Exception e) {
                // A failure in the reload stage ends handling and skips the import dispatch below.
                return;
            }
        }
        if (requestCode == 111) {
            try {
                if (resultCode == RESULT_OK) {
                    // At the vault root a new photo goes into Pictures; anywhere else it stays in
                    // the open folder. The path literal assumes the /storage/emulated/0 location.
                    if (!FileUtils.currentPath.contains("Others") && FileUtils.currentPath.equals("/storage/emulated/0/.Calculator/.locker1762")) {
                        FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Pictures";
                    }
                    mLL_photos.setVisibility(View.VISIBLE);
                    mLL_cameras.setVisibility(View.VISIBLE);
                    mLL_notes.setVisibility(View.GONE);
                    mLL_files.setVisibility(View.GONE);
                    MLL_audios.setVisibility(View.GONE);
                    mLL_videos.setVisibility(View.GONE);
                    mLL_RecordVideos.setVisibility(View.GONE);
                }
                // Photo import: the temporary capture is decoded scaled down, turned upright from
                // its EXIF orientation, saved back over the same file as full-quality JPEG, then
                // moved into the vault. If the EXIF reader could not be created, the orientation
                // lookup throws and the outer catch ends the handling.
                Activity_Calculator.mCheck = false;
                String tmpPath = Environment.getExternalStorageDirectory() + "/.Calculator/" + getPackageName() + "/" + "tmp_image.jpg";
                File file = new File(tmpPath);
                ExifInterface exifInterface = null;
                try {
                    exifInterface = new ExifInterface(tmpPath);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                Options options = new Options();
                options.inJustDecodeBounds = true;
                // The first decode reads only the dimensions that the sample-size calculation
                // needs; the second produces the scaled bitmap.
                BitmapFactory.decodeFile(tmpPath, options);
                options.inSampleSize = calculateSampleSize(options, FileUtils.screenHeight, FileUtils.screenWidth - 100);
                options.inJustDecodeBounds = false;
                Bitmap decodeFile = BitmapFactory.decodeFile(tmpPath, options);
                Bitmap rotateBitmap = rotateBitmap(decodeFile, exifInterface.getAttributeInt("Orientation", 0));
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                // The vault name is a fixed prefix, the current time in milliseconds and
                // ".jpg.lock"; at a clock value of 12345 it would be
                // "~storage~emulated~0~Calculator~12345.jpg.lock". The text after the last "~"
                // keeps the ".jpg" that getDirList tests.
                File file2 = new File(FileUtils.currentPath, "~storage~emulated~0~Calculator~" + System.currentTimeMillis() + ".jpg.lock");
                if (FileUtils.currentPath != null) {
                    try {
                        moveFile(file, file2);
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                    // Drops the media-store row for the temporary path, which now has no file
                    // behind it.
                    scanMedia(file, "image/*");
                } else {
                    Toast.makeText(this, "Error, Try again ", Toast.LENGTH_LONG).show();
                }
                setResult(RESULT_OK);
                // The newest image in the media store by date taken is then deleted with its row
                // when its file changed less than five whole minutes ago. Example: now at minute
                // 100 and the file at minute 96 gives 4, so it is deleted; at minute 95 it gives 5
                // and is kept.
                Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "bucket_display_name", "datetaken", "mime_type"}, null, null, "datetaken DESC");
                if (query != null) {
                    try {
                        query.moveToFirst();
                        String string = query.getString(query.getColumnIndexOrThrow("_data"));
                        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toMinutes(new File(string).lastModified()));
                        if (minutes < 5) {
                            new File(string).delete();
                            scanMedia(new File(string), "image/*");
                        }
                    } finally {
                        query.close();
                    }
                }
            } catch (Exception e5) {
            }
        } else if (requestCode == 333) {
            if (resultCode == RESULT_OK) {
                try {
                    if (!FileUtils.currentPath.contains("Others") && FileUtils.currentPath.equals("/storage/emulated/0/.Calculator/.locker1762")) {
                        FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Pictures";
                    }
                    mLL_photos.setVisibility(View.VISIBLE);
                    mLL_cameras.setVisibility(View.VISIBLE);
                    mLL_notes.setVisibility(View.GONE);
                    mLL_files.setVisibility(View.GONE);
                    MLL_audios.setVisibility(View.GONE);
                    mLL_videos.setVisibility(View.GONE);
                    mLL_RecordVideos.setVisibility(View.GONE);
                    // Picked image paths arrive in the "paths" extra and are moved in by
                    // ImportImages, after the same root-to-Pictures redirect as the camera case.
                    new ImportImages(intent.getStringArrayListExtra("paths")).execute(new Void[0]);
                } catch (Exception e6) {
                }
            }
        } else {
            try {
                // Recorded video: the content at the returned Uri is copied to tmp_video.mp4 under
                // Android/data/<package name>, then ImportVideo moves that one file into the vault
                // with the camera cleanup enabled.
                if (requestCode == 222) {
                    if (!FileUtils.currentPath.contains("Others") && FileUtils.currentPath.equals("/storage/emulated/0/.Calculator/.locker1762")) {
                        FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Videos";
                    }
                    mLL_videos.setVisibility(View.VISIBLE);
                    mLL_RecordVideos.setVisibility(View.VISIBLE);
                    mLL_photos.setVisibility(View.GONE);
                    mLL_cameras.setVisibility(View.GONE);
                    mLL_notes.setVisibility(View.GONE);
                    mLL_files.setVisibility(View.GONE);
                    MLL_audios.setVisibility(View.GONE);
                    Activity_Calculator.mCheck = false;
                    try {
                        FileInputStream createInputStream = getContentResolver().openAssetFileDescriptor(intent.getData(), "r").createInputStream();
                        File file3 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName());
                        if (!file3.exists()) {
                            file3.mkdirs();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(new File(file3, "tmp_video.mp4"));
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = createInputStream.read(buffer);
                            // Stops at end of stream (-1) and also on a zero-length read.
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        createInputStream.close();
                        fileOutputStream.close();
                    } catch (IOException e7) {
                        e7.printStackTrace();
                    }
                    File file4 = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/" + "tmp_video.mp4");
                    // Named like the photo case but ending ".mp4.lock".
                    String str3 = "~storage~emulated~0~Calculator~" + System.currentTimeMillis() + ".mp4.lock";
                    if (FileUtils.currentPath != null) {
                        new ImportVideo(file4, new File(FileUtils.currentPath, str3), str3, true).execute(new Void[0]);
                    }
                } else if (requestCode == 555) {
                    if (resultCode == RESULT_OK) {
                        if (!FileUtils.currentPath.contains("Others") && FileUtils.currentPath.equals("/storage/emulated/0/.Calculator/.locker1762")) {
                            FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Audios";
                        }
                        MLL_audios.setVisibility(View.VISIBLE);
                        mLL_photos.setVisibility(View.GONE);
                        mLL_cameras.setVisibility(View.GONE);
                        mLL_videos.setVisibility(View.GONE);
                        mLL_notes.setVisibility(View.GONE);
                        mLL_files.setVisibility(View.GONE);
                        mLL_RecordVideos.setVisibility(View.GONE);
                        // ImportAudio gets the picked paths and runs in multi-file mode.
                        new ImportAudio(intent.getStringArrayListExtra("paths")).execute(new Void[0]);
                    }
                } else if (requestCode == 666) {
                    if (resultCode == RESULT_OK && intent != null) {
                        if (!FileUtils.currentPath.contains("Others") && FileUtils.currentPath.equals("/storage/emulated/0/.Calculator/.locker1762")) {
                            FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Files";
                        }
                        mLL_notes.setVisibility(View.VISIBLE);
                        mLL_files.setVisibility(View.VISIBLE);
                        mLL_photos.setVisibility(View.GONE);
                        mLL_cameras.setVisibility(View.GONE);
                        MLL_audios.setVisibility(View.GONE);
                        mLL_videos.setVisibility(View.GONE);
                        mLL_RecordVideos.setVisibility(View.GONE);
                        // Unlike the other pickers, the paths come from FileUtils.pendingPaths
                        // rather than the intent, though a non-null intent is still required.
                        new Import_Sd_file(FileUtils.pendingPaths).execute(new Void[0]);
                    }
                } else if (requestCode == 444) {
                    if (resultCode == RESULT_OK) {
                        if (!FileUtils.currentPath.contains("Others") && FileUtils.currentPath.equals("/storage/emulated/0/.Calculator/.locker1762")) {
                            FileUtils.currentPath = "/storage/emulated/0/.Calculator/.locker1762/Videos";
                        }
                        mLL_videos.setVisibility(View.VISIBLE);
                        mLL_RecordVideos.setVisibility(View.VISIBLE);
                        mLL_photos.setVisibility(View.GONE);
                        mLL_cameras.setVisibility(View.GONE);
                        mLL_notes.setVisibility(View.GONE);
                        mLL_files.setVisibility(View.GONE);
                        MLL_audios.setVisibility(View.GONE);
                        // Picked videos go through ImportVideo's list constructor, without the
                        // camera cleanup.
                        new ImportVideo(intent.getStringArrayListExtra("paths")).execute(new Void[0]);
                    }
                } else if (requestCode == 147) {
                    // Passes an OK result on to whatever started this activity.
                    setResult(RESULT_OK);
                }
            } catch (Exception e8) {
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /////////////////////////////////////////onCreate methode//////////////////

    @Override
    public void onCreate(Bundle bundle) {
        // Sets up the screen: theme, views and listeners, saved layout and sort preferences, the
        // vault folders on disk, and the optional face-down sensor. The first listing is not
        // loaded here; onResume, which follows, starts it.
        super.onCreate(bundle);
        // The theme is applied before setContentView so the inflated layout uses it.
        this.setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.activity_main);
        this.InitById();
        // The opacity preference decides whether the rr layout is shown.
        if (MyManagerPrefrence.getOpacity()) {
            this.relativeLayout.setVisibility(View.VISIBLE);
        }else {
            this.relativeLayout.setVisibility(View.GONE);
        }

        this.mLL_cameras.setOnClickListener(new RequestCameraPermissionClickListener(this));
        this.mLL_photos.setOnClickListener(new OpenImageAlbumClickListener(this));
        this.mLL_RecordVideos.setOnClickListener(new MainCameraListener(this));
        this.mLL_videos.setOnClickListener(new MainVideoMenuListener(this));
        this.mLL_notes.setOnClickListener(new NewNoteClickListener(this));
        this.mLL_files.setOnClickListener(new FilePickerMenuClickListener(this));
        this.MLL_audios.setOnClickListener(new AudioMenuClickListener(this));
        this.folder.setOnClickListener((new MainAlertListener(this)));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_scale_up).setAnimationListener(this);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out).setAnimationListener(this);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_scale_down).setAnimationListener(this);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in).setAnimationListener(this);
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults: list layout, oldest first, folders before files.
        this.mIsGrid = this.sharedPreferences.getBoolean("isGrid", false);
        this.mIsNewFirst = this.sharedPreferences.getBoolean("isNewFirst", false);
        this.mFoldersFirst = this.sharedPreferences.getBoolean("foldersFirst", true);
        this.editor1 = this.sharedPreferences.edit();
        activity_main = this;
        this.mTxtLoading.setVisibility(View.VISIBLE);

        this.mAppUse = this.sharedPreferences.getInt("appUse", 0);
        Adapter_Lazy.mIsFilledView = false;
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        FileUtils.screenWidth = displayMetrics2.heightPixels;
        FileUtils.screenHeight = displayMetrics2.widthPixels;
        // Only a null path is replaced here; a path left by earlier navigation is kept, so the
        // screen reopens in the last folder.
        if (FileUtils.currentPath == null) {
            FileUtils.currentPath = Environment.getExternalStorageDirectory() + File.separator + ".Calculator/.locker1762";
        }
        File directory = new File(FileUtils.currentPath);
        // Creates the folder and any missing parents so the listing has something to read.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("spless", Context.MODE_PRIVATE);
        mEditor = preferences.edit();
        mEditor.putBoolean("aaaa", true);

        if (preferences.getBoolean("aaaa", true)) {

            // Creates the five category folders under the current path when missing; the exists
            // checks make repeating this harmless.
            File f11 = new File(FileUtils.currentPath + "/Pictures");
            if (!f11.exists()) {
                f11.mkdirs();
            }
            File f22 = new File(FileUtils.currentPath + "/Videos");
            if (!f22.exists()) {
                f22.mkdirs();
            }
            File f33 = new File(FileUtils.currentPath + "/Files");
            if (!f33.exists()) {
                f33.mkdirs();
            }
            File f44 = new File(FileUtils.currentPath + "/Audios");
            if (!f44.exists()) {
                f44.mkdirs();
            }
            File f55 = new File(FileUtils.currentPath + "/Others");
            if (!f55.exists()) {
                f55.mkdirs();
            }

           // Stored with apply, which writes in the background.
           mEditor.putBoolean("aaaa", false);
           mEditor.apply();
        }

        findViewById(R.id.back2).setOnClickListener(new MainBackClickListener(this));
        this.listView.setOnItemClickListener(this);
        // Tracks the first visible row of the list view.
        this.listView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastFirstVisibleItem = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }
        });
        this.gridView.setOnItemClickListener(this);
        this.gridView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastFirstVisibleItem = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }
        });
        this.gridView.setOnItemLongClickListener(this);
        // Shows the button that switches to the other layout.
        if (this.mIsGrid) {
            this.mRv_grid.setVisibility(View.GONE);
            this.mRv_list.setVisibility(View.VISIBLE);
        } else {
            this.mRv_grid.setVisibility(View.VISIBLE);
            this.mRv_list.setVisibility(View.GONE);
        }
        try {
            // With the face-down option on, the action choice is read from "selectedPos" and the
            // listener is registered on the first sensor of the requested type; if the device has
            // none, get(0) throws and the catch leaves the feature off.
            if (this.sharedPreferences.getBoolean("faceDown", false)) {
                this.mNewPosition = this.sharedPreferences.getInt("selectedPos", 0);
                this.manager = (SensorManager) getSystemService("sensor");
                this.sensor = this.manager.getSensorList(1).get(0);
                this.manager.registerListener(this.eventListener, this.sensor, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Header buttons: sort popup, cancel selection, delete, restore, help and the two layout
        // toggles, each handled by a listener class that receives this activity.
        findViewById(R.id.filter).setOnClickListener(new ShowPopupClickListener(this));
        findViewById(R.id.cancel_btn).setOnClickListener(new HideHeaderListener(this));
        findViewById(R.id.rlDelete).setOnClickListener(new DeleteDialogClickListener(this));
        findViewById(R.id.rlRestore).setOnClickListener(new RestoreChooserClickListener(this));
        findViewById(R.id.image5).setOnClickListener(new OpenHowToUseClickListener(this));
        this.mRv_grid.setOnClickListener(new GridViewClickListener(this));
        this.mRv_list.setOnClickListener(new MainGridToggleListener(this));

    }

    @Override
    public void onDestroy() {
        // Counts one use per destroyed instance; commit writes before the activity goes away.
        if (this.editor1 != null) {
            this.editor1.putInt("appUse", this.mAppUse + 1);
            this.editor1.commit();
        }
        this.isActivityLeft = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == 3) {
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Marks the activity as left so import tasks finishing in the background skip the
     * interstitial.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.isActivityLeft = true;
    }

    /**
     * For request 120, a granted camera permission opens the camera at once. When it was refused
     * and the system will no longer show a rationale (API 23 and up), the app's system settings
     * page opens instead, in a new task kept out of history and recents; a refusal that can still
     * be asked again does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 120) {
            if (hasPermission(this.permissions_camera[0])) {
                openCamra();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(this.permissions_camera[0])) {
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

    /**
     * If onStop set the lock flag, this instance starts Activity_Calculator with the given flags
     * and finishes; the code below still runs, so a reload starts even then. Otherwise it reloads
     * the current folder, picking up changes made by an activity just closed, and re-registers the
     * sensor listener.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        this.isActivityLeft = false;
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        getListFilesForCurrent();
        if (this.sharedPreferences == null) {
            this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        try {
            if (this.manager != null) {
                this.manager.registerListener(this.eventListener, this.sensor, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Sets the shared lock flag on every stop, so coming back later goes through the calculator
     * screen unless the flag is cleared first; onActivityResult clears it for results, which
     * arrive before onResume. Also unregisters the sensor listener.
     */
    @Override
    public void onStop() {
        super.onStop();
        this.isActivityLeft = true;
        Activity_Calculator.mCheck = true;
        try {
            if (this.manager != null) {
                this.manager.unregisterListener(this.eventListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts video capture (request 222) without an output location, so the recording comes back
     * as the result intent's Uri; onActivityResult copies it into the Android/data/<package name>
     * folder created here.
     */
    public void openCamcoder() {
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName());
        if (!file.exists()) {
            file.mkdirs();
        }
        startActivityForResult(intent, 222);
    }

    /**
     * Moves one vault file back out. The target swaps the current folder prefix for restorePath,
     * or rootPath when that is null, drops ".lock", and keeps only the text after the last "~" as
     * the file name. Example: current folder "/v/Pictures", rootPath "/r", file
     * "/v/Pictures/Trip/~storage~emulated~0~DCIM~b.png.lock" gives
     * "/r/Trip/~storage~emulated~0~DCIM~b.png", then "/r/Trip/b.png".
     */
    public void restore2(File file) {
        String mimeType;
        File file2;
        // The media type comes from the text after the last dot of the lower-cased name; unmatched
        // extensions give an empty type, which skips the per-file media scan later.
        String fileName = file.getName().toLowerCase();
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

        if (!(extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") || extension.equals("gif"))) {
            if (!(extension.equals("mp4") || extension.equals("3gp") || extension.equals("avi") || extension.equals("mkv") || extension.equals("wmv"))) {
                mimeType = "";
            } else {
                mimeType = "video/*";
            }
        } else {
            mimeType = "image/*";
        }
        String restoredPath = file.getAbsolutePath().replace(FileUtils.currentPath, FileUtils.restorePath != null ? FileUtils.restorePath : FileUtils.rootPath).replace(".lock", "");
        String lastSegment = StringUtils.substringAfterLast(restoredPath, "~");
        file2 = new File(StringUtils.substringBeforeLast(restoredPath, "/") + "/" + lastSegment);
        // Creates the destination folders, such as /r/Trip, before the move.
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        // A rename is tried first; when it fails, for example across storage volumes, the file is
        // copied and the source deleted.
        if (!file.renameTo(file2)) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file2);
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            }
            byte[] buffer = new byte[1024];
            long copied = 0;
            int available;
            if (fileInputStream != null) {
                try {
                    available = fileInputStream.available();
                } catch (IOException e3) {
                    e3.printStackTrace();
                    available = 0;
                }
            } else {
                available = 0;
            }
            while (fileInputStream != null) {
                int read;
                try {
                    read = fileInputStream.read(buffer);
                } catch (IOException e4) {
                    e4.printStackTrace();
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        fileInputStream.close();
                    } catch (IOException e7) {
                        e7.printStackTrace();
                    }
                    break;
                }
                // End of stream: the streams are closed, the vault file is deleted with
                // FileUtils.removeFile as fallback, and a media type longer than two characters
                // triggers a scan of the restored file.
                if (read == -1) {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                        fileInputStream.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                    if (!file.delete()) {
                        FileUtils.removeFile(file);
                    }
                    if (mimeType.length() > 2) {
                        FileUtils.scanMediaFile(getApplicationContext(), file2, mimeType);
                    }
                    break;
                }
                copied += read;
                long percent = available > 0 ? (copied * 100) / available : 0;
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.write(buffer, 0, read);
                    } catch (IOException e6) {
                        e6.printStackTrace();
                    }
                }
            }
        }
        // Broadcasts a media-scan request for the destination after either the rename or the copy.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
    }

    public void scanMedia(File file, String mimeType) {
        if (mimeType.equals("video/*")) {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        } else if (mimeType.equals("audio/*")) {
            getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        } else {
            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
        }
    }

    /**
     * Shows the new-folder dialog in the bottom-dialog style; the create listener receives the
     * inflated view and the dialog so it can read the input and close it.
     */
    public void showAlert() {
        Dialog dialog = new Dialog(this, R.style.bottom_dialog);
        View inflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.create_folder_dialog, null);
        dialog.getWindow().setSoftInputMode(5);
        dialog.setCancelable(true);
        inflate.findViewById(R.id.Createfolder).setOnClickListener(new CreateFolderClickListener(this, inflate, dialog));
        inflate.findViewById(R.id.Cancelfolder).setOnClickListener(new CreateFolderCancelListener(dialog));
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Opens the sort dialog and keeps it in mDialog for checkListener to dismiss.
     */
    public void showPopup() {
        this.mDialog = new Dialog(this, R.style.bottom_dialog);
        this.mDialog.setContentView(R.layout.sort_popup);
        this.mDialog.setCanceledOnTouchOutside(true);
        // The current choices are checked before the shared listener is attached, so restoring
        // them does not trigger a re-sort.
        if (this.mIsNewFirst) {
            ((RadioButton) this.mDialog.findViewById(R.id.radiobtnNew)).setChecked(true);
        } else {
            ((RadioButton) this.mDialog.findViewById(R.id.radiobtnOld)).setChecked(true);
        }
        if (this.mFoldersFirst) {
            ((RadioButton) this.mDialog.findViewById(R.id.radiobtnFolders)).setChecked(true);
        } else {
            ((RadioButton) this.mDialog.findViewById(R.id.radiobtnFiles)).setChecked(true);
        }
        ((RadioGroup) this.mDialog.findViewById(R.id.radioGroup1)).setOnCheckedChangeListener(this.checkListener);
        ((RadioGroup) this.mDialog.findViewById(R.id.radioGroup2)).setOnCheckedChangeListener(this.checkListener);
        this.mDialog.show();
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes an exported entry and refreshes; skipped before the first load has built an adapter
     * or when the list is empty. The toast follows after one second.
     */
    public void updateAdapter(ConfigEntry model) {
        if (this.lazyAdapter != null && imageModels.size() > 0) {
            imageModels.remove(model);
            lazyAdapter.notifyDataSetChanged();
            ToastMessage("File Exported");
        }
    }

    /**
     * Same removal and refresh without a message.
     */
    public void updateAdapterDelete(ConfigEntry model) {
        if (this.lazyAdapter != null && imageModels.size() > 0) {
            imageModels.remove(model);
            lazyAdapter.notifyDataSetChanged();
        }
    }

    // Throws the given exception without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Moves picked audio files into the current folder off the UI thread behind a progress dialog
     * showing the file count and a per-file percentage. Each source is copied under its path with
     * "/" turned into "~" plus ".lock", deleted, and dropped from the media store's audio table.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class ImportAudio extends AsyncTask<Void, Integer, Void>
    {
        public TextView tvCount;
        // anInt is the 1-based number of the file being copied, total the file count, and lastProg
        // the highest percentage shown for the current file.
        public int total, lastProg, anInt;
        public ProgressDialog pd;
        // importSingle, from and to describe a one-file move; the constructor here leaves
        // importSingle false, so doInBackground walks multipleUrls.
        public boolean importSingle, isFromCamera;
        public File from, to;
        public NumberProgressBar pb;
        public final ArrayList<String> multipleUrls;

        public ImportAudio(ArrayList<String> multipleUrls) {
            this.anInt = 1;
            this.lastProg = -1;
            this.multipleUrls = multipleUrls;
        }

        // Copies with progress: the percentage is bytes copied over the size available() reported
        // at the start. Example: with 4096 bytes available, the first 1024-byte chunk reports 25
        // and the fourth 100. lastProg is reset so the bar restarts at 0 for each file. A failure
        // shows a toast, closes the dialog and leaves the source in place.
        private void moveFile(File file, File file2) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                byte[] buffer = new byte[1024];
                long copied = 0;
                this.lastProg = -1;
                int available = fileInputStream.available();
                publishProgress(new Integer[]{0});
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    copied += read;
                    if (available > 0) {
                        publishProgress(new Integer[]{(int) ((100 * copied) / available)});
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                fileInputStream.close();
                if (!file.delete()) {
                    Activity_Main.deleteQuietly(file);
                }
                scanMedia(file, "audio/*");
            } catch (IOException e) {
                showToast("Error moving file.. ");
                try {
                    if (this.pd != null && this.pd.isShowing()) {
                        this.pd.dismiss();
                    }
                } catch (Exception e2) {
                }
                e.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // A looper is prepared on this worker thread so the Toast call in moveFile can be made
            // from it.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            if (this.importSingle) {
                File file = new File(FileUtils.currentPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
               runOnUiThread(new ImportAudioResetCountRunnable(this));
                moveFile(this.from, this.to);
            } else {
                Iterator<String> it = this.multipleUrls.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    File file2 = new File(next);
                    // Example: "/storage/emulated/0/Music/a.mp3" becomes
                    // "~storage~emulated~0~Music~a.mp3.lock" in the current folder.
                    File file3 = new File(FileUtils.currentPath + "/" + next.replace("/", "~") + ".lock");
                    File file4 = new File(FileUtils.currentPath);
                    if (!file4.exists()) {
                        file4.mkdirs();
                    }
                    // The count text is updated on the UI thread before each copy; anInt advances
                    // after it.
                    runOnUiThread(new ImportAudioProgressRunnable(this));
                    moveFile(file2, file3);
                    this.anInt++;
                }
            }
            return null;
        }

        // Closes the dialog and reports OK to this activity's caller, then applies the ad gate: a
        // pending skip is consumed; otherwise, once adsCounter reaches the configured count and an
        // interstitial is loaded, it is shown while the activity is still in front and the counter
        // restarts at 0.
        @Override
        public void onPostExecute(Void result) {
            try {
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Activity_Main.this.setResult(RESULT_OK);
            if (MyManagerPrefrence.skipNextAd) {
                MyManagerPrefrence.skipNextAd = false;
            } else if (MyManagerPrefrence.adsCounter >= MyManagerPrefrence.getAdsIntCount()) {
                InterstitialAd interstitialAd = Start_Vault_Activity.adsinterstitialAd;
                if (interstitialAd != null) {
                    Activity_Main activity_Main = Activity_Main.this;
                    if (!activity_Main.isActivityLeft) {
                        interstitialAd.show(activity_Main);
                        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
                        MyManagerPrefrence.adsCounter = 0;
                    }
                }
            }
            // With isFromCamera set, the newest video row is deleted together with its file when
            // the file changed less than five whole minutes ago.
            if (this.isFromCamera) {
                Cursor query = Activity_Main.this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "bucket_display_name", "datetaken", "mime_type"}, (String) null, (String[]) null, "datetaken DESC");
                if (query != null) {
                    try {
                        query.moveToFirst();
                        String string = query.getString(query.getColumnIndexOrThrow("_data"));
                        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toMinutes(new File(string).lastModified()));
                        if (minutes < 5) {
                            new File(string).delete();
                            Activity_Main.this.scanMedia(new File(string), "activity_audio/*");
                        }
                    } finally {
                        query.close();
                    }
                }
            }
            super.onPostExecute(result);
        }

        // Shows the dialog before setting its content, so the custom progress layout replaces the
        // default one; the dialog cannot be cancelled and starts at "1/1" or "1/<count>".
        @Override
        public void onPreExecute() {
            this.pd = new ProgressDialog(Activity_Main.this);
            View inflate = Activity_Main.this.getLayoutInflater().inflate(R.layout.progress_dialog, null);
            this.pd.show();
            this.pd.setContentView(inflate);
            this.pd.setCancelable(false);
            this.pb = inflate.findViewById(R.id.customprogressBar1);
            this.tvCount = inflate.findViewById(R.id.txtCount);
            if (this.importSingle) {
                this.tvCount.setText("1/1");
            } else {
                this.total = this.multipleUrls.size();
                this.tvCount.setText("1/" + this.total);
            }
            super.onPreExecute();
        }

        // Only raises the bar: a value is applied when it exceeds lastProg. Example: after 50, a
        // repeated 50 is ignored and 75 is shown.
        @Override
        public void onProgressUpdate(Integer... values) {
            int intValue = values[0];
            if (intValue - this.lastProg > 0) {
                this.pb.setProgress(values[0]);
                this.lastProg = intValue;
            }
            super.onProgressUpdate(values);
        }
    }

    /**
     * Moves picked images into the current folder, counting files rather than bytes: the bar's
     * maximum is the number of paths and the text reads "<n>/<total>". It uses the activity's
     * moveFile, so copy failures reach this task as exceptions and trigger a retry under another
     * name. The result tells onPostExecute whether to report OK or an error.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class ImportImages extends AsyncTask<Void, Integer, Boolean>
    {
        // Number of files started so far; it also drives the bar position.
        public int fileIndex;
        public NumberProgressBar numberPB;
        public ProgressDialog pd;
        public TextView tvCount;
        public final ArrayList<String> data;

        public ImportImages(ArrayList<String> data) {
            this.data = data;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Publishes 0 first so the text reads "0/<total>" before any copy.
            publishProgress(new Integer[]{0});
            Iterator<String> it = this.data.iterator();
            while (it.hasNext()) {
                String next = it.next();
                this.fileIndex++;
                // Published before the copy, so "3/10" shows while the third of ten files moves.
                publishProgress(new Integer[]{this.fileIndex});
                File file = new File(next);
                File file2 = new File(FileUtils.currentPath + "/" + next.replace("/", "~") + ".lock");
                File file3 = new File(FileUtils.currentPath);
                if (!file3.exists()) {
                    file3.mkdirs();
                }
                try {
                    moveFile(file, file2);
                    scanMedia(file, "image/*");
                } catch (Exception e) {
                    // On failure " (2)" goes before the last extension. Example: "~a~b.jpg.lock"
                    // splits at the final dot into "~a~b.jpg" and "lock", giving "~a~b.jpg
                    // (2).lock". A failure there is tried once more, and the task returns FALSE if
                    // that fails too.
                    String[] split = file2.getName().split("\\.(?=[^\\.]+$)");
                    File file4 = new File(file2.getParent() + "/" + split[0] + " (2)." + split[1]);
                    try {
                        moveFile(file, file4);
                        Activity_Main.this.scanMedia(file, "image/*");
                    } catch (IOException e2) {
                        try {
                            moveFile(file, file4);
                            Activity_Main.this.scanMedia(file, "image/*");
                            return Boolean.TRUE;
                        } catch (Exception e3) {
                            e2.printStackTrace();
                            return Boolean.FALSE;
                        }
                    }
                }
            }
            return Boolean.TRUE;
        }

        // TRUE dismisses the dialog, reports OK and applies the same ad gate as the other import
        // tasks; FALSE reports RESULT_CANCELED to the caller and shows an error toast.
        @Override
        public void onPostExecute(Boolean bool) {
            if (bool.booleanValue()) {
                try {
                    if (this.pd != null && this.pd.isShowing()) {
                        this.pd.dismiss();
                    }
                } catch (Exception e) {
                }
                Activity_Main.this.setResult(RESULT_OK);
                if (MyManagerPrefrence.skipNextAd) {
                    MyManagerPrefrence.skipNextAd = false;
                } else if (MyManagerPrefrence.adsCounter >= MyManagerPrefrence.getAdsIntCount()) {
                    InterstitialAd interstitialAd = Start_Vault_Activity.adsinterstitialAd;
                    if (interstitialAd != null) {
                        Activity_Main activity_Main = Activity_Main.this;
                        if (!activity_Main.isActivityLeft) {
                            interstitialAd.show(activity_Main);
                            MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
                            MyManagerPrefrence.adsCounter = 0;
                        }
                    }
                }
            } else {
                Activity_Main.this.setResult(RESULT_CANCELED);
                Toast.makeText(Activity_Main.this.getApplicationContext(), "Error getting files, try again...", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(bool);
        }

        // The bar's maximum is set from the path count before the dialog is shown.
        @Override
        public void onPreExecute() {
            this.pd = new ProgressDialog(Activity_Main.this);
            View inflate = Activity_Main.this.getLayoutInflater().inflate(R.layout.progress_dialog, null);
            this.tvCount = inflate.findViewById(R.id.txtCount);
            this.numberPB = inflate.findViewById(R.id.customprogressBar1);
            this.numberPB.setMax(this.data.size());
            this.pd.show();
            this.pd.setContentView(inflate);
            this.pd.setCancelable(false);
            super.onPreExecute();
        }

        // values[0] feeds the text while the bar reads fileIndex directly.
        @Override
        public void onProgressUpdate(Integer... values) {
            this.tvCount.setText(values[0] + "/" + this.data.size());
            this.numberPB.setProgress(this.fileIndex);
            super.onProgressUpdate(values);
        }
    }

    @TargetApi(9)
    public class Import_Sd_file extends AsyncTask<Void, Integer, Void>
    {
        public TextView tvCount;
        public int total, lastProg, fileIndex;
        public ProgressDialog pd;
        public boolean importSingle, isFromCamera;
        public File from, to;
        public NumberProgressBar pb;
        public final ArrayList<String> multipleUrls;

        public Import_Sd_file(ArrayList<String> multipleUrls) {
            // fileIndex starts at 1 so the first count reads "1/<total>".
            this.fileIndex = 1;
            this.lastProg = -1;
            this.multipleUrls = multipleUrls;
        }

        /**
         * Same chunked copy with a per-file percentage as ImportAudio's version; on failure the
         * dialog is closed and the source is kept, with no toast.
         */
        private void moveFile(File file, File file2) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                byte[] buffer = new byte[1024];
                long copied = 0;
                this.lastProg = -1;
                int available = fileInputStream.available();
                publishProgress(new Integer[]{0});
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    copied += read;
                    if (available > 0) {
                        publishProgress(new Integer[]{(int) ((100 * copied) / available)});
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                fileInputStream.close();
                if (!file.delete()) {
                    Activity_Main.deleteQuietly(file);
                }
                scanMedia(file, "*/*");
            } catch (IOException e) {
                try {
                    if (this.pd != null && this.pd.isShowing()) {
                        this.pd.dismiss();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                e.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // Prepares a looper for this worker thread, as the other import tasks do.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            if (this.importSingle) {
                File file = new File(FileUtils.currentPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                runOnUiThread(new TextSdFile());
                moveFile(this.from, this.to);
            } else {
                Iterator<String> it = this.multipleUrls.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    File file2 = new File(next);
                    File file3 = new File(FileUtils.currentPath + "/" + next.replace("/", "~") + ".lock");
                    File file4 = new File(FileUtils.currentPath);
                    if (!file4.exists()) {
                        file4.mkdirs();
                    }
                    // Queued before each copy, so with five files the text shows "1/5" for the
                    // first and "3/5" for the third.
                    Activity_Main.this.runOnUiThread(new TextSetSdFile());
                    moveFile(file2, file3);
                    this.fileIndex++;
                }
            }
            return null;
        }

        /**
         * Closes the dialog, reports OK and applies the shared ad gate; the cleanup below runs
         * only if isFromCamera was set on this task.
         */
        @Override
        public void onPostExecute(Void result) {
            try {
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Activity_Main.this.setResult(RESULT_OK);
            if (MyManagerPrefrence.skipNextAd) {
                MyManagerPrefrence.skipNextAd = false;
            } else if (MyManagerPrefrence.adsCounter >= MyManagerPrefrence.getAdsIntCount()) {
                InterstitialAd interstitialAd = Start_Vault_Activity.adsinterstitialAd;
                if (interstitialAd != null) {
                    Activity_Main activity_Main = Activity_Main.this;
                    if (!activity_Main.isActivityLeft) {
                        interstitialAd.show(activity_Main);
                        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
                        MyManagerPrefrence.adsCounter = 0;
                    }
                }
            }
            if (this.isFromCamera) {
                Cursor query = Activity_Main.this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "bucket_display_name", "datetaken", "mime_type"}, (String) null, (String[]) null, "datetaken DESC");
                if (query != null) {
                    try {
                        query.moveToFirst();
                        String string = query.getString(query.getColumnIndexOrThrow("_data"));
                        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toMinutes(new File(string).lastModified()));
                        if (minutes < 5) {
                            new File(string).delete();
                            Activity_Main.this.scanMedia(new File(string), "*/*");
                        }
                    } finally {
                        query.close();
                    }
                }
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            this.pd = new ProgressDialog(Activity_Main.this);
            View inflate = Activity_Main.this.getLayoutInflater().inflate(R.layout.progress_dialog, null);
            this.pd.show();
            this.pd.setContentView(inflate);
            this.pd.setCancelable(false);
            this.pb = inflate.findViewById(R.id.customprogressBar1);
            this.tvCount = inflate.findViewById(R.id.txtCount);
            if (this.importSingle) {
                this.tvCount.setText("1/1");
            } else {
                this.total = this.multipleUrls.size();
                this.tvCount.setText("1/" + this.total);
            }
            // The textleave view plays the textslidedown animation while the copy runs.
            inflate.findViewById(R.id.textleave).startAnimation(AnimationUtils.loadAnimation(Activity_Main.this, R.anim.textslidedown));
            super.onPreExecute();
        }

        /**
         * Applies a percentage only when it rises above lastProg.
         */
        @Override
        public void onProgressUpdate(Integer... values) {
            int intValue = values[0];
            if (intValue - this.lastProg > 0) {
                this.pb.setProgress(values[0]);
                this.lastProg = intValue;
            }
            super.onProgressUpdate(values);
        }

        /**
         * Count text for one-file mode.
         */
        public class TextSdFile implements Runnable {
            @Override
            public void run() {
                Import_Sd_file.this.tvCount.setText("1/1");
            }
        }

        /**
         * Reads fileIndex and total at the moment it runs on the UI thread.
         */
        public class TextSetSdFile implements Runnable {
            @Override
            public void run() {
                Import_Sd_file.this.tvCount.setText(Import_Sd_file.this.fileIndex + "/" + Import_Sd_file.this.total);
            }
        }
    }

    /**
     * Moves videos into the current folder, either one prepared file from the camera path or a
     * list of picked paths, with the same dialog, percentage and count handling as ImportAudio;
     * moved sources are dropped from the media store's video table.
     */
    @TargetApi(9)
    public class ImportVideo extends AsyncTask<Void, Integer, Void>
    {
        public TextView tvCount;
        public boolean importSingle;
        public int total;
        public int lastProg = -1;
        public int anInt = 1;
        public ProgressDialog pd;
        public boolean isFromCamera;
        public File from, to;
        public ArrayList<String> multipleUrls;
        public NumberProgressBar pb;

        public ImportVideo(ArrayList<String> multipleUrls) {
            this.multipleUrls = multipleUrls;
        }

        /**
         * One-file mode: from is copied to to, and isFromCamera enables the recent-video cleanup
         * in onPostExecute.
         */
        public ImportVideo(File from, File to, String name, boolean isFromCamera) {
            this.importSingle = true;
            this.from = from;
            this.to = to;
            this.isFromCamera = isFromCamera;
        }

        /**
         * Chunked copy as in the other import tasks, removing the source's row from the video
         * table afterwards.
         */
        private void moveFile(File file, File file2) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                byte[] buffer = new byte[1024];
                long copied = 0;
                this.lastProg = -1;
                int available = fileInputStream.available();
                publishProgress(new Integer[]{0});
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    copied += read;
                    if (available > 0) {
                        publishProgress(new Integer[]{(int) ((100 * copied) / available)});
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                fileInputStream.close();
                if (!file.delete()) {
                    Activity_Main.deleteQuietly(file);
                }
                scanMedia(file, "video/*");
            } catch (IOException e) {
                try {
                    if (this.pd != null && this.pd.isShowing()) {
                        this.pd.dismiss();
                    }
                } catch (Exception e2) {
                }
                e.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // In one-file mode the target folder is created if needed before the move, and the
            // count shows "1/1".
            if (this.importSingle) {
                File file = new File(FileUtils.currentPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                Activity_Main.this.runOnUiThread(new Text());
                moveFile(this.from, this.to);
            } else {
                Iterator<String> it = this.multipleUrls.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    File file2 = new File(next);
                    // Same "/"-to-"~" naming plus ".lock" as the other imports.
                    File file3 = new File(FileUtils.currentPath + "/" + next.replace("/", "~") + ".lock");
                    File file4 = new File(FileUtils.currentPath);
                    if (!file4.exists()) {
                        file4.mkdirs();
                    }
                    Activity_Main.this.runOnUiThread(new TextSet());
                    moveFile(file2, file3);
                    this.anInt++;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception e) {
            }
            Activity_Main.this.setResult(RESULT_OK);
            if (MyManagerPrefrence.skipNextAd) {
                MyManagerPrefrence.skipNextAd = false;
            } else if (MyManagerPrefrence.adsCounter >= MyManagerPrefrence.getAdsIntCount()) {
                InterstitialAd interstitialAd = Start_Vault_Activity.adsinterstitialAd;
                if (interstitialAd != null) {
                    Activity_Main activity_Main = Activity_Main.this;
                    if (!activity_Main.isActivityLeft) {
                        interstitialAd.show(activity_Main);
                        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
                        MyManagerPrefrence.adsCounter = 0;
                    }
                }
            }
            // Camera imports end by deleting the newest video in the media store, with its row,
            // when its file changed less than five whole minutes ago. Example: now at minute 200
            // and the file at minute 198 gives 2, so it is removed.
            if (this.isFromCamera) {
                Cursor query = Activity_Main.this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "bucket_display_name", "datetaken", "mime_type"}, (String) null, (String[]) null, "datetaken DESC");
                if (query != null) {
                    try {
                        query.moveToFirst();
                        String string = query.getString(query.getColumnIndexOrThrow("_data"));
                        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toMinutes(new File(string).lastModified()));
                        if (minutes < 5) {
                            new File(string).delete();
                            Activity_Main.this.scanMedia(new File(string), "video/*");
                        }
                    } finally {
                        query.close();
                    }
                }
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            this.pd = new ProgressDialog(Activity_Main.this);
            View inflate = Activity_Main.this.getLayoutInflater().inflate(R.layout.progress_dialog, null);
            this.pd.show();
            this.pd.setContentView(inflate);
            this.pd.setCancelable(false);
            this.pb = inflate.findViewById(R.id.customprogressBar1);
            this.tvCount = inflate.findViewById(R.id.txtCount);
            if (this.importSingle) {
                this.tvCount.setText("1/1");
            } else {
                this.total = this.multipleUrls.size();
                this.tvCount.setText("1/" + this.total);
            }
            inflate.findViewById(R.id.textleave).startAnimation(AnimationUtils.loadAnimation(Activity_Main.this, R.anim.textslidedown));
            super.onPreExecute();
        }

        /**
         * Applies only rising percentages.
         */
        @Override
        public void onProgressUpdate(Integer... values) {
            int intValue = values[0];
            if (intValue - this.lastProg > 0) {
                this.pb.setProgress(values[0]);
                this.lastProg = intValue;
            }
            super.onProgressUpdate(values);
        }

        public class Text implements Runnable {
            @Override
            public void run() {
                ImportVideo.this.tvCount.setText("1/1");
            }
        }

        /**
         * Shows the number of the file about to be copied out of total.
         */
        public class TextSet implements Runnable {
            @Override
            public void run() {
                ImportVideo.this.tvCount.setText(ImportVideo.this.anInt + "/" + ImportVideo.this.total);
            }
        }
    }

    /**
     * Restores one entry, a file or a whole folder, out of the vault through restore2 behind a
     * non-cancellable dialog, then removes the entry from the list and refreshes. The returned
     * file is the vault path that was restored, which onPostExecute hands to the media scanner.
     */
    public class RestoreSingleFileAsync extends AsyncTask<Void, String, File>
    {
        public String fileType;
        public ProgressDialog pd;
        public final ConfigEntry imageModel;

        public RestoreSingleFileAsync(ConfigEntry model) {
            this.imageModel = model;
            getFilesCount(new File(model.name));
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
         * Walks the tree depth-first: each subfolder is restored and then deleted once emptied,
         * and each file goes through restore2, which keeps the subfolder structure below the
         * current folder.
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

        /**
         * A folder with contents is restored file by file and then deleted; an empty folder is
         * just deleted; a file is restored directly.
         */
        @Override
        public File doInBackground(Void... params) {
            File file = new File(this.imageModel.name);
            if (file.isDirectory()) {
                if (file.list().length > 0) {
                    restoreFilesIfExists(file);
                }
                file.delete();
            } else {
                restore2(file);
            }
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            try {
                // rootPath is reset after the restore, so it becomes restore2's fallback target
                // for later restores when restorePath is null.
                FileUtils.rootPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception e) {
            }
            // The entry leaves the list, the adapter refreshes and the empty hint appears if
            // nothing remains.
            imageModels.remove(this.imageModel);
            lazyAdapter.notifyDataSetChanged();
            checkListSize();
            FileUtils.scanMediaFile(getApplicationContext(), file, this.fileType);
            Toast.makeText(Activity_Main.this, "File is restored", Toast.LENGTH_SHORT).show();
            if (MyManagerPrefrence.skipNextAd) {
                MyManagerPrefrence.skipNextAd = false;
            } else if (MyManagerPrefrence.adsCounter >= MyManagerPrefrence.getAdsIntCount()) {
                InterstitialAd interstitialAd = Start_Vault_Activity.adsinterstitialAd;
                if (interstitialAd != null) {
                    Activity_Main activity_Main = Activity_Main.this;
                    if (!activity_Main.isActivityLeft) {
                        interstitialAd.show(activity_Main);
                        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
                        MyManagerPrefrence.adsCounter = 0;
                    }
                }
            }
            super.onPostExecute(file);
        }

        /**
         * The dialog is shown only while the activity is not finishing, and a failure to show it
         * is printed rather than thrown.
         */
        @Override
        public void onPreExecute()
        {
            this.pd = new ProgressDialog(Activity_Main.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            this.pd.setCancelable(false);
            this.pd.setTitle("Restoring ...");
            this.pd.setMessage("please do not press home button or Lock the screen.");
            this.pd.setProgressStyle(1);
            try {
                if (!Activity_Main.this.isFinishing() && this.pd != null && !this.pd.isShowing()) {
                    this.pd.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPreExecute();

        }

        /**
         * Parses a percentage string into the dialog's progress.
         */
        @Override
        public void onProgressUpdate(String... values) {
            this.pd.setProgress(Integer.parseInt(values[0]));
            super.onProgressUpdate(values);
        }
    }

    /**
     * Deletes one entry by moving it into the fixed trash folder under .Calculator, keeping its
     * name. Example: ".../Pictures/~a~b.jpg.lock" goes to
     * "/storage/emulated/0/.Calculator/.trash143/~a~b.jpg.lock". Success is judged afterwards by
     * whether the original path still exists.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class deleteSingleFilesAsync extends AsyncTask<Void, Void, Void>
    {
        public ProgressDialog pd;
        public final ConfigEntry model;

        public deleteSingleFilesAsync(ConfigEntry model) {
            this.model = model;
        }

        @Override
        public Void doInBackground(Void... params) {
            File file = new File(this.model.name);
            File file2 = new File("/storage/emulated/0/.Calculator/.trash143/");
            String name = file.getName();
            // An empty file is created at the target first; renameTo then replaces it, or for a
            // folder moveFiles falls back as its own note describes.
            File file3 = new File(file2.getAbsolutePath() + File.separator + name);
            boolean exists = file2.exists();
            try {
                // Both branches create the target and move; the first also creates the trash
                // folder.
                if (!exists) {
                    file2.mkdirs();
                    file3.createNewFile();
                    moveFiles(file, file3, this.model);
                } else {
                    file3.createNewFile();
                    moveFiles(file, file3, this.model);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        // Success is reported when the original path is gone. The entry was already removed from
        // the list by moveFiles, so only the refresh and the empty check remain here.
        @Override
        public void onPostExecute(Void result) {
            try {
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception e) {
            }
            if (new File(this.model.name).exists()) {
                Toast.makeText(Activity_Main.this, "Could not delete", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Activity_Main.this, "Deleted successfully", Toast.LENGTH_SHORT).show();
            }
            lazyAdapter.notifyDataSetChanged();
            checkListSize();
            super.onPostExecute(result);
        }

        // Non-cancellable dialog, left open until onPostExecute.
        @Override
        public void onPreExecute() {
            this.pd = new ProgressDialog(Activity_Main.this);
            this.pd.setTitle("Please wait...");
            this.pd.setMessage("It takes a while, depending on file size");
            this.pd.setCancelable(false);
            this.pd.setProgressStyle(1);
            this.pd.show();
            super.onPreExecute();
        }
    }

    /**
     * Permanently deletes a batch of selected entries, folders with their contents, and counts
     * progress in entries: with four entries the dialog advances 1, 2, 3, 4. Afterwards selection
     * mode ends and the batch leaves the list.
     */
    public class deleteFilesAsync extends AsyncTask<Void, Integer, Void>
    {
        public ProgressDialog pd;
        public final ArrayList<ConfigEntry> listModels;

        public deleteFilesAsync(ArrayList<ConfigEntry> listModels) {
            this.listModels = listModels;
        }

        @Override
        public Void doInBackground(Void... params) {
            int i = 0;
            for (ConfigEntry model : this.listModels) {
                File file = new File(model.name);
                // Folders are emptied first so the plain delete that follows can remove them.
                if (file.isDirectory()) {
                    deleteFilesIfExists(file);
                }
                file.delete();
                i++;
                publishProgress(new Integer[]{i});
            }
            return null;
        }

        /**
         * Runs after every entry was attempted: leaves selection mode, then removes the whole
         * batch from the list and refreshes.
         */
        @Override
        public void onPostExecute(Void result) {
            try {
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideHeaderEditView();
            imageModels.removeAll(this.listModels);
            lazyAdapter.notifyDataSetChanged();
            checkListSize();
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            this.pd = new ProgressDialog(Activity_Main.this);
            this.pd.setTitle("Please wait...");
            this.pd.setMessage("It takes a while, depending on file size");
            this.pd.setCancelable(false);
            this.pd.setProgressStyle(1);
            this.pd.show();
            // The maximum is set to the entry count once the dialog is showing.
            this.pd.setMax(this.listModels.size());
            super.onPreExecute();
        }

        /**
         * Shows how many entries have been processed.
         */
        @Override
        public void onProgressUpdate(Integer... values) {
            this.pd.setProgress(values[0]);
            super.onProgressUpdate(values);
        }
    }

}
