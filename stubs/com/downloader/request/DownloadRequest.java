package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PRDownloader's DownloadRequest (see com.downloader.PRDownloader): start() fetches
 * the URL with HttpURLConnection on a new thread, writes it to dirPath/fileName and calls the
 * listeners on the main thread. An HTTP status of 400 or more is a server error, an I/O failure a
 * connection error; a partly written file is deleted.
 */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final DownloadRequestBuilder builder;
    private OnProgressListener onProgressListener;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /**
     * The pause listener is stored but never called, because this stub cannot pause.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        // Ids come from a counter, so the same URL and path get a new id on each start, unlike the
        // library, which derives the id from the URL, directory and file name.
        int id = NEXT_ID.getAndIncrement();
        if (onStartOrResumeListener != null) {
            handler.post(onStartOrResumeListener::onStartOrResume);
        }
        new Thread(() -> {
            File file = new File(builder.dirPath, builder.fileName);
            Error error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
                if (connection.getResponseCode() >= 400) {
                    error = new Error(true, false);
                } else {
                    long total = connection.getContentLengthLong();
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (onProgressListener != null) {
                                final Progress progress = new Progress(done, total);
                                handler.post(() -> onProgressListener.onProgress(progress));
                            }
                        }
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                file.delete();
                error = new Error(false, true);
            }
            final Error result = error;
            handler.post(() -> {
                if (result == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(result);
                }
            });
        }).start();
        return id;
    }
}
