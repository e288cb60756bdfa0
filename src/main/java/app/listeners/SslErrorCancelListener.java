/*
 * Dialog button handler that cancels the pending WebView SSL error, so the page load with the
 * certificate problem stops instead of continuing.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SslErrorHandler sslErrorHandler = handler;
        sslErrorHandler.cancel();
    }

    public SslErrorCancelListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }
}
