package app.ui.listeners.misc;

import android.view.View;
import android.view.WindowInsets;

/**
 * Lets the lock screen draw under the transparent status bar: the top inset is dropped, the
 * others are kept.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final WindowInsetsListener INSTANCE = new WindowInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsets applied = view.onApplyWindowInsets(insets);
        return applied.replaceSystemWindowInsets(applied.getSystemWindowInsetLeft(), 0,
                applied.getSystemWindowInsetRight(), applied.getSystemWindowInsetBottom());
    }
}
