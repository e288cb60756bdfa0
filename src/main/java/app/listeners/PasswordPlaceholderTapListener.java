/*
 * Stateless click listener whose onClick is empty; the one static instance serves any view needing
 * an inert tap.
 */
package app.listeners;

import android.view.View;

public final class PasswordPlaceholderTapListener implements View.OnClickListener {
    public static final PasswordPlaceholderTapListener instance = new PasswordPlaceholderTapListener();
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
