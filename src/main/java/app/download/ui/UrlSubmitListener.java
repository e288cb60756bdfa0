/*
 * Checks the DownloadFragment's URL field on click. Empty text, or text that fails
 * Patterns.WEB_URL, gets a toast. A match resets DownloaderUtils.isCompleted and lastLink and
 * starts downloadFromUrl.
 */
package app.download.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.Patterns;
import android.view.View;

import app.DownloaderUtils;

import com.daltenia.hide.photo.videolock.R;

public final class UrlSubmitListener implements View.OnClickListener {
    public final DownloadFragment mainFragment;

    public UrlSubmitListener(DownloadFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment fragment = this.mainFragment;
        String url = fragment.urlInput.getText().toString();
        Context context;
        Resources resources;
        int stringResId;
        // Both error branches only pick the string resource; the single toast call at the end
        // shows it.
        if (url.equals("")) {
            context = fragment.context;
            resources = fragment.getResources();
            stringResId = R.string.enter_url;
        } else {
            // matches needs the whole text to be a URL, so extra words before or after it fail.
            if (Patterns.WEB_URL.matcher(url).matches()) {
                // The state is reset before downloadFromUrl runs, which then sees an empty
                // lastLink.
                DownloaderUtils.isCompleted = false;
                fragment.lastLink = "";
                fragment.downloadFromUrl();
                // Returning early keeps the success path from showing a toast.
                return;
            }

            context = fragment.context;
            resources = fragment.getResources();
            stringResId = R.string.enter_valid_url;
        }

        DownloaderUtils.showToast(context, resources.getString(stringResId));
    }
}
