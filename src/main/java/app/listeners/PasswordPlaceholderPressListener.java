/*
 * Shared no-op click listener: its single static instance can be attached to any view whose taps
 * should have no effect.
 */
package app.listeners;

import android.view.View;

public final class PasswordPlaceholderPressListener implements View.OnClickListener {
    public static final PasswordPlaceholderPressListener instance = new PasswordPlaceholderPressListener();
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
