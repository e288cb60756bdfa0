/*
 * On click, clears the DownloadFragment's URL field and refills it from shareText only when that
 * text contains instagram.com.
 */
package app.download.ui;

import android.text.TextUtils;
import android.view.View;

public final class PasteInstagramLinkListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public PasteInstagramLinkListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment owner = this.fragment;

        try {
            owner.urlInput.setText("");
            // TextUtils.isEmpty covers both null and empty text, so either leaves the field blank
            // without an exception.
            if (!TextUtils.isEmpty(owner.shareText) && owner.shareText.contains("instagram.com")) {
                owner.urlInput.setText(owner.shareText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
