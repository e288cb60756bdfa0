/*
 * Shows a swipeable full-screen pager of hidden images taken from the list screen that opened it,
 * and lets the user move the current file to a trash folder or restore it to its original
 * location. onCreate applies the theme and loads preferences, then InitById copies the level-2
 * entries of the caller's list into imageModelArrayList. The pager adapter reads that list, and
 * moveFiles and both background tasks remove entries from it. The intent extra "abc" picks both
 * the source list and which screen is told about a delete or restore. Stopping the activity sets
 * mCheckMain, so coming back sends the user to Activity_Calculator instead.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.PhotoView.PhotoView;
import com.daltenia.hide.photo.videolock.daltenia.PhotoView.TrickyViewPager;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.listeners.ImageRestoreDialogListener;
import app.listeners.ViewImageNextListener;
import app.listeners.PreviousImageClickListener;
import app.listeners.EmptyPageChangeListener;
import app.listeners.ViewImageDeleteClickListener;
import app.listeners.ViewImageBackClickListener;
import app.model.ConfigEntry;
import app.constants.FileUtils;
import app.ads.UiHelper;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class Activity_ViewImage extends ActivityBaseThemed implements ViewPager.OnPageChangeListener {

    /**
     * Static handle to the live instance, set in onCreate; toggleFullView loads its fade
     * animations through it.
     */
    public static Activity_ViewImage activityViewImage;
    /**
     * Filtered copy of the caller's list holding only level-2 entries; moveFiles and
     * RestoreSingleFileAsync remove entries from it.
     */
    public ArrayList<ConfigEntry> imageModelArrayList;
    /**
     * Holds the last view the adapter built, and the pager also builds neighbouring pages ahead of
     * time, so this is not necessarily the page on screen.
     */
    public ImageView imageView1;
    public TrickyViewPager trickyViewPager;
    public RelativeLayout relativeLayout;
    /**
     * Starts from Activity_Main's index; InitById replaces it when it finds the named entry, and
     * onPageScrolled keeps it following the page in view.
     */
    public int mIndex = Activity_Main.mIndex;
    public int mPos;
    public int mTotalSlides;
    public Random mRandom;
    public TextView mTxtName;
    public LinearLayout mRlTop;
    public RelativeLayout mRlBottom;
    /**
     * Set in onStop and checked in onResume, so any return after the activity was fully hidden
     * redirects to the calculator.
     */
    public boolean mCheckMain = false;
    public boolean mIsShuufle;
    public ArrayList<Float> floatArrayList = new ArrayList<>();
    public SensorManager mSensorManager;
    public SensorEventListener mFaceDownListener;
    /**
     * Action chosen in preferences for the face-down gesture: 0 goes to the home screen, 1
     * launches the saved package, 2 opens the saved URL.
     */
    public int mNewPosition;
    /**
     * Latches after the first face-down reading, so the action fires once per instance rather than
     * on every sensor sample.
     */
    public boolean mIsOpened;

    public SharedPreferences sharedPreferences;

    public void InitById(Bundle savedInstanceState) {

        relativeLayout = findViewById(R.id.rr);
        if (MyManagerPrefrence.getOpacity()) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }

        // Carries the value of the tapped entry; it is matched below to find the starting page.
        final String name = getIntent().getStringExtra("name");

        imageModelArrayList = new ArrayList<>();
        ArrayList<ConfigEntry> test;
        // The same extra decides, in both tasks below, which screen is told about the change; any
        // value not listed here falls back to Activity_Main's list.
        if (getIntent().getStringExtra("abc").equals("xyz")) {
            test = Activity_Pictures.imageModels;
        } else if (getIntent().getStringExtra("abc").equals("cam")) {
            test = Activity_Camera.imageModels;
        } else if (getIntent().getStringExtra("abc").equals("vid")) {
            test = Activity_Videos.activity_videos.imageModels;
        } else if (getIntent().getStringExtra("abc").equals("pqw")) {
            test = Activity_Note.activity_note.imageModels;
        } else {
            test = Activity_Main.imageModels;
        }

        // Only level-2 entries reach the pager, but the name is compared on every entry, so mIndex
        // becomes the position of the last level-2 entry added so far. Example: entries A, B and
        // C, all level 2, with name equal to B's value give mIndex 1.
        for (int i = 0; i < test.size(); i++) {
            if (test.get(i).level == 2) {
                imageModelArrayList.add(test.get(i));
            }
            if (test.get(i).value.equals(name)) {
                mIndex = imageModelArrayList.size() - 1;
            }
        }
        // Holds one more zero than there are entries, because the loop runs up to size inclusive.
        floatArrayList = new ArrayList<>();
        for (int i = 0; i <= imageModelArrayList.size(); i++) {
            floatArrayList.add(0f);
        }
        mTotalSlides = imageModelArrayList.size();

        trickyViewPager = findViewById(R.id.vp);
        trickyViewPager.setOnPageChangeListener(this);
        trickyViewPager.setPageTransformer(true, EmptyPageChangeListener.instance);
        trickyViewPager.setAdapter(new MyPagerAdapter(this));

        // Restores the pager's swipe lock from a saved instance; a fresh start leaves the pager's
        // default.
        if (savedInstanceState != null) {
            trickyViewPager.setLocked(savedInstanceState.getBoolean("isLocked", false));
        }
        trickyViewPager.setCurrentItem(mIndex);

        mTxtName = findViewById(R.id.tv_imagename);
        mRlTop = findViewById(R.id.rlTop);
        mRlBottom = findViewById(R.id.rlBottom);

        try {
            // The title is the text after the last "~" with ".lock" removed, so
            // "x~holiday.jpg.lock" shows "holiday.jpg". Any exception, such as an index outside
            // the list, leaves the title blank.
            String result = StringUtils.substringAfterLast(imageModelArrayList.get(mIndex).value, "~");
            result = result.replace(".lock", "");
            mTxtName.setText(result);
        } catch (Exception e) {
            mTxtName.setText("");
        }

        try {
            // The gesture is opt-in. sharedPreferences must already be loaded, which onCreate does
            // before calling this method.
            boolean ISP = sharedPreferences.getBoolean("faceDown", false);
            if (ISP) {
                mNewPosition = sharedPreferences.getInt("selectedPos", 0);
                mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                // Registers on the first sensor of type 1, the accelerometer, at delay 3, the
                // normal rate. The listener is kept in mFaceDownListener so that onDestroy can
                // unregister it.
                mSensorManager.registerListener(mFaceDownListener = new SensorEventListener() {
                                                    public void onAccuracyChanged(Sensor paramSensor, int paramInt) {
                                                    }

                                                    @SuppressLint({"WrongConstant"})
                                                    public void onSensorChanged(SensorEvent paramSensorEvent) {
                                                        try {
                                                            // values[2] is the z-axis acceleration; a reading
                                                            // between -10 and -9 means gravity, about 9.8,
                                                            // points out through the screen side.
                                                            float f = paramSensorEvent.values[2];
                                                            // device lies face down
                                                            if ((f > -10 && f < -9) && !mIsOpened) {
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
                                                            // Exceptions are printed and dropped per event, so a
                                                            // failed launch or a missing preference value does
                                                            // not end the activity.
                                                            e.printStackTrace();
                                                        }


                                                    }
                                                }, this.mSensorManager.getSensorList(1).get(0), 3
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        findViewById(R.id.backpager).setOnClickListener(new ViewImageBackClickListener(this));
        findViewById(R.id.btn_Next).setOnClickListener(new ViewImageNextListener(this));
        findViewById(R.id.btn_Previous).setOnClickListener(new PreviousImageClickListener(this));

        findViewById(R.id.unhide).setOnClickListener(new ImageRestoreDialogListener(this));

        findViewById(R.id.Delete).setOnClickListener(new ViewImageDeleteClickListener(this));

    }

    /**
     * Moves the file by rename only. If the rename fails, nothing changes and the model stays in
     * the list, which the delete task then sees because the source still exists. On success the
     * model leaves imageModelArrayList, but no adapter is notified here.
     */
    public void moveFiles(File source, File dest, ConfigEntry model) {

        if (!source.renameTo(dest)) {
            return;
        }
        source.delete();
        imageModelArrayList.remove(model);
    }

    /**
     * Clears Activity_Calculator.mCheck and finishes without calling super.
     */
    public void onBackPressed() {
        Activity_Calculator.mCheck = false;
        finish();
    }

    /**
     * The theme is set after super.onCreate but before setContentView, so the layout inflates with
     * it. Preferences load before InitById because its face-down setup reads them.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityViewImage = this;
        if (MyManagerPrefrence.getS2r()) {
            setTheme(R.style.darktheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.view_pager);

        mRandom = new Random();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        InitById(savedInstanceState);
    }

    public void onDestroy() {
        // Unregisters only if the gesture was enabled and a listener was registered.
        if (mSensorManager != null && mFaceDownListener != null) {
            mSensorManager.unregisterListener(mFaceDownListener);
        }
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void onPageScrollStateChanged(int position) {
    }

    /**
     * Called repeatedly while the pager moves, with position being the leftmost page in view, so
     * mIndex and the title follow the drag rather than waiting for a page to settle.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        mIndex = position;
        try {
            String result = StringUtils.substringAfterLast(imageModelArrayList.get(position).value, "~");
            result = result.replace(".lock", "");
            mTxtName.setText(result);
        } catch (Exception e) {
            mTxtName.setText("");
        }
    }

    public void onPageSelected(int position) {
    }

    @Override
    public void onPause() {
        // Applies the exit animation as the activity leaves the screen.
        overridePendingTransition(0, R.anim.exit);
        super.onPause();
    }

    @SuppressLint({"WrongConstant"})
    public void onResume() {

        // The very first resume after onCreate skips this branch because mCheckMain starts false;
        // only a resume that follows onStop redirects.
        if (mCheckMain) {
            mCheckMain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }

        super.onResume();
    }

    public void onStop() {
        super.onStop();
        mCheckMain = true;
    }

    /*  async task for delete one image from multiple images */
    public class deleteSingleFilesAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Entry whose file is sent to trash; its name field is the file's path.
         */
        public final ConfigEntry model;
        public ProgressDialog pd;

        public deleteSingleFilesAsync(ConfigEntry model) {
            this.model = model;
        }

        /**
         * Shows a non-cancelable horizontal progress dialog (style 1) while the move runs. It is
         * never advanced, only dismissed in onPostExecute.
         */
        public void onPreExecute() {
            this.pd = new ProgressDialog(Activity_ViewImage.this);
            this.pd.setTitle("Please wait...");
            this.pd.setMessage("It takes a while, depending on file size");
            this.pd.setCancelable(false);
            this.pd.setProgressStyle(1);
            this.pd.show();
            super.onPreExecute();
        }

        public Void doInBackground(Void... voidArr) {
            // The target is the trash folder plus the file's own name. The first branch creates
            // the folder when it is missing; both branches create an empty file at the destination
            // and then rename the source onto it.
            File file = new File(this.model.name);
            String name = file.getName();
            if (!new File("/storage/emulated/0/.Calculator/.trash143/").exists()) {
                try {
                    new File("/storage/emulated/0/.Calculator/.trash143/").mkdirs();
                    File file2 = new File("/storage/emulated/0/.Calculator/.trash143/" + name);
                    file2.createNewFile();

                    Activity_ViewImage.this.moveFiles(file, file2, this.model);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                File file3 = new File(UiHelper.concatStrings("/storage/emulated/0/.Calculator/.trash143/", name));
                try {
                    file3.createNewFile();
                    Activity_ViewImage.this.moveFiles(file, file3, this.model);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        }

        public void onPostExecute(Void voidR) {
            try {
                if (this.pd != null && this.pd.isShowing()) {
                    this.pd.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success is judged by whether the source path still exists, so a failed rename shows
            // "Could not delete" and keeps the viewer open.
            if (new File(this.model.name).exists()) {
                Toast.makeText(Activity_ViewImage.this, "Could not delete", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(Activity_ViewImage.this, "Deleted successfully", Toast.LENGTH_SHORT).show();


            // Here the value "abc" maps to Activity_Main, and values not listed notify no screen;
            // after any successful delete the viewer closes.
            if (getIntent().getStringExtra("abc").equals("abc")) {
                if (this.model != null)
                    Activity_Main.activity_main.updateAdapterDelete(this.model);
            } else if (getIntent().getStringExtra("abc").equals("cam")) {
                Activity_Camera.activity_camera.updateAdapterDelete(this.model);
            } else if (getIntent().getStringExtra("abc").equals("pqw")) {
                Activity_Note.activity_note.updateAdapterDelete(this.model);
            } else if (getIntent().getStringExtra("abc").equals("xyz")) {
                Activity_Pictures.activity_pictures.updateAdapterDelete(this.model);
            } else if (getIntent().getStringExtra("abc").equals("vid")) {
                Activity_Videos.activity_videos.updateAdapterDelete(this.model);
            }
            finish();

            super.onPostExecute(voidR);
        }
    }

    /*  async task for restore one image from multiple images */
    public class RestoreSingleFileAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Entry to restore; restore2 receives a File built from its name.
         */
        public final ConfigEntry model;

        public RestoreSingleFileAsync(ConfigEntry model) {
            this.model = model;
        }

        /**
         * The file work runs off the main thread, while list and screen updates wait for
         * onPostExecute on the main thread.
         */
        public Void doInBackground(Void... voidArr) {
            Activity_ViewImage activity_viewImage = Activity_ViewImage.this;
            activity_viewImage.restore2(new File(model.name));
            return null;
        }

        public void onPostExecute(Void voidR) {
            // The entry is removed and the caller notified whether or not restore2 managed to move
            // the file.
            imageModelArrayList.remove(model);

            if (getIntent().getStringExtra("abc").equals("abc")) {
                if (this.model != null)
                    Activity_Main.activity_main.updateAdapter(this.model);
            } else if (getIntent().getStringExtra("abc").equals("cam")) {
                Activity_Camera.activity_camera.updateAdapter(this.model);
            } else if (getIntent().getStringExtra("abc").equals("pqw")) {
                Activity_Note.activity_note.updateAdapter(this.model);
            } else if (getIntent().getStringExtra("abc").equals("xyz")) {
                Activity_Pictures.activity_pictures.updateAdapter(this.model);
            } else if (getIntent().getStringExtra("abc").equals("vid")) {
                Activity_Videos.activity_videos.updateAdapter(this.model);
            }

            finish();
            super.onPostExecute(voidR);
        }
    }

    /*  moves a hidden file back to its original location */
    public void restore2(File from) {
        // The type stays empty for unrecognised extensions, and only a type longer than two
        // characters triggers the media scan below.
        String type = "";
        String lowerCase = from.getName().toLowerCase();

        String name = lowerCase.substring(lowerCase.lastIndexOf(".") + 1);

        if (!(name.equals("jpg") || name.equals("jpeg") || name.equals("png") || name.equals("gif"))) {
            if (name.equals("mp4") || name.equals("3gp") || name.equals("avi") || name.equals("mkv") || name.equals("wmv")) {
                type = "video/*";
            }
        } else {
            type = "image/*";
        }

        // The destination swaps FileUtils.currentPath for FileUtils.restorePath, removes ".lock",
        // and keeps only the text after the last "~" as the file name in the rewritten folder. For
        // example, currentPath + "/Pics/17~a.jpg.lock" becomes restorePath + "/Pics/a.jpg".
        String pFrom = from.getAbsolutePath().replace(FileUtils.currentPath, FileUtils.restorePath);
        pFrom = pFrom.replace(".lock", "");
        String file = StringUtils.substringAfterLast(pFrom, "~");
        File to = new File(StringUtils.substringBeforeLast(pFrom, "/") + "/" + file);

        // Creates any missing folders so that the rename or the copy has somewhere to land.
        if (!to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        // A rename is tried first. If it fails, the file is copied in 1024-byte chunks, and the
        // source is deleted only if opening, every read and write, and closing all succeeded.
        if (!from.renameTo(to)) {
            long bytesToRead;
            int read = 0;
            FileInputStream is = null;
            FileOutputStream os = null;
            boolean copied = true;
            // If the source cannot be opened, the method returns without a scan or a broadcast.
            try {
                is = new FileInputStream(from);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
                return;
            }
            try {
                os = new FileOutputStream(to);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                copied = false;
            }
            byte[] data = new byte[1024];
            if (is != null) {
                try {
                    // available() is taken as the total size for the percentage figure.
                    bytesToRead = is.available();
                } catch (IOException e) {
                    e.printStackTrace();
                    bytesToRead = 0;
                }
            } else {
                bytesToRead = 0;
            }
            long totalReaded = 0;
            while (true) {
                try {
                    read = is.read(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    copied = false;
                    break;
                }
                if (read == -1) {
                    break;
                }
                totalReaded += read;
                long percentage = (totalReaded * 100) / bytesToRead;
                try {
                    if (os != null) {
                        os.write(data, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    copied = false;
                    break;
                }

            }
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                copied = false;
            }
            // If File.delete fails, FileUtils.removeFile is tried as a second way to remove the
            // source.
            if (copied && !from.delete()) {
                FileUtils.removeFile(from);
            }
            // This scan runs only on the copy path.
            if (type.length() > 2) {
                FileUtils.scanMediaFile(getApplicationContext(), to, type);
            }
        }

        // Asks the media scanner to index the restored file after either a rename or a copy.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(to)));
    }

    public void toggleFullView() {
        // Both animations are loaded on every call; fillAfter holds each one at its final alpha
        // after it ends.
        final Animation anim_out = AnimationUtils.loadAnimation(activityViewImage, android.R.anim.fade_out);
        final Animation anim_in = AnimationUtils.loadAnimation(activityViewImage, android.R.anim.fade_in);

        anim_out.setFillAfter(true);
        anim_in.setFillAfter(true);
        anim_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRlTop.setVisibility(View.INVISIBLE);
                mRlBottom.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRlTop.setVisibility(View.VISIBLE);
                mRlBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The top bar's visibility decides the direction. Both bars run the same Animation object,
        // so they fade together, and the listeners set the final visibility.
        if (mRlTop.getVisibility() == View.VISIBLE) {
            mRlTop.startAnimation(anim_out);
            mRlBottom.startAnimation(anim_out);

        } else {
            mRlTop.startAnimation(anim_in);
            mRlBottom.startAnimation(anim_in);
        }
    }

    public class MyPagerAdapter extends PagerAdapter {
        public MyPagerAdapter(Context context) {
        }

        public int getCount() {
            return imageModelArrayList.size();
        }

        /**
         * Pages are matched by identity because instantiateItem returns the very view it adds.
         */
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View view, int position) {


            String path = imageModelArrayList.get(position).name;

            // GIFs go to a plain ImageView fitted to the screen; other files go to a PhotoView
            // centred inside. In both cases Glide loads from the path.
            if (path.endsWith("gif")) {
                imageView1 = new ImageView(getApplicationContext());
                imageView1.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(getApplicationContext()).load(path).into(imageView1);
                ((ViewPager) view).addView(imageView1);
                // The "iv" plus position tag lets a page's view be found by its position.
                imageView1.setTag("iv" + position);
            } else {
                imageView1 = new PhotoView(Activity_ViewImage.this);
                imageView1.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                imageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(getApplicationContext()).load(path).into(imageView1);
                ((ViewPager) view).addView(imageView1);
                imageView1.setTag("iv" + position);
            }

            return imageView1;
        }

        /**
         * Removes the view that instantiateItem created for that page.
         */
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((ImageView) arg2);
        }

        /**
         * Returning null means the adapter saves no state of its own.
         */
        public Parcelable saveState() {
            return null;
        }
    }
}
