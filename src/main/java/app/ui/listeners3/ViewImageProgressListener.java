package app.ui.listeners3;

import com.downloader.Progress;

import com.downloader.OnProgressListener;

import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;

/**
 * Download progress listener that updates progressDialog with the
 * percentage downloaded.
 */
public final class ViewImageProgressListener implements OnProgressListener {
    private final ViewImage_Activity activity;

    public ViewImageProgressListener(ViewImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Progress downloadProgress) {
        if (downloadProgress.totalBytes <= 0) {
            activity.progressDialog.setMessage("Downloading...");
            return;
        }
        // Multiplying by 100L before dividing keeps integer division from truncating to 0. For
        // example, currentBytes = 250 and totalBytes = 1000 gives 25.
        long progress = 100L * downloadProgress.currentBytes / downloadProgress.totalBytes;
        activity.progressDialog.setMessage("Downloading..." + progress + "%");
    }
}
