package app.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class SslErrorProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SslErrorHandler sslErrorHandler = handler;
        int i2 = WebBrowserActivity.ZERO;

        sslErrorHandler.proceed();
    }

    public SslErrorProceedListener(SslErrorHandler sslErrorHandler) {
        this.handler = sslErrorHandler;
    }
}
