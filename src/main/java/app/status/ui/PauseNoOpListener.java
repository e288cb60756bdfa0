/*
 * Provides one stateless, shared OnPauseListener so download requests can register a pause
 * callback that ignores the event.
 */
package app.status.ui;

import com.downloader.OnPauseListener;

/**
 * pause callback with no actions
 */
public final class PauseNoOpListener implements OnPauseListener {
    public static final PauseNoOpListener instance = new PauseNoOpListener();

    @Override
    public final void onPause() {
    }
}
