package app.status.ui;

/**
 * callback with no actions
 */
public final class ProgressNoOpListener implements h.f.e {
    /**
     * Shared instance. a() is empty, so these events are ignored.
     */
    public static final ProgressNoOpListener instance = new ProgressNoOpListener();

    @Override
    public final void a() {
    }
}
