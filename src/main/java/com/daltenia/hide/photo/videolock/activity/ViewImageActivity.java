/*
 * Shows the type-2 files from MainActivity.fileList in a full-screen swipeable pager and lets the
 * user rotate, step or shuffle through them, restore one to a chosen folder, delete it, or share a
 * temporary copy. onCreate filters the list, opens the pager at the file named in the intent and
 * wires every button. currentPosition is the cursor that the buttons, the page-scroll callback and
 * the tasks all read. Restore, delete and share each run in an AsyncTask, and the restore and
 * delete tasks remove the item from this list and from MainActivity's, then close the screen. An
 * optional accelerometer listener reacts when the phone is turned face down, and once the activity
 * has been stopped, the next resume sends the user back to Calculator_Activity.
 */
package com.daltenia.hide.photo.videolock.activity;

import app.support.text.PathUtils;
import app.common.strings.builders.PathStrings;
import app.vault.core.main.base.ui.adapter.FolderListAdapter;
import app.vault.core.main.base.ui.widget.ZoomImageView;
import app.vault.core.main.base.model.FileItem;
import app.vault.core.main.base.util.AppConstants;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.BaseThemedActivity;
import com.daltenia.hide.photo.videolock.daltenia.PhotoView.TrickyViewPager;
import com.daltenia.hide.photo.videolock.daltenia.Service.CacheClearService;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ViewImageActivity extends BaseThemedActivity implements ViewPager.OnPageChangeListener {
    /**
     * Only the type-2 entries of MainActivity.fileList, in their original order; pager positions
     * index into this list.
     */
    public ArrayList<FileItem> items;
    /**
     * Starts from MainActivity.selectedPosition and is overwritten in onCreate when the intent's
     * "name" matches an entry. Later moves come from onPageScrolled and the next and previous
     * buttons.
     */
    public int imageCount, currentPosition = MainActivity.selectedPosition;
    public TrickyViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public int actionType;
    public TextView imageNameView;
    public ToggleButton shuffleToggle;
    public LinearLayout nextButton;
    public LinearLayout previousButton;
    public LinearLayout unhideButton;
    public FrameLayout backPager;
    public FrameLayout deleteButton;
    public RelativeLayout topBar;
    public RelativeLayout bottomBar;
    /**
     * Static handle to the most recent instance, set in onCreate.
     */
    public static ViewImageActivity instance;
    public FrameLayout shuffleButton;
    public FrameLayout leftArea;
    public FrameLayout rightArea;
    public SharedPreferences preferences;
    public SensorManager sensorManager;
    public Sensor sensor;
    /**
     * Latches after the first face-down reading, so the configured action fires once per activity
     * instance even though the sensor keeps reporting.
     */
    public boolean sensorHandled;
    public String url;
    /**
     * Reads the accelerometer's z axis, which is about +9.8 with the screen up and about -9.8 with
     * it facing down. Only the (-10, -9) band triggers an action. Any exception, such as a null
     * stored package or URL, is swallowed.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            try {
                float z = event.values[2];
                // Face-up readings fall into this empty branch, so lying flat with the screen up
                // does nothing.
                if (z > 9 && z < 10) {
                } else if (z > -10 && z < -9) {
                    if (!sensorHandled) {
                        sensorHandled = true;
                        // actionType comes from the "selectedPos" preference: 1 opens the stored
                        // package, 2 opens the stored URL in a viewer and 0 jumps to the home
                        // screen.
                        if (actionType == 1) {
                            AppConstants.openPackage(getApplicationContext(),
                                    getPackageManager(),
                                    preferences.getString("Package_Name",
                                            null));
                        }
                        if (actionType == 2) {
                            url = preferences.getString("URL_Name",
                                    null);
                            startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse(url)));
                        }
                        if (actionType == 0) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            // FLAG_ACTIVITY_NEW_TASK makes the home launcher start as its own task
                            // rather than on top of this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    public Random random;
    /**
     * Set only by the shuffle toggle; when true, the next and previous buttons jump to random
     * positions.
     */
    public boolean shuffle;
    public RelativeLayout promoLayout;
    /**
     * Set in onStop and consumed in onResume to force a return through Calculator_Activity after
     * the screen has been backgrounded.
     */
    public boolean stoppedInBackground = false;
    /**
     * A single running angle shared by all pages: each left or right tap adds or subtracts
     * rotationStep and applies the total to whichever page is current.
     */
    public int rotation = 0;
    public int rotationStep = -90;
    /**
     * Holds the view most recently built by the adapter, which is not necessarily the page on
     * screen, because the pager also builds neighbouring pages.
     */
    public ImageView currentImageView;
    public ArrayList<Float> rotations = new ArrayList<>();
    public Window window;
    public FrameLayout shareButton;

    @Override
    @TargetApi(16)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep-screen-on and full-screen are set before setContentView so the first layout is
        // already drawn without the status bar; onDestroy clears keep-screen-on again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_pager);

        instance = this;
        random = new Random();
        preferences = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());
        preferences.getInt("interval", 2);

        shuffleToggle = findViewById(R.id.toggleshuffle);
        backPager = findViewById(R.id.backpager);
        nextButton = findViewById(R.id.btn_Next);
        previousButton = findViewById(R.id.btn_Previous);
        unhideButton = findViewById(R.id.unhide);
        deleteButton = findViewById(R.id.Delete);
        ImageView unhideIcon = findViewById(R.id.imgunhide);
        ImageView deleteIcon = findViewById(R.id.imgunhide);
        ImageView shareIcon = findViewById(R.id.imgshare);

        promoLayout = findViewById(R.id.rr);

        // The view with id rr is shown or hidden once, here, according to
        // MyPrefrenceManager.isOpacityEnabled; nothing later changes it.
        if (MyPrefrenceManager.isOpacityEnabled()) {
            promoLayout.setVisibility(View.VISIBLE);
        } else {
            promoLayout.setVisibility(View.GONE);
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        final PowerManager powerManager = (PowerManager) getSystemService(
                POWER_SERVICE);

        final TelephonyManager telephoneManager = (TelephonyManager) getSystemService(
                TELEPHONY_SERVICE);

        // Name of the file to open first; it is compared against FileItem.name while filtering
        // below.
        final String fileName = getIntent().getStringExtra("name");

        shuffleToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Toast.makeText(getApplicationContext(), isChecked ? "Shuffle Images ON" : "Shuffle Images OFF", 2000).show();
                // Sets the shuffle flag that the next and previous handlers read.
                shuffleToggle.setChecked(isChecked);
                shuffle = isChecked;
            }
        });

        items = new ArrayList<>();
        // currentPosition is set to the index of the last image added so far when a name matches.
        // Example: fileList [img A, video B, img C] with name "C" gives items [A, C] and
        // currentPosition 1.
        for (FileItem item : MainActivity.fileList) {
            if (item.type == 2) {
                items.add(item);
            }

            if (item.name.equals(fileName)) {
                currentPosition = items.size() - 1;
            }
        }

        rotations = new ArrayList<>();
        for (int i = 0; i <= items.size(); i++) {
            rotations.add(0f);
        }

        // imageCount is fixed here and not updated when items shrink; the tasks finish the
        // activity right after removing an item.
        imageCount = items.size();
        viewPager = findViewById(R.id.vp);
        viewPager.setOnPageChangeListener(this);
        // Uses the flip transformer defined below; true draws pages in reverse order.
        viewPager.setPageTransformer(true, this.pageTransformer);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // On recreation, the pager's lock state is restored from the "isLocked" key of the saved
        // bundle.
        if (savedInstanceState != null) {
            viewPager.setLocked(
                    savedInstanceState.getBoolean("isLocked", false));
        }
        // Must run after setAdapter, otherwise the pager has no pages to move to.
        viewPager.setCurrentItem(currentPosition);

        imageNameView = findViewById(R.id.tv_imagename);
        topBar = findViewById(R.id.rlTop);
        bottomBar = findViewById(R.id.rlBottom);

        try {
            // The label is the part of the stored name after the last "~" with ".lock" removed. An
            // out-of-range currentPosition, such as in an empty list, lands in the catch and
            // leaves the label blank.
            String imagename = PathUtils.lastSegment(items.get(currentPosition).name, "~");
            imageNameView.setText(imagename.replace(".lock", ""));
        } catch (Exception e) {
            imageNameView.setText("");
        }

        try {
            // The listener is registered only when the "faceDown" preference is on. If the device
            // has no accelerometer, get(0) throws and the catch leaves the feature off; onDestroy
            // unregisters it only when sensorManager was set.
            if (preferences.getBoolean("faceDown", false)) {
                actionType = preferences.getInt("selectedPos", 0);
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                sensor = sensorManager.getSensorList(
                        Sensor.TYPE_ACCELEROMETER).get(0);
                sensorManager.registerListener(this.sensorListener, sensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
        }

        leftArea = findViewById(R.id.RLeft);
        rightArea = findViewById(R.id.flRRight);
        shareButton = findViewById(R.id.Share);
        shuffleButton = findViewById(R.id.flShuffle);

        backPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewImageActivity.this.onBackPressed();
            }
        });

        leftArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the on-screen page by the tag built from "iv" and currentPosition; f tags
                // each page "iv" + position, so both must produce the same string.
                ImageView currentImageView = ViewImageActivity.this.viewPager.findViewWithTag(
                        PathStrings.builder("iv").append(currentPosition).toString());
                // rotationStep is -90, so each left tap turns the image a further 90 degrees
                // counter-clockwise, e.g. 0 to -90 to -180.
                currentImageView.setRotation(rotation += rotationStep);
            }
        });

        rightArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView currentImageView = ViewImageActivity.this.viewPager.findViewWithTag(
                        PathStrings.builder("iv").append(currentPosition).toString());
                // Subtracting -90 turns clockwise, e.g. 0 to 90; because rotation is shared, the
                // angle carries over to the next page tapped.
                currentImageView.setRotation(rotation -= rotationStep);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so a plain step never passes the last index. With shuffle on,
                // nextInt(imageCount - 1) picks from 0 to imageCount - 2; for 5 images that is 0
                // to 3.
                if (currentPosition < imageCount - 1) {
                    currentPosition = shuffle ? random.nextInt(imageCount - 1) : currentPosition + 1;
                    // The smooth-scroll flag animates the move, which also runs the flip
                    // transformer.
                    viewPager.setCurrentItem(currentPosition, true);
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only runs away from the first page; with shuffle on, it picks from the same 0 to
                // imageCount - 2 range as next.
                if (currentPosition > 0) {
                    currentPosition = shuffle ? random.nextInt(imageCount - 1) : currentPosition - 1;
                    viewPager.setCurrentItem(currentPosition);
                }
            }
        });

        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // storageFolder is a shared static; it defaults to a folder named after the app on
                // external storage when nothing has set it yet.
                if (AppConstants.storageFolder == null) {
                    AppConstants.storageFolder = Environment.getExternalStorageDirectory() + "/"
                            + ViewImageActivity.this.getResources().getString(R.string.app_name);
                }

                // names and paths are parallel lists: the index the user taps in the dialog
                // selects the same index in paths.
                final ArrayList<String> names = new ArrayList<>();
                final ArrayList<String> paths = new ArrayList<>();
                names.add("Calculator folder (internal memory)");
                // The first choice is the file's own original folder, rebuilt from the stored name
                // by turning "~" separators into "/" and dropping ".lock".
                paths.add(PathUtils.parentPath(items.get(currentPosition).name.replace("~", "/"), "/").replace(".lock", "") + "/");

                Context applicationContext = ViewImageActivity.this.getApplicationContext();
                File[] externalFilesDirs = applicationContext.getExternalFilesDirs(".Calculator");
                // A second entry means a removable sdcard is available
                if (externalFilesDirs != null && externalFilesDirs.length > 1) {
                    // Strips the app-private part of the second external files dir to get a root
                    // on the removable card, e.g.
                    // /storage/XXXX-XXXX/Android/data/<pkg>/files/.Calculator becomes
                    // /storage/XXXX-XXXX/.Calculator.
                    String removeString = new File(externalFilesDirs[1], "").getAbsolutePath().replace(
                            PathStrings.builder("/Android/data/").append(ViewImageActivity.this.getPackageName())
                                    .append("/files").toString(),
                            "");
                    // If the replace did not match, the path still contains the package name and
                    // the card option is not offered.
                    if (!removeString.contains(ViewImageActivity.this.getPackageName())) {
                        names.add("Calculator folder (external sdcard)");
                        paths.add(removeString);
                    }
                }

                View view = ViewImageActivity.this.getLayoutInflater().inflate(
                        R.layout.dialog_restore_chooser, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        ViewImageActivity.this);
                builder.setView(view);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                // Colour 0 is fully transparent, so only the inflated layout's own background
                // shows.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(0));
                dialog.show();
                ListView filePaths = view.findViewById(R.id.filespath);
                ImageView btnOk = view.findViewById(R.id.btnok);
                filePaths.setAdapter(
                        new FolderListAdapter(names, paths,
                                ViewImageActivity.this.getApplicationContext()));

                // OK uses selectedFolderIndex, which starts at 0, so confirming without tapping a
                // row restores to the original internal folder. The index persists between dialogs
                // because it is a field.
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppConstants.storageFolder = paths.get(selectedFolderIndex);
                        if (AppConstants.storageFolder == null) {
                            AppConstants.storageFolder = Environment.getExternalStorageDirectory() + "/"
                                    + ViewImageActivity.this.getResources().getString(R.string.app_name);
                        }

                        // The target folder is created before the export runs, so both the rename
                        // and the copy in ExportFileTask have a parent directory.
                        File file = new File(
                                AppConstants.storageFolder);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        try {
                            new ExportFileTask(items.get(currentPosition)).execute(new Void[0]);
                        } catch (Exception ignored) {
                        }

                        // The unlocked flag is cleared as soon as the export is queued, before the
                        // task finishes.
                        Calculator_Activity.unlocked = false;
                        dialog.dismiss();
                    }
                });

                filePaths.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ViewImageActivity.this.selectedFolderIndex = position;
                    }
                });
            }
        });

        // A bottom-sheet style dialog asks for confirmation; only the confirm button starts
        // DeleteFileTask, and cancel just closes it.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(ViewImageActivity.this,
                        R.style.bottom_dialog);
                View view2 = ViewImageActivity.this.getLayoutInflater().inflate(
                        R.layout.delete_dialog, null);
                dialog.setContentView(view2);
                view2.findViewById(R.id.btnConfirm).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The unlocked flag is cleared before deletion starts;
                                // DeleteFileTask then finishes this activity.
                                Calculator_Activity.unlocked = false;
                                new DeleteFileTask(
                                        items.get(currentPosition)).execute(
                                        new Void[0]);
                                dialog.dismiss();
                            }
                        });
                view2.findViewById(R.id.btnCancel).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });

        // Copies the current file into a .noMedia folder under the app's external Android/data
        // directory, keeping its file name, and ShareImageTask shares that copy rather than the
        // stored original.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sourcePath = items.get(currentPosition).path;
                String targetFolder = String.valueOf(
                        Environment.getExternalStorageDirectory());
                String packageName = ViewImageActivity.this.getPackageName();
                File file = new File(
                        targetFolder + "/Android/data/" + packageName
                                + "/.noMedia");
                if (!file.exists()) {
                    file.mkdirs();
                }
                new ShareImageTask(sourcePath,
                        file.getAbsolutePath() + "/"
                                + new File(sourcePath).getName()).execute(new Void[0]);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen by Back clears the unlocked flag before finishing.
        Calculator_Activity.unlocked = false;
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME && keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {
            Intent myIntent = new Intent();
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
        // The pager reports the leftmost visible page while dragging, so currentPosition and the
        // name label follow the swipe as it happens, not only once it settles.
        currentPosition = i;
        try {
            String imagename = PathUtils.lastSegment(items.get(i).name, "~");
            imageNameView.setText(imagename.replace(".lock", ""));
        } catch (Exception e) {
            imageNameView.setText("");
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroy() {
        // Unregisters the face-down listener only if onCreate registered it; otherwise
        // sensorManager is still null.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        // Replaces the default close animation with R.anim.exit whenever the screen pauses.
        overridePendingTransition(0, R.anim.exit);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The first resume after onCreate passes straight through. After any stop, resuming opens
        // Calculator_Activity with CLEAR_TOP and finishes this screen, so coming back from the
        // background goes through that screen again.
        if (stoppedInBackground) {
            stoppedInBackground = false;
            Intent i = new Intent(getApplicationContext(), Calculator_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after super.onStop so the flag reflects a completed stop.
        stoppedInBackground = true;
    }

    /**
     * Pager adapter over items: each position gets a fresh ImageView loaded by Glide and tagged
     * "iv" + position for the rotate handlers.
     */
    public class ImagePagerAdapter extends c.z.a.a_2 {
        public ImagePagerAdapter() {
        }

        @Override
        public void a(View container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public int d() {
            // Page count follows items.size() directly.
            return items.size();
        }

        @Override
        public Object f(View container, int position) {
            String imageLocation = items.get(position).path;
            if (imageLocation.endsWith("gif")) {
                ViewImageActivity.this.currentImageView = new ImageView(
                        ViewImageActivity.this.getApplicationContext());
                ViewImageActivity.this.currentImageView.setLayoutParams(
                        new ViewGroup.LayoutParams(-1, -1));
                ViewImageActivity.this.currentImageView.setScaleType(
                        ImageView.ScaleType.FIT_CENTER);
                Glide.with(getApplicationContext()).load(imageLocation).into(currentImageView);
                ((ViewPager) container).addView(
                        ViewImageActivity.this.currentImageView);
                // The tag is set after addView; the rotate handlers look pages up by this exact
                // string.
                ViewImageActivity.this.currentImageView.setTag(
                        "iv" + position);
            } else {
                ViewImageActivity.this.currentImageView = new ZoomImageView(
                        ViewImageActivity.this);
                ViewImageActivity.this.currentImageView.setLayoutParams(
                        new ViewGroup.LayoutParams(-1, -1));
                ViewImageActivity.this.currentImageView.setScaleType(
                        ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(getApplicationContext()).load(imageLocation).into(currentImageView);
                ((ViewPager) container).addView(
                        ViewImageActivity.this.currentImageView);
                ViewImageActivity.this.currentImageView.setTag(
                        "iv" + position);
            }
            return ViewImageActivity.this.currentImageView;
        }

        @Override
        public boolean h(View view, Object object) {
            // A page matches its key object because f returns the view itself as the key.
            return view == object;
        }

        @Override
        public Parcelable j() {
            // Returns null, so no adapter state is saved.
            return null;
        }
    }

    /**
     * Deletes one file in the background behind a non-cancellable progress dialog, then removes
     * the entry from both lists and closes the viewer.
     */
    public class DeleteFileTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public FileItem item;

        public DeleteFileTask(FileItem item) {
            this.item = item;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(ViewImageActivity.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setMessage(
                    "It takes a while, depending on file size");
            this.progressDialog.setCancelable(false);
            // Style 1 is ProgressDialog.STYLE_HORIZONTAL.
            this.progressDialog.setProgressStyle(1);
            this.progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The result of delete() is not checked; onPostExecute removes the entry either way.
            new File(this.item.path).delete();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            try {
                // Dismisses only a dialog that exists and is still showing; any exception from a
                // detached window is swallowed.
                if (!(this.progressDialog == null || !this.progressDialog.isShowing())) {
                    this.progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            // The same FileItem object is removed from this list and from MainActivity's static
            // list, and MainActivity.instance's adapter is told to redraw.
            items.remove(this.item);
            MainActivity mainActivity = MainActivity.instance;
            MainActivity.fileList.remove(this.item);
            mainActivity.fileAdapter.notifyDataSetChanged();
            mainActivity.showMessage("File Deleted");
            ViewImageActivity.this.finish();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Moves one locked file back to a public folder, first by rename and else by copy-then-delete,
     * then registers the result with the media scanner and MediaStore.
     */
    public class ExportFileTask extends AsyncTask<Void, Void, Void> {
        public FileItem item;

        public ExportFileTask(FileItem item) {
            this.item = item;
        }

        @Override
        public Void doInBackground(Void... params) {
            File outFile;
            File outFile2 = new File(this.item.path);
            // Re-applies the same storage-folder default as the unhide button, in case the static
            // was reset between click and run.
            if (AppConstants.storageFolder == null) {
                AppConstants.storageFolder = Environment.getExternalStorageDirectory() + "/"
                        + ViewImageActivity.this.getResources().getString(R.string.app_name);
            }

            File folder = new File(AppConstants.storageFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // lockMarkerPath is the prefix of stored paths; replacing it with storageFolder maps
            // the stored location into the chosen restore folder.
            if (AppConstants.lockMarkerPath == null) {
                AppConstants.lockMarkerPath = new StringBuilder(String.valueOf(
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                                + ".Calculator")).append(
                        "/.locker1762").toString();
            }
            String restoredPath = String.valueOf(new File(outFile2.getAbsolutePath().replace(
                    AppConstants.lockMarkerPath,
                    AppConstants.storageFolder)));
            String type = "";
            // After the prefix swap, "/Pictures" and ".lock" are stripped; the name is the part
            // after the last "~" and it is joined onto the parent folder of what remains.
            String filePath = restoredPath.replace(
                    "/" + Environment.DIRECTORY_PICTURES,
                    "").replace(".lock", "");
            String name = PathUtils.lastSegment(filePath, "~");
            String path = PathUtils.parentPath(filePath, "/");
            outFile = new File(PathStrings.join(path, "/", name));

            String name2 = outFile2.getName()
                    .toLowerCase();
            String ext = name2.substring(
                    name2.lastIndexOf(".") + 1, name2.length());
            if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")) {
                type = "image/*";
            } else if (ext.equals("mp4") || ext.equals("3gp") || ext.equals("avi") || ext.equals("mkv") || ext.equals("wmv")) {
                type = "video/*";
            } else if (ext.equals("txt")) {
            }
            // Fall back to copying and deleting when a plain rename is not possible
            if (!outFile2.renameTo(outFile)) {
                // copied starts true and drops to false on any open, read, write or close failure;
                // the source is deleted only while it is still true.
                boolean copied = true;
                FileInputStream fileInputStream;
                try {
                    fileInputStream = new FileInputStream(outFile2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    fileInputStream = null;
                    copied = false;
                }
                FileOutputStream fileOutputStream;
                try {
                    fileOutputStream = new FileOutputStream(outFile);
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                    fileOutputStream = null;
                    copied = false;
                }
                byte[] buffer = new byte[1024];
                int length = 0;
                long length2 = 0L;
                try {
                    // length is the stream's available() size at the start and is used only as the
                    // divisor of percentage.
                    length = copied ? fileInputStream.available() : 0;
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                while (true) {
                    int count;
                    try {
                        // When opening failed, count is forced to -1, so the loop goes straight to
                        // the cleanup branch without reading.
                        count = copied ? fileInputStream.read(buffer) : -1;
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        count = -1;
                        copied = false;
                    }
                    if (count == -1) {
                        try {
                            // Each stream is closed only if it was opened, so a failed open on one
                            // side does not stop the other from being closed.
                            if (fileOutputStream != null) {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            }
                            if (fileInputStream != null) {
                                fileInputStream.close();
                            }
                        } catch (IOException e5) {
                            e5.printStackTrace();
                            copied = false;
                        }
                        // A failed File.delete falls back to AppConstants.deleteFile on the
                        // source.
                        if (copied && !outFile2.delete()) {
                            AppConstants.deleteFile(outFile2);
                        }
                        if (type.length() > 2) {
                            AppConstants.scanMedia(
                                    ViewImageActivity.this.getApplicationContext(),
                                    outFile, type);
                        }
                        break;
                    }
                    length2 += (long) count;
                    long percentage = 100L * length2 / length;
                    try {
                        fileOutputStream.write(buffer, 0, count);
                    } catch (IOException e6) {
                        e6.printStackTrace();
                        copied = false;
                    }
                }
            }
            AppConstants.scanMedia(ViewImageActivity.this.getApplicationContext(),
                    outFile, "image/*");
            ContentValues values = new ContentValues();
            values.put("_data", outFile.getAbsolutePath());
            values.put("mime_type", "image/jpeg");
            ViewImageActivity.this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // As in DeleteFileTask, the item leaves both lists and the viewer closes, so
            // imageCount never has to be updated.
            items.remove(this.item);
            MainActivity mainActivity = MainActivity.instance;
            MainActivity.fileList.remove(this.item);
            mainActivity.fileAdapter.notifyDataSetChanged();
            mainActivity.showMessage("File Exported");
            ViewImageActivity.this.finish();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Flips pages around their vertical centre line: rotation is 180 times the offset. A page is
     * shown only while |rotation| is at most 90. Example: offset 0.25 gives 45 degrees and stays
     * visible; 0.6 gives 108 degrees and is hidden.
     */
    public ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer() {

        @SuppressLint("NewApi")
        @Override
        public void transformPage(View page, float position) {
            //while scrolling to right position<0 and while to left position >0
            if (Build.VERSION.SDK_INT >= 11) {
                float rotation = (180 * position);
                page.setAlpha(rotation > 90 || rotation < -90 ? 0 : 1);
                page.setPivotX(page.getWidth() * 0.5f);
                page.setPivotY(page.getHeight() * 0.5f);
                // Pages further left than -1 keep their last rotation; only offsets from -1 to 1
                // are rotated.
                if (position < -1) {
                } else if (position < 0) {
                    page.setRotationY(rotation);
                } else if (position <= 1) {
                    page.setRotationY(rotation);
                }
            }
        }
    };
    /**
     * Index of the last row tapped in the restore dialog, shared between the list's item listener
     * and the OK button.
     */
    public int selectedFolderIndex;
    /**
     * Holds the URI of the last shared copy: a FileProvider URI on API 23 and up, a file URI below
     * that.
     */
    public Uri shareUri = null;

    /**
     * Copies the source to the temporary target off the main thread, then schedules cleanup and
     * opens a share chooser for the copy.
     */
    public class ShareImageTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public final String sourcePath;
        public final String targetPath;

        public ShareImageTask(String sourcePath, String targetPath) {
            this.sourcePath = sourcePath;
            this.targetPath = targetPath;
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(ViewImageActivity.this);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("preparing...");
            this.progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // A failed copy is only logged; onPostExecute then finds no target file and skips
                // the chooser.
                AppConstants.copyFile(new File(this.sourcePath), new File(this.targetPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void onPostExecute(Void aVoid) {
            try {
                // Schedule removal of the shared copy after five minutes
                ((AlarmManager) ViewImageActivity.this.getSystemService(ALARM_SERVICE)).set(0, System.currentTimeMillis() + 300000, PendingIntent.getService(ViewImageActivity.this.getApplicationContext(), 520, new Intent(ViewImageActivity.this.getApplicationContext(), CacheClearService.class), PendingIntent.FLAG_UPDATE_CURRENT));
                this.progressDialog.dismiss();
                Intent share = new Intent(Intent.ACTION_SEND);
                File file = new File(targetPath);
                // The chooser opens only when the copy exists; otherwise the dialog closes and
                // nothing else happens.
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // The FileProvider authority is the package name plus ".provider", and it
                        // has to match the provider's declared authority for getUriForFile to
                        // succeed.
                        ViewImageActivity.this.shareUri = FileProvider.getUriForFile(ViewImageActivity.this.getApplicationContext(), ViewImageActivity.this.getApplicationContext().getPackageName() + ".provider", new File(this.targetPath));
                    } else {
                        ViewImageActivity.this.shareUri = Uri.fromFile(new File(this.targetPath));
                    }
                    share.setType("image/*");
                    // The copy is attached as EXTRA_STREAM with the generic image type, whatever
                    // the file's real format.
                    share.putExtra(Intent.EXTRA_STREAM, ViewImageActivity.this.shareUri);
                    ViewImageActivity.this.startActivity(Intent.createChooser(share, "Share image using"));
                }
            } catch (Exception ignored) {
            }
        }
    }
}
