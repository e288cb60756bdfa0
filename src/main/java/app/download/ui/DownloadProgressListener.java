/*
 * Turns each download progress callback into a whole-number percentage on the FacebookFragment's
 * progress bar and status text.
 */
package app.download.ui;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import com.downloader.Progress;

import com.downloader.OnProgressListener;

public final class DownloadProgressListener implements OnProgressListener {
    public final FacebookFragment owner;

    public DownloadProgressListener(FacebookFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(Progress progress) {
        FacebookFragment fragment = this.owner;
        // Integer percent from currentBytes over totalBytes, e.g. 250 of 1000 gives 25; an
        // unknown or zero totalBytes skips the update.
        if (progress.totalBytes <= 0) {
            return;
        }
        long percent = progress.currentBytes * 100L / progress.totalBytes;
        // The bar stays null until ProgressDialogShower assigns it; updates before then are
        // dropped.
        RoundCornerProgressBar bar = fragment.progressBar;
        if (bar != null) {
            bar.setProgress((int) percent);
            // The text shows the same truncated value, e.g. 999 of 1000 bytes reads 99%.
            fragment.statusText.setText(percent + "%");
        }

    }
}
