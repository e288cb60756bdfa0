/*
 * Dialog button handler for the browser with an empty body, shared as one static instance.
 */
package app.listeners;

import android.content.DialogInterface;

public final class WebBrowserPromptListener implements DialogInterface.OnClickListener {
    public static final WebBrowserPromptListener instance = new WebBrowserPromptListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
