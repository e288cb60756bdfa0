/*
 * Dialog button handler for the browser with an empty body, shared as one static instance.
 */
package app.listeners;

import android.content.DialogInterface;

public final class WebBrowserDismissListener implements DialogInterface.OnClickListener {
    public static final WebBrowserDismissListener instance = new WebBrowserDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
