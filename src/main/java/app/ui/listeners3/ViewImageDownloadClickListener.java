/*
 * Download flow for ViewImage_Activity. Each click creates a new progress dialog and stores it in
 * activity.progressDialog. It then builds a PRDownloader request and hands its start, pause,
 * progress and completion callbacks to separate listener classes; only the progress and completion
 * listeners get the activity.
 */
package app.ui.listeners3;

import com.downloader.request.DownloadRequest;

import com.downloader.request.DownloadRequestBuilder;

import com.downloader.PRDownloader;

import android.app.ProgressDialog;

import app.DownloaderUtils;
import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;

/**
 * Click handler that shows a blocking progress dialog, then passes the image path,
 * DownloaderUtils.instaSaverDir and DownloaderUtils.currentFileName to PRDownloader.download and
 * starts the request.
 */
public final  class ViewImageDownloadClickListener implements android.view.View.OnClickListener {
  public final ViewImage_Activity activity;

  @Override
  public final void onClick(android.view.View unused) {
    ViewImage_Activity activity = this.activity;
    String origin = activity.imagePath;
    String dest = String.valueOf(DownloaderUtils.instaSaverDir);
    String currentFileName = DownloaderUtils.currentFileName;
    // Each click replaces any earlier dialog reference on the activity with a new one.
    activity.progressDialog = new ProgressDialog(activity);
    ProgressDialog progressDialog = activity.progressDialog;
    progressDialog.setMessage("Downloading...");
    // The dialog is not cancelable, so it stays up until something dismisses it through
    // activity.progressDialog.
    activity.progressDialog.setCancelable(false);
    activity.progressDialog.show();
    DownloadRequestBuilder request = PRDownloader.download(origin, dest, currentFileName);
    DownloadRequest task = request.build();
    task.setOnStartOrResumeListener(ViewImageNoopListener.INSTANCE);
    task.setOnPauseListener(ViewImageNoopLifecycleListener.INSTANCE);
    task.setOnProgressListener(new ViewImageProgressListener(activity));
    // All listeners are attached before start, so no callback event is issued before its listener
    // exists.
    task.start(new ViewImageDownloadListener(activity));
  }
  public  ViewImageDownloadClickListener(ViewImage_Activity activity) {
     this.activity = activity;
  }
}
