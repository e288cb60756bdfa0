package app.ui.listeners3;

import com.downloader.Progress;

import com.downloader.OnProgressListener;

import com.daltenia.hide.photo.videolock.downloader.activities.Video_Play_Activity;

/**
 * Download progress listener that updates the activity's progressDialog
 * with the downloaded percentage.
 */
public final class VideoPlayProgressListener implements OnProgressListener {
    private final Video_Play_Activity activity;

    public VideoPlayProgressListener(Video_Play_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(Progress progress) {
        if (progress.totalBytes <= 0) {
            activity.progressDialog.setMessage("Downloading...");
            return;
        }
        // Multiplying by 100L before dividing keeps integer division from truncating to 0. For
        // example, currentBytes = 250 and totalBytes = 1000 gives 25.
        long percent = 100L * progress.currentBytes / progress.totalBytes;
        activity.progressDialog.setMessage("Downloading..." + percent + "%");
    }
}
