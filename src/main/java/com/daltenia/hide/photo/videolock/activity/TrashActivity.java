/*
 * Lists the files in a fixed trash folder on shared storage as a two-column grid, re-reading the
 * folder on every resume and building a fresh TrashAdapter over the shared static list. A help
 * animation plays on the first launch, tracked by a preference flag, and again whenever the trash
 * is empty; the how-to-use button toggles it. onStop sets mCheckMain, and the next onResume sends
 * the user back to Activity_Calculator unless one of four MyManagerPrefrence flags is set. The
 * list, adapter, animation view and empty-text view are static, so they are shared across
 * instances.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.listeners.TrashActivityListener;
import app.listeners.TrashBackClickListener;
import app.trash.TrashAdapter;
import app.storage.callbacks.FileTransferCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class TrashActivity extends ActivityBaseThemed {

    public File file;
    /**
     * Cleared and refilled from the trash folder in each onResume, then handed to the new adapter.
     */
    public static ArrayList<File> arrayList = new ArrayList<>();
    public RecyclerView dataRecycler;
    public static TrashAdapter trashAdapter;
    public SharedPreferences pref1;
    public SharedPreferences.Editor editor2;
    public static LottieAnimationView restoreImageLottie;
    public static TextView noDataText;
    public ImageView how_to_use;

    /**
     * Set in onStop and read in the next onResume to tell a return from the background apart from
     * a first start.
     */
    public boolean mCheckMain = false;

    /**
     * Created once in onCreate and passed to every TrashAdapter built in onResume.
     */
    public FileTransferCallback trashSize;

    // Plays the help animation once and remembers that it was shown
    private void SetAnimation() {

        restoreImageLottie.setImageAssetsFolder("trashflow/images");
        restoreImageLottie.setAnimation("trashflow/trashflow.json");
        restoreImageLottie.playAnimation();

        // Storing false makes onCreate hide the animation on every later launch.
        editor2 = pref1.edit();
        editor2.putBoolean("recordPrefseds", false);
        editor2.apply();
    }

    /**
     * Plays the same animation without touching the preference; used by the toggle button and the
     * empty-trash case.
     */
    public void SetAnimations() {

        restoreImageLottie.setImageAssetsFolder("trashflow/images");
        restoreImageLottie.setAnimation("trashflow/trashflow.json");
        restoreImageLottie.playAnimation();
    }

    @Override
    public void onBackPressed() {
        // Clears the calculator's shared lock flag before leaving, so returning to it does not
        // count as a background return.
        Activity_Calculator.mCheck = false;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate but before setContentView, so the inflated layout picks up the
        // chosen theme.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);

        setContentView(R.layout.activity_trash);

        restoreImageLottie = findViewById(R.id.restoreImageLottie);
        noDataText = findViewById(R.id.noDataText);
        how_to_use = findViewById(R.id.how_to_use);
        dataRecycler = findViewById(R.id.dataRecycler);


        pref1 = getSharedPreferences("mainds", MODE_PRIVATE);

        // A missing key reads as true, so the very first launch plays the animation and records
        // it.
        if (pref1.getBoolean("recordPrefseds", true)) {
            SetAnimation();
        } else {
            restoreImageLottie.setVisibility(View.GONE);
        }

        trashSize = new TrashActivityListener(this);

        findViewById(R.id.how_to_use).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (restoreImageLottie.getVisibility() == View.VISIBLE) {
                            restoreImageLottie.setVisibility(View.GONE);
                        } else {
                            restoreImageLottie.setVisibility(View.VISIBLE);
                            SetAnimations();
                        }
                    }
                });

        findViewById(R.id.backpager).setOnClickListener(new TrashBackClickListener(this));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();

        // Coming back from the background locks the vault again, unless a flagged action was in progress
        if (mCheckMain) {
            if (!MyManagerPrefrence.flagL && !MyManagerPrefrence.flagM && !MyManagerPrefrence.flagN && !MyManagerPrefrence.flagO)
            {
                mCheckMain = false;
                Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            // The flags are cleared whether or not the redirect happened, so each one exempts a
            // single return only.
            MyManagerPrefrence.flagL = false;
            MyManagerPrefrence.flagM = false;
            MyManagerPrefrence.flagN = false;
            MyManagerPrefrence.flagO = false;
            mCheckMain = false;
        }

        // The folder is created on first use so that listFiles below has a directory to read.
        file = new File("/storage/emulated/0/.Calculator/.trash143/");

        if (!file.exists()) {
            file.mkdirs();
        }

        arrayList.clear();
        File[] trashFiles = file.listFiles();
        // listFiles returns null when the path is not a readable directory; the list then stays
        // empty and the animation is shown.
        if (trashFiles != null) {
            arrayList.addAll(Arrays.asList(trashFiles));
        }
        if (arrayList.size() == 0) {
            restoreImageLottie.setVisibility(View.VISIBLE);
            SetAnimations();
        } else
            restoreImageLottie.setVisibility(View.GONE);

        // A new layout manager and adapter are set on each resume so the grid reflects the
        // folder's current contents.
        dataRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        trashAdapter = new TrashAdapter(TrashActivity.this, arrayList, trashSize);
        dataRecycler.setAdapter(trashAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        mCheckMain = true;
    }
}
