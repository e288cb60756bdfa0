/*
 * Runnable that checks the clipboard. When the clip's text contains instagram.com, it puts that
 * text into the fragment's URL field and may start a download. Any exception, such as an empty
 * clip, is printed and ends the check.
 */
package app.download.ui;

import android.content.ClipData;
import android.text.TextUtils;

public final class InstagramClipboardCheckTask implements java.lang.Runnable {
    public final DownloadFragment fragment;

    public InstagramClipboardCheckTask(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadFragment fragment = this.fragment;
        try {
            if (fragment.clipboard.hasPrimaryClip()) {
                ClipData clip = fragment.clipboard.getPrimaryClip();
                if (clip.getDescription().hasMimeType("text/plain")) {
                    fragment.shareText = clip.getItemAt(0).getText().toString();
                }
                // coerceToText also handles clips that are not plain text, and its result is the
                // value the checks below use.
                fragment.shareText = clip.getItemAt(0).coerceToText(fragment.context).toString();
                CharSequence charSequence = fragment.shareText;
                if (!TextUtils.isEmpty(charSequence) && fragment.shareText.contains("instagram.com")) {
                    fragment.urlInput.setText(fragment.shareText);
                    // A link equal to the one stored under link_insta, ignoring case and
                    // surrounding spaces, is only shown and not downloaded again.
                    if (!fragment.prefs.getString("link_insta", "").equalsIgnoreCase(fragment.urlInput.getText().toString().trim())) {
                        fragment.downloadFromUrl();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
