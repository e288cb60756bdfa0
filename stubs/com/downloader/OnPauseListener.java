package com.downloader;

/** Stand-in for PRDownloader's OnPauseListener (see PRDownloader). */
public interface OnPauseListener {
    void onPause();
}
