package app.ui.listeners3;

import videoplayer.ActivityPauseListener;

/**
 * Pause callback that does nothing. One shared INSTANCE can be reused.
 */
public final class VideoPlayPauseListener implements ActivityPauseListener {
    public static final VideoPlayPauseListener INSTANCE = new VideoPlayPauseListener();

    @Override
    public final void onPause() {
    }

    public VideoPlayPauseListener() {
    }
}
