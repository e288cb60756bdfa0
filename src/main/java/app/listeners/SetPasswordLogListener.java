/*
 * Click handler with an empty body, shared as one static instance; tapping its view does nothing.
 */
package app.listeners;

import android.view.View;

public final class SetPasswordLogListener implements View.OnClickListener {
    public static final SetPasswordLogListener instance = new SetPasswordLogListener();

    @Override
    public final void onClick(View view) {
    }
}
