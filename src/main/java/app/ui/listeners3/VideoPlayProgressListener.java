package app.ui.listeners3;

import com.daltenia.hide.photo.videolock.downloader.activities.Video_Play_Activity;
import h.f.d;
import h.f.g_2;

/**
 * Download progress listener that updates the activity's progressDialog
 * with the downloaded percentage.
 */
public final class VideoPlayProgressListener implements d {
    private final Video_Play_Activity activity;

    public VideoPlayProgressListener(Video_Play_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g_2 progress) {
        // Multiplying by 100L before dividing keeps integer division from truncating to 0. For
        // example, e = 250 and f = 1000 gives 25.
        long percent = 100L * progress.e / progress.f;
        activity.progressDialog.setMessage("Downloading..." + percent + "%");
    }
}
