/*
 * Lists every audio row in the external media store in a checkable list and shows an adaptive
 * banner ad beneath it. onCreate queries the store once and turns each row into an AppInfo holding
 * path, title, formatted size and duration, which VideoListAdapter displays. Row taps keep
 * stringArrayList in step with the picked paths. The confirm, select-all and clear controls each
 * get a listener that receives this activity, so they can reach its public fields. A resume that
 * follows a stop sends the user to Activity_Calculator through the mCheckmain flag.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.listeners.ClearAudioSelectionListener;
import app.listeners.AudioBackListener;
import app.listeners.SelectAllAudioListener;
import app.listeners.AudioConfirmListener;
import app.trash.VideoListAdapter;
import app.model.AppInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

@TargetApi(21)
public class Activity_Audio extends ActivityBaseThemed implements AdapterView.OnItemClickListener {
    /**
     * onStop sets this and onResume checks it, so any stop, including opening another screen,
     * makes the next resume leave for Activity_Calculator.
     */
    public boolean mCheckmain = false;
    public ListView mListView;
    public Cursor mCursor;
    public RelativeLayout mLinearLayout;
    /**
     * Paths gathered by onItemClick; a tap made while no row is checked adds null before the
     * pruning step runs.
     */
    public final ArrayList<String> stringArrayList = new ArrayList<>();

    /**
     * Holds one entry per media-store row in cursor order, so a list position indexes straight
     * into it.
     */
    public final ArrayList<AppInfo> videoViewInfos = new ArrayList<>();


    /**
     * Width in density-independent pixels: for example, 1080 px at density 2.625 gives 411.43,
     * cast to 411 dp, the width the anchored adaptive banner size is computed for.
     */
    private static AdSize getAdSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Convert pixels to density pixels
        float density = displayMetrics.density;

        // Determine the screen width (pixels) and adjust for density
        int adWidth = (int) (displayMetrics.widthPixels / density);

        // Return an adaptive banner AdSize
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }


    @Override
    @SuppressLint("Range")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is chosen before setContentView so the inflated views pick it up; the dark
        // style is used when the stored flag is on.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);

        setContentView(R.layout.activity_audio);
        InitById();

        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        findViewById(R.id.backimg).setOnClickListener(new AudioBackListener(this));
        stringArrayList.clear();

        // Of these columns, only _data, title and duration end up in an AppInfo.
        String[] strArr = {"_id", "_data", "title", "mime_type", "_size", "_display_name", "duration"};
        // managedQuery lets the activity manage the cursor's lifecycle; no selection is passed, so
        // every row of the table is returned.
        mCursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, strArr, null, null, null);
        // moveToFirst is false on an empty result, which leaves the list empty.
        if (mCursor.moveToFirst()) {
            do {
                AppInfo videoViewInfo = new AppInfo();
                mCursor.getInt(mCursor.getColumnIndex("_id"));
                videoViewInfo.key = mCursor.getString(mCursor.getColumnIndexOrThrow("_data"));
                videoViewInfo.value = mCursor.getString(mCursor.getColumnIndexOrThrow("title"));
                // The size comes from the file on disk, not from the media store; File.length
                // gives 0 for a missing file, which formats as .00B.
                videoViewInfo.type = FormetFileSize(new File(mCursor.getString(mCursor.getColumnIndexOrThrow("_data"))).length());
                // The duration is kept as the raw media-store string, in milliseconds.
                videoViewInfo.label = mCursor.getString(mCursor.getColumnIndexOrThrow("duration"));

                videoViewInfos.add(videoViewInfo);
            } while (mCursor.moveToNext());
        }

        mListView.setAdapter(new VideoListAdapter(this, videoViewInfos));
        mListView.setOnItemClickListener(this);
        findViewById(R.id.imagelock).setOnClickListener(new AudioConfirmListener(this));
        findViewById(R.id.imagemulti).setOnClickListener(new SelectAllAudioListener(this));
        findViewById(R.id.imagecancel).setOnClickListener(new ClearAudioSelectionListener(this));
// The banner goes into adcontainer, and loadBanner's listener shows or hides that container.
mLinearLayout=findViewById(R.id.adcontainer);
        AdView adView = new AdView(this);
        adView.setAdUnitId(MyManagerPrefrence.getBannerId());
        mLinearLayout.addView(adView);
        loadBanner(this,adView
        );
    }

    /**
     * Chooses the unit by powers of 1024 and formats with #.00, which keeps two decimals and drops
     * a leading zero: 500 gives 500.00B, 1536 gives 1.50K, 5242880 gives 5.00M, and 1073741824 or
     * more is shown in G.
     */
    private String FormetFileSize(long size) {
        String str;
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (size < 1024) {
            StringBuilder sb = new StringBuilder();
            sb.append(decimalFormat.format((double) size));
            str = "B";
            sb.append(str);
            return sb.toString();
        } else if (size < 1048576) {
            StringBuilder sb2 = new StringBuilder();
            double d = (double) size;
            Double.isNaN(d);
            sb2.append(decimalFormat.format(d / 1024.0d));
            str = "K";
            sb2.append(str);
            return sb2.toString();
        } else if (size < 1073741824) {
            StringBuilder sb3 = new StringBuilder();
            double d2 = (double) size;
            Double.isNaN(d2);
            sb3.append(decimalFormat.format(d2 / 1048576.0d));
            str = "M";
            sb3.append(str);
            return sb3.toString();
        } else {
            StringBuilder sb4 = new StringBuilder();
            double d3 = (double) size;
            Double.isNaN(d3);
            sb4.append(decimalFormat.format(d3 / 1.073741824E9d));
            str = "G";
            sb4.append(str);
            return sb4.toString();
        }
    }

    public void InitById() {
        mListView = findViewById(R.id.MusicList);
    }

    @Override
    public void onBackPressed() {
        // Clears the shared flag that other screens read in onResume, then lets the default back
        // handling close this screen.
        Activity_Calculator.mCheck = false;

        super.onBackPressed();

    }

    private void loadBanner(Activity activity, AdView adView) {
        // AdView needs its size before loadAd is called; the listener only toggles the container's
        // visibility.
        adView.setAdSize(getAdSize(activity));
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Hide the ad container when no ad could be loaded
                mLinearLayout.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {
                // Show the ad container once the ad is loaded
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // str becomes the tapped row's path if at least one row is checked, and stays null
        // otherwise.
        int count = mListView.getCount();
        SparseBooleanArray r = mListView.getCheckedItemPositions();
        String str = null;
        for (int i2 = 0; i2 < count; i2++) {
            if (r.get(i2)) {
                str = videoViewInfos.get(position).key;
            }
        }

        stringArrayList.add(str);
        try {
            for (int i3 = 0; i3 < stringArrayList.size(); i3++) {
                // Pruning happens only when the tapped row is now unchecked: [A] with A unchecked
                // becomes a two-entry list and is cleared, while [A, B] with A unchecked becomes
                // [A, B, A], the first A is removed and then the last entry, which leaves [B].
                if (stringArrayList.size() == 2 && !r.get(position)) {
                    stringArrayList.clear();
                } else if (stringArrayList.get(i3).equalsIgnoreCase(str) && !r.get(position)) {
                    stringArrayList.remove(i3);
                    stringArrayList.remove(stringArrayList.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onResume() {
        // This check runs before super.onResume; when it fires, Activity_Calculator is opened and
        // this screen finishes.
        if (mCheckmain) {
            mCheckmain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        mCheckmain = true;
        super.onStop();
    }
}
