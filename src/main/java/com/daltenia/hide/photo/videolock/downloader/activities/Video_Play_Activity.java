/*
 * Plays the video named by the "path" extra in a JCVideoPlayerStandard and offers a download
 * button for it. The button is hidden when the path lies in the downloader or WhatsApp media
 * folders, or when DownloaderUtils.currentFileName already exists in the Facebook_Saver or
 * Insta_Saver folder. downloadVideo runs a PRDownloader request behind a blocking progress dialog
 * and hides the button on success. onStop sets Activity_Calculator.mCheck, and onResume checks it
 * to reopen Activity_Calculator.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import com.downloader.Error;

import com.downloader.OnDownloadListener;

import com.downloader.request.DownloadRequest;

import com.downloader.request.DownloadRequestBuilder;

import com.downloader.PRDownloader;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import app.DownloaderUtils;
import app.ui.listeners3.VideoDownloadClickListener;
import app.ui.listeners3.VideoPlayBackClickListener;
import app.ui.listeners3.VideoPlayStartNoOpListener;
import app.ui.listeners3.VideoPlayDownloadPauseListener;
import app.ui.listeners3.VideoPlayProgressListener;


import java.io.File;

public class Video_Play_Activity extends ActivityBaseThemed {
    /**
     * Hidden in onCreate for local or already saved paths, and hidden again after a download
     * completes.
     */
    public FloatingActionButton downloadButton;
    /**
     * Created anew by each downloadVideo call and dismissed by either download callback.
     */
    public ProgressDialog progressDialog;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview);

        Activity_Calculator.mCheck = false;
        try {
            downloadButton = findViewById(R.id.download);
            // If the extra is missing, new File throws below, and the catch skips the rest of the
            // setup, including the click listeners.
            String url = getIntent().getStringExtra("path");

            ((TextView) findViewById(R.id.anem)).setText(new File(url).getName());

            // These are substring checks: ".../Download/All Video Downloader/Insta_Saver/a.mp4"
            // hides the button, while a remote URL keeps it.
            if ((url.contains("All Video Downloader/")) || (url.contains("WhatsApp/Media"))) {
                downloadButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
            }

            // An empty path shows a toast instead of starting the player, but the file checks and
            // listeners below still run.
            if (!TextUtils.isEmpty(url)) {
                JCVideoPlayerStandard videoplayer = findViewById(R.id.videoplayer);
                videoplayer.setUp(url, 0, "");
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(url, 1);
                videoplayer.thumbImageView.setImageBitmap(bitmap);
                videoplayer.startVideo();
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }

            // Both checks use the shared DownloaderUtils.currentFileName, not the file name taken
            // from url.
            File faceFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Download/All Video Downloader/Facebook_Saver" + File.separator
                    + DownloaderUtils.currentFileName);

            File instaFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Download/All Video Downloader/Insta_Saver" + File.separator
                    + DownloaderUtils.currentFileName);

            // Hide the download button if the file was already saved
            if ((faceFile.exists()) || (instaFile.exists())) {
                downloadButton.setVisibility(View.GONE);
            }

            findViewById(R.id.backfb).setOnClickListener(new VideoPlayBackClickListener(this));

            // The listener is given the url that is being played.
            downloadButton.setOnClickListener(new VideoDownloadClickListener(this, url));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then builds a PRDownloader request for url into
     * savePath and name. It attaches the start, pause and progress listeners and starts the
     * download. On completion the download button is hidden. Both callbacks close the dialog and
     * show a toast.
     */
    public void downloadVideo(String url, String savePath, String name) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        DownloadRequestBuilder request = PRDownloader.download(url, savePath, name);
        DownloadRequest task = request.build();

        // Start/resume and pause share single listener instances, while the progress listener
        // holds this activity.
        task.setOnStartOrResumeListener(VideoPlayStartNoOpListener.INSTANCE);
        task.setOnPauseListener(VideoPlayDownloadPauseListener.INSTANCE);
        task.setOnProgressListener(new VideoPlayProgressListener(this));

        task.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    // The null check, the isShowing check and the catch keep a failed dismissal
                    // from skipping the button update and the toast.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                downloadButton.setVisibility(View.GONE);
                Toast.makeText(Video_Play_Activity.this, "Download completed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Error error) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Video_Play_Activity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself; only when it returns
        // false does the screen close.
        if (!JCVideoPlayer.backPress()) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player so that playback stops once the screen is paused.
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // Resets the flag, then replaces this screen with Activity_Calculator when an onStop has
        // set it since creation.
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
    }
}
