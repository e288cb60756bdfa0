/*
 * Shows the image named by the "path" extra with Glide, plus share, repost and download actions
 * whose click listeners all receive this activity. The download button is hidden for paths in the
 * downloader or WhatsApp media folders, or when an entry named DownloaderUtils.currentFileName
 * exists inside imagePath. A "check" extra of "insta" hides share and repost. onStop sets
 * Activity_Calculator.mCheck, which onResume uses to reopen Activity_Calculator, and it also
 * requests garbage collection.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.DownloaderUtils;
import app.ui.listeners3.RepostClickListener;
import app.ui.listeners3.ViewImageBackClickListener;
import app.ui.listeners3.ViewImageDownloadClickListener;
import app.ui.listeners3.ViewImageShareListener;

import java.io.File;

public class ViewImage_Activity extends ActivityBaseThemed {
    public LinearLayout shareLayout, repostLayout;
    public ImageView downloadButton;
    public ProgressDialog progressDialog;
    /**
     * Replaced by the "path" extra in onCreate.
     */
    public String imagePath = "";
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme((MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme));
        setContentView(R.layout.view_image_activity);
        // Reset so that this screen's first onResume does not open Activity_Calculator.
        Activity_Calculator.mCheck = false;

        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }


        shareLayout = findViewById(R.id.shareimg);
        repostLayout = findViewById(R.id.repost);
        downloadButton = findViewById(R.id.download_img);

        imagePath = getIntent().getStringExtra("path");

        // These are substring matches, so ".../WhatsApp/Media/x.jpg" hides the button.
        if ((imagePath.contains("All Video Downloader/")) || (imagePath.contains("WhatsApp/Media"))) {
            downloadButton.setVisibility(View.GONE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
        }

        // imagePath is treated as a directory here: "/a/b" with currentFileName "c.jpg" checks for
        // "/a/b/c.jpg".
        File faceFile = new File(imagePath + File.separator + DownloaderUtils.currentFileName);

        if (faceFile.exists()) {
            downloadButton.setVisibility(View.GONE);
        }


        try {
            // A missing "check" extra makes equals throw, and the catch leaves share and repost at
            // their layout visibility.
            if (getIntent().getStringExtra("check").equals("insta")) {
                repostLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.VISIBLE);
                repostLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.img));

        findViewById(R.id.back).setOnClickListener(new ViewImageBackClickListener(this));
        shareLayout.setOnClickListener(new ViewImageShareListener(this));
        repostLayout.setOnClickListener(new RepostClickListener(this));
        downloadButton.setOnClickListener(new ViewImageDownloadClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // Resets the flag and replaces this screen with Activity_Calculator once an onStop has set
        // it.
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity_Calculator.mCheck = true;

        try {
            // Both calls only request a collection, and the runtime may ignore them.
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e2) {
            e2.printStackTrace();

        }
    }
}
