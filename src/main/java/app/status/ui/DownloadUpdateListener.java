/*
 * Turns download progress callbacks into a percentage message on the StoryAdapter's shared
 * progress dialog. When the total size is not positive, it shows the plain label with no number.
 */
package app.status.ui;

import com.downloader.Progress;

import com.downloader.OnProgressListener;

import android.app.ProgressDialog;

import java.util.Objects;

public final class DownloadUpdateListener implements OnProgressListener {
    public final StoryAdapter host;

    @Override
    public final void onProgress(Progress downloadProgress) {
        StoryAdapter storyAdapter = this.host;
        Objects.requireNonNull(storyAdapter);
        // A non-positive total means the size is unknown, and returning here also keeps the
        // division below from running.
        if (downloadProgress.totalBytes <= 0) {
            storyAdapter.progressDialog.setMessage("Downloading...");
            return;
        }
        // Multiplying before dividing keeps integer precision: currentBytes=512, totalBytes=2048
        // gives 25. totalBytes must not be zero.
        long j = (downloadProgress.currentBytes * 100L) / downloadProgress.totalBytes;
        ProgressDialog progressDialog = storyAdapter.progressDialog;
        // Builds text such as "Downloading...25%", with no space between the label and the number.
        StringBuilder sb = new StringBuilder("Downloading...");
        sb.append(j);
        sb.append("%");
        progressDialog.setMessage(sb.toString());
    }

    public DownloadUpdateListener(StoryAdapter storyAdapter) {
        this.host = storyAdapter;
    }
}
