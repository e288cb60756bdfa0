/*
 * Stateless no-op click listener shared through one static instance; attaching it makes a view
 * clickable while taps do nothing.
 */
package app.listeners;

import android.view.View;

public final class PasswordPlaceholderCheckListener implements View.OnClickListener {
    public static final PasswordPlaceholderCheckListener instance = new PasswordPlaceholderCheckListener();
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
