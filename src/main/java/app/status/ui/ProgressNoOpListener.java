package app.status.ui;

import com.downloader.OnStartOrResumeListener;

/**
 * callback with no actions
 */
public final class ProgressNoOpListener implements OnStartOrResumeListener {
    /**
     * Shared instance. a() is empty, so these events are ignored.
     */
    public static final ProgressNoOpListener instance = new ProgressNoOpListener();

    @Override
    public final void onStartOrResume() {
    }
}
