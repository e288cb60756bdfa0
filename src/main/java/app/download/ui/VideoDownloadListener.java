/*
 * Video counterpart of the audio listener. It closes the options dialog and derives the file name
 * from the URL path. It then either reports an existing file or calls downloadMedia with the type
 * "Video".
 */
package app.download.ui;

import org.apache.commons.lang3.StringUtils;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.DownloaderUtils;
import app.ads.UiHelper;

public final class VideoDownloadListener implements View.OnClickListener {
    public final FacebookFragment fragment;
    public final String url;

    public VideoDownloadListener(FacebookFragment f, String mediaUrl) {
        this.fragment = f;
        this.url = mediaUrl;
    }

    @Override
    public final void onClick(View view) {
        FacebookFragment f = this.fragment;
        String mediaUrl = this.url;
        f.videoOptionsDialog.dismiss();
        // Links without fb.watch have :, /, ?, = and & restored from their percent codes before
        // the name is cut out.
        if (!mediaUrl.contains("fb.watch")) {
            mediaUrl = mediaUrl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        }
        // Example: a/b/clip.mp4?x=1 gives clip.mp4, so the name keeps the URL's own extension.
        String name = StringUtils.substringAfterLast(StringUtils.substringBefore(mediaUrl, "?"), "/");
        if (new File(UiHelper.appendTwoStringsToResult(new StringBuilder(), DownloaderUtils.facebookSaverPath, name)).exists()) {
            // The toast shows only while isDownloading is false. Setting the flag stops repeat
            // toasts until UrlClickListener clears it.
            if (!DownloaderUtils.isDownloading) {
                DownloaderUtils.isDownloading = true;
                Toast.makeText(f.getActivity(), "Already downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        f.downloadMedia(mediaUrl, name, "Video");
    }
}
