package app.download.ui;

import app.download.callback.VoidCallback;

/**
 * Stateless callback whose onTrigger only reads a static, so one shared instance serves all.
 */
public final class NoopActionListener implements VoidCallback {
    public static final NoopActionListener instance = new NoopActionListener();

    @Override
    public final void onTrigger() {
        // Only reads the fragment's static mode; nothing else is done.
        int mode = StatusFragment.MODE;
    }
}
