package app.ui.listeners3;

import videoplayer.CompletionListener;

/**
 * Playback-completion callback that does nothing. One shared INSTANCE serves all players.
 */
public final class VideoPlayCallback implements CompletionListener {
    public static final VideoPlayCallback INSTANCE = new VideoPlayCallback();

    @Override
    public final void onCompletion() {
    }

    public VideoPlayCallback() {
    }
}
