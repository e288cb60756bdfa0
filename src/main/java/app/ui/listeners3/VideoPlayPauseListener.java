package app.ui.listeners3;

import com.downloader.OnPauseListener;


/**
 * Pause callback that does nothing. One shared INSTANCE can be reused.
 */
public final class VideoPlayPauseListener implements OnPauseListener {
    public static final VideoPlayPauseListener INSTANCE = new VideoPlayPauseListener();

    @Override
    public final void onPause() {
    }

    public VideoPlayPauseListener() {
    }
}
