package app.status.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * callback with no actions
 */
public final class StartOrResumeNoOpListener implements OnStartOrResumeListener {
    /**
     * Shared instance. onStartOrResume() is empty, so these events are ignored.
     */
    public static final StartOrResumeNoOpListener instance = new StartOrResumeNoOpListener();

    @Override
    public final void onStartOrResume() {
    }
}
