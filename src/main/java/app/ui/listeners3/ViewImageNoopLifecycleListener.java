/*
 * Empty pause callback for the download library. The single shared INSTANCE means callers need not
 * create one.
 */
package app.ui.listeners3;

import com.downloader.OnPauseListener;


/** Pause listener that does nothing. */
public final class ViewImageNoopLifecycleListener implements OnPauseListener {
    public static final ViewImageNoopLifecycleListener INSTANCE = new ViewImageNoopLifecycleListener();

    @Override
    public void onPause() {
    }
}
