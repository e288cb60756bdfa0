/*
 * Click listener with an empty body, shared as one static instance because it holds no state and
 * does nothing.
 */
package app.listeners;

import android.view.View;

public final class PasswordPlaceholderViewListener implements View.OnClickListener {
    public static final PasswordPlaceholderViewListener instance = new PasswordPlaceholderViewListener();
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
