package app.ui.listeners3;

import com.downloader.OnPauseListener;


/**
 * Pause callback of the download that does nothing. One shared INSTANCE can be reused.
 */
public final class VideoPlayDownloadPauseListener implements OnPauseListener {
    public static final VideoPlayDownloadPauseListener INSTANCE = new VideoPlayDownloadPauseListener();

    @Override
    public final void onPause() {
    }

    public VideoPlayDownloadPauseListener() {
    }
}
