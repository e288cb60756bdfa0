/*
 * Shared failure callback for Play Core tasks: it reads the exception's message and does nothing
 * else with it.
 */
package app.listeners;

import com.google.android.play.core.tasks.OnFailureListener;

public final class AdLoadFailureListener implements OnFailureListener {
    public static final AdLoadFailureListener instance = new AdLoadFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        exc.getMessage();
    }
}
