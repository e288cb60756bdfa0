/*
 * Dialog button handler that cancels the WebView HTTP authentication request it was built with, so
 * no credentials are sent for that request.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

public final class WebAuthCancelListener implements DialogInterface.OnClickListener {
    public final HttpAuthHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HttpAuthHandler httpAuthHandler = handler;
        httpAuthHandler.cancel();
    }

    public WebAuthCancelListener(HttpAuthHandler httpAuthHandler) {
        this.handler = httpAuthHandler;
    }
}
