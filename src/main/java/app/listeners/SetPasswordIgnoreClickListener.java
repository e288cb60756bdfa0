/*
 * Click handler that does nothing, shared as one stateless instance for any view.
 */
package app.listeners;

import android.view.View;

public final class SetPasswordIgnoreClickListener implements View.OnClickListener {
    public static final SetPasswordIgnoreClickListener INSTANCE = new SetPasswordIgnoreClickListener();

    @Override
    public final void onClick(View v) {
    }
}
