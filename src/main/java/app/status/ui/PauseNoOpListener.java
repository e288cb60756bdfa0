package app.status.ui;

/**
 * pause callback with no actions
 */
public final class PauseNoOpListener implements h.f.c {
    /**
     * Shared instance whose onPause does nothing.
     */
    public static final PauseNoOpListener instance = new PauseNoOpListener();

    @Override
    public final void onPause() {
    }
}
