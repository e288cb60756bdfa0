/*
 * Reads the primary clipboard item and, when its text contains "facebook.com" or "fb.watch",
 * copies it into the owner fragment's URL field and starts a fetch. The fragment's clipboard
 * manager, context, lastUrl and urlInput are read and written directly, so they must be set before
 * this runs.
 */
package app.download.ui;

import android.content.ClipData;
import android.text.TextUtils;

public final class ClipboardCheckTask implements Runnable {
    public final FacebookFragment owner;

    @Override
    public final void run() {
        FacebookFragment ownerFrag = this.owner;
        try {
            if (ownerFrag.clipboardManager.hasPrimaryClip()) {
                ClipData clipData = ownerFrag.clipboardManager.getPrimaryClip();
                if (ownerFrag.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ownerFrag.lastUrl = clipData.getItemAt(0).getText().toString();
                }
                // coerceToText also turns non-text items into text, so lastUrl ends up with this
                // value whatever the MIME check above found.
                ownerFrag.lastUrl = clipData.getItemAt(0).coerceToText(ownerFrag.context).toString();
                if (!TextUtils.isEmpty(ownerFrag.lastUrl) && (ownerFrag.lastUrl.contains("facebook.com") || ownerFrag.lastUrl.contains("fb.watch"))) {
                    ownerFrag.urlInput.setText(ownerFrag.lastUrl);
                    ownerFrag.startFetch();
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a null item text, is printed and swallowed, and no fetch
            // starts.
            ex.printStackTrace();
        }
    }

    public ClipboardCheckTask(FacebookFragment owner) {
        this.owner = owner;
    }
}
