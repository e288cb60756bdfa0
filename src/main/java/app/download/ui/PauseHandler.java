package app.download.ui;

import com.downloader.OnPauseListener;

public final class PauseHandler implements OnPauseListener {
    /**
     * Stateless, so one shared instance serves every caller; onPause only reads a static.
     */
    public static final PauseHandler instance = new PauseHandler();

    @Override
    public final void onPause() {
        // Only reads the fragment's static state; nothing else happens on pause.
        int state = FacebookFragment.DEFAULT_STATE;
    }
}
