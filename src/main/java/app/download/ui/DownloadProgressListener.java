package app.download.ui;

public final class DownloadProgressListener implements h.f.d {
    public final MediaViewFragment owner;

    public DownloadProgressListener(MediaViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(h.f.g_2 progress) {
        MediaViewFragment fragment = this.owner;
        // Integer percent from e over f, e.g. 250 of 1000 gives 25; f of zero throws
        // ArithmeticException.
        long percent = progress.e * 100L / progress.f;
        h.b.a.d.g_2 bar = fragment.progressBar;
        // Updates that arrive while the bar is still null are dropped.
        if (bar != null) {
            bar.setProgress((int) percent);
            fragment.statusText.setText(percent + "%");
        }

    }
}
