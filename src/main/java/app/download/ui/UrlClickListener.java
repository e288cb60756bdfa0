/*
 * Fetch button handler that validates the text in the URL field. It shows separate toasts for
 * empty input and for text that Patterns.WEB_URL rejects, and otherwise starts a new fetch.
 */
package app.download.ui;

import android.util.Patterns;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;

import app.DownloaderUtils;

public final class UrlClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;

    public UrlClickListener(FacebookFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        FacebookFragment f = this.fragment;
        String url = f.urlInput.getText().toString();
        if (url.equals("")) {
            DownloaderUtils.showToast(f.context, f.getResources().getString(R.string.enter_url));
        } else if (Patterns.WEB_URL.matcher(url).matches()) {
            // Clearing isDownloading lets the "Already downloaded" toast in the download listeners
            // show again during this fetch.
            DownloaderUtils.isDownloading = false;
            f.lastImageUrl = "";
            f.lastVideoUrl = "";
            f.startFetch();
        } else {
            DownloaderUtils.showToast(f.context, f.getResources().getString(R.string.enter_valid_url));
        }
    }
}
