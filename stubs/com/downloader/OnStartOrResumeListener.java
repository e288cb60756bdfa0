package com.downloader;

/** Stand-in for PRDownloader's OnStartOrResumeListener (see PRDownloader). */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
