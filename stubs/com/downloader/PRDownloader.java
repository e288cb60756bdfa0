package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequestBuilder;

/**
 * Stand-in for the PRDownloader library (com.mindorks.android:prdownloader, not on Maven Central):
 * the members the app calls. A request really downloads its URL over HTTP into dirPath/fileName on
 * a background thread and reports back on the main thread.
 */
public class PRDownloader {
    private PRDownloader() {
    }

    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
