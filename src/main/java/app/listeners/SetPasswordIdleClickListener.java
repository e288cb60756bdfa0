/*
 * Click handler that does nothing, shared as a single stateless instance.
 */
package app.listeners;

import android.view.View;

public final class SetPasswordIdleClickListener implements View.OnClickListener {
    public static final SetPasswordIdleClickListener INSTANCE = new SetPasswordIdleClickListener();

    @Override
    public final void onClick(View v) {
    }
}
