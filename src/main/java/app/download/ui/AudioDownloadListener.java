/*
 * Handles the audio choice in the fragment's video options dialog. It closes the dialog and turns
 * the media URL into a file name ending in .mp3. It then either reports an existing file or passes
 * the URL and name to downloadMedia with the type "Audio".
 */
package app.download.ui;

import org.apache.commons.lang3.StringUtils;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.DownloaderUtils;
import app.ads.UiHelper;

public final class AudioDownloadListener implements View.OnClickListener {
    public final FacebookFragment fragment;
    public final String url;

    public AudioDownloadListener(FacebookFragment f, String mediaUrl) {
        this.fragment = f;
        this.url = mediaUrl;
    }

    @Override
    public final void onClick(View view) {
        FacebookFragment f = this.fragment;
        String mediaUrl = this.url;
        f.videoOptionsDialog.dismiss();
        // Links that contain fb.watch are left unchanged. Other links have five percent escapes
        // turned back into :, /, ?, = and &, so the splits below see the real separators.
        if (!mediaUrl.contains("fb.watch")) {
            mediaUrl = mediaUrl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        }
        // Example: a/b/clip.mp4?x=1 becomes a/b/clip.mp4, then clip.mp4, then clip.mp3.
        String name = StringUtils.substringAfterLast(StringUtils.substringBefore(mediaUrl, "?"), "/").replace(".mp4", ".mp3");
        if (new File(UiHelper.appendTwoStringsToResult(new StringBuilder(), DownloaderUtils.facebookSaverPath, name)).exists()) {
            // The toast shows only while the shared isDownloading flag is false. Setting the flag
            // makes repeat clicks on an existing file return silently.
            if (!DownloaderUtils.isDownloading) {
                DownloaderUtils.isDownloading = true;
                Toast.makeText(f.getActivity(), "Already downloaded", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        f.downloadMedia(mediaUrl, name, "Audio");
    }
}
