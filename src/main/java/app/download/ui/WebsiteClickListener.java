package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dismisses DownloadFragment's website dialog, then opens the link with ACTION_VIEW in whatever app
 * handles it.
 */
public final class WebsiteClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public WebsiteClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadFragment fragment = this.fragment;
        fragment.loginSheet.dismiss();
        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://site.example/home")));
    }
}
