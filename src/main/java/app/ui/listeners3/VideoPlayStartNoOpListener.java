package app.ui.listeners3;

import com.downloader.OnStartOrResumeListener;


/**
 * Start-or-resume callback of the download that does nothing. One shared INSTANCE serves all downloads.
 */
public final class VideoPlayStartNoOpListener implements OnStartOrResumeListener {
    public static final VideoPlayStartNoOpListener INSTANCE = new VideoPlayStartNoOpListener();

    @Override
    public final void onStartOrResume() {
    }

    public VideoPlayStartNoOpListener() {
    }
}
