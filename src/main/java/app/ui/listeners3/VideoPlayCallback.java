package app.ui.listeners3;

import com.downloader.OnStartOrResumeListener;


/**
 * Playback-completion callback that does nothing. One shared INSTANCE serves all players.
 */
public final class VideoPlayCallback implements OnStartOrResumeListener {
    public static final VideoPlayCallback INSTANCE = new VideoPlayCallback();

    @Override
    public final void onStartOrResume() {
    }

    public VideoPlayCallback() {
    }
}
