/*
 * Stateless click listener with an empty onClick, shared through one static instance, so a tapped
 * view runs no code.
 */
package app.listeners;

import android.view.View;

public final class PasswordPlaceholderClickListener implements View.OnClickListener {
    public static final PasswordPlaceholderClickListener instance = new PasswordPlaceholderClickListener();
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
