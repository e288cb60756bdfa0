/*
 * Lists the files of one folder under the external Download/All Video Downloader directory into
 * the static photoPaths list, in the order FileDateComparator gives, and shows them in a grid
 * through the inner PhotoAdapter. Each cell passes the adapter and its position to the open, share
 * and delete listeners. Pressing back may show the shared interstitial ad, then clears the list
 * and finishes. onStop sets returnToLockScreen, and the next onResume uses it together with
 * MyManagerPrefrence.flagZ to decide whether to replace this screen with Activity_Calculator.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.listeners3.FileDateComparator;
import app.ui.listeners3.OpenPhotoClickListener;
import app.ui.listeners3.PhotoCreationBackClickListener;
import app.ui.listeners3.PhotoDeleteClickListener;
import app.ui.listeners3.PhotoShareClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PhotoCreation_Activity extends ActivityBaseThemed {

    /**
     * Static, so every instance of this activity shares one list. onCreate and onBackPressed both
     * clear it. PhotoAdapter keeps this same list object, so a change to it appears after
     * notifyDataSetChanged.
     */
    public static final ArrayList<String> photoPaths = new ArrayList<>();
    public GridView gridView;
    public TextView noDataView;
    /**
     * Set to true by onPause, onStop or onDestroy, and set back to false by onCreate or onResume.
     * onBackPressed shows the interstitial only while it is false.
     */
    public boolean paused;
    public PhotoAdapter adapter;
    /**
     * Set in onStop and read in onResume, so it is true only when the activity returns after being
     * fully hidden.
     */
    public boolean returnToLockScreen = false;

    public String folderName;

    @Override
    public void onBackPressed() {
        try {
            // skipNextAd skips exactly one interstitial and is reset when it does. An ad is shown only
            // while the activity is not paused.
            if (!MyManagerPrefrence.skipNextAd) {
                InterstitialAd interstitialAd = Start_Vault_Activity.adsinterstitialAd;
                if (interstitialAd != null && !this.paused) {
                    interstitialAd.show(this);
                    MyManagerPrefrence.appOpenManager.isShowingAd = Boolean.TRUE;
                    MyManagerPrefrence.adsCounter = 0;
                }
            } else {
                MyManagerPrefrence.skipNextAd = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These lines run after the try block, so an exception while showing the ad still clears
        // the list and closes the screen.
        photoPaths.clear();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is picked from the preference before setContentView so that the layout
        // inflates with it.
        setTheme((MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme));
        setContentView(R.layout.final_drfactivity_my_photo);
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }

        gridView = findViewById(R.id.gridView);
        noDataView = findViewById(R.id.no_data);
        // GridView shows noDataView when it has no adapter or an empty one, so a missing folder
        // and an empty folder look the same.
        gridView.setEmptyView(noDataView);
        findViewById(R.id.back).setOnClickListener(new PhotoCreationBackClickListener(this));
        this.paused = false;
        folderName = getIntent().getStringExtra("Name");

        ((TextView) findViewById(R.id.txtfoldername)).setText(folderName);

        try {
            if (photoPaths != null) {
                photoPaths.clear();
            }

            // For a Name extra of "Insta_Saver" this resolves to <external storage>/Download/All
            // Video Downloader/Insta_Saver/.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader/" + folderName + "/");

            // When the path is not a directory, no adapter is set, adapter stays null and the
            // empty view is shown.
            if (file.isDirectory()) {
                final File[] listFiles = file.listFiles();

                // If listFiles returns null, the sort throws and the catch below leaves the grid
                // without an adapter.
                Arrays.sort(listFiles, FileDateComparator.instance);

                for (File file2 : listFiles) {
                    photoPaths.add(file2.getAbsolutePath());
                }

                adapter = new PhotoAdapter(this, photoPaths);
                gridView.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.paused = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Other menu items are not handled here, and returning false lets other handlers process
        // them.
        if (menuItem.getItemId() != 16908332) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // When flagZ is true the relaunch is skipped once, because flagZ is reset to false here
        // whether or not Activity_Calculator was started.
        if (this.returnToLockScreen) {
            if (!MyManagerPrefrence.flagZ) {
                this.returnToLockScreen = false;
                Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
                intent.addFlags(335544320);
                startActivity(intent);
                finish();
            }
            MyManagerPrefrence.flagZ = false;
        }

        // The refresh is skipped when nothing was listed, which covers the case where onCreate set
        // no adapter.
        if (photoPaths.size() != 0) {
            adapter.notifyDataSetChanged();
        }
        this.paused = false;

    }

    @Override
    public void onStop() {
        this.returnToLockScreen = true;
        this.paused = true;
        // Clears any keep-screen-on request on the window once the screen is no longer visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();

    }

    /**
     * Binds each position of paths to a grid cell that shows a Glide thumbnail plus open, share
     * and delete buttons.
     */
    public class PhotoAdapter extends BaseAdapter {
        public final PhotoCreation_Activity activity;
        public static final int DEFAULT_POSITION = 0;
        public final ArrayList<String> paths;
        public final LayoutInflater inflater;

        public PhotoAdapter(PhotoCreation_Activity activity, ArrayList<String> list) {
            this.activity = activity;
            this.paths = list;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return this.paths.size();
        }

        @Override
        public Object getItem(int num) {
            // Returns the position itself rather than the path, so callers that need the path
            // index into paths.
            return num;
        }

        @Override
        public long getItemId(int num) {
            return num;
        }

        @Override
        @SuppressLint("ResourceType")
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new cell is inflated on every call, and the recycled view argument is not reused.
            View inflate = this.inflater.inflate(R.layout.final_shopw_clgadapter_myphoto, null, false);
            ImageView img = inflate.findViewById(R.id.imageView);
            ImageView imgDelete = inflate.findViewById(R.id.imgDelete);
            ImageView imgShare = inflate.findViewById(R.id.imgShare);

            final ImageView playicon = inflate.findViewById(R.id.playicon);

            // The test is a substring match anywhere in the path: "a/b.jpg" hides the play icon
            // and "a/b.mp4" shows it.
            if (paths.get(i).contains(".jpg") || paths.get(i).contains(".png") || paths.get(i).contains(".webp") || paths.get(i).contains(".php")) {
                playicon.setVisibility(View.GONE);
            } else {
                playicon.setVisibility(View.VISIBLE);
            }
            // The placeholder drawable is shown until Glide finishes loading the path into the
            // cell.
            RequestBuilder error = Glide.with(this.activity).load(this.paths.get(i)).placeholder(R.drawable.placeholder);

            error.into(img);

            // Each listener gets the adapter and this cell's position, which gives it access to
            // both paths and the activity.
            img.setOnClickListener(new OpenPhotoClickListener(this, i));

            imgShare.setOnClickListener(new PhotoShareClickListener(this, i));

            imgDelete.setOnClickListener(new PhotoDeleteClickListener(this, i));

            return inflate;
        }
    }
}
