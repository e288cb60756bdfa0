package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dismisses InstaFragment's website dialog, then opens the link with ACTION_VIEW in whatever app
 * handles it.
 */
public final class WebsiteClickListener implements View.OnClickListener {
    public final InstaFragment fragment;

    public WebsiteClickListener(InstaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstaFragment fragment = this.fragment;
        fragment.websiteDialog.dismiss();
        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://site.example/home")));
    }
}
