package app.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class SslErrorCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SslErrorHandler sslErrorHandler = handler;
        int i2 = WebBrowserActivity.ZERO;

        sslErrorHandler.cancel();
    }

    public SslErrorCancelListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }
}
