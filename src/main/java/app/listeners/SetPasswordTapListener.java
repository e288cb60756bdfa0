/*
 * Click handler with an empty body, shared as one static instance; tapping its view does nothing.
 */
package app.listeners;

import android.view.View;

public final class SetPasswordTapListener implements View.OnClickListener {
    public static final SetPasswordTapListener instance = new SetPasswordTapListener();

    @Override
    public final void onClick(View view) {
    }
}
