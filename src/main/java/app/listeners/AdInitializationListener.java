/*
 * Receives the callback fired when mobile ads initialization completes and ignores the reported
 * status entirely.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitializationListener implements OnInitializationCompleteListener {
    /**
     * Stateless, so this one shared instance can be passed wherever the callback is needed.
     */
    public static final AdInitializationListener INSTANCE = new AdInitializationListener();

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
    }
}
