package app.ui.listeners3;

import h.f.e;

/** Listener that does nothing. */
public final class ViewImageNoopListener implements e {
    /**
     * This is stateless, so one shared instance serves every caller.
     */
    public static final ViewImageNoopListener INSTANCE = new ViewImageNoopListener();

    @Override
    public void a() {
    }
}
