/*
 * Empty start-or-resume callback for the download library. INSTANCE is one shared object for any
 * place that requires such a listener.
 */
package app.ui.listeners3;

import com.downloader.OnStartOrResumeListener;


/** Listener that does nothing. */
public final class ViewImageNoopListener implements OnStartOrResumeListener {
    public static final ViewImageNoopListener INSTANCE = new ViewImageNoopListener();

    @Override
    public void onStartOrResume() {
    }
}
