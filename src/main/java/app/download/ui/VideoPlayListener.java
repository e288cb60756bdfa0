/*
 * Plays a video chosen from the options dialog. It closes the dialog, decodes the URL the same way
 * the download listeners do, and stores the derived file name and the source tag fb in
 * DownloaderUtils statics. It then opens Video_Play_Activity with the URL in the path extra.
 */
package app.download.ui;

import org.apache.commons.lang3.StringUtils;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Video_Play_Activity;

import app.DownloaderUtils;

public final class VideoPlayListener implements View.OnClickListener {
    public final FacebookFragment fragment;
    public final String url;

    public VideoPlayListener(FacebookFragment f, String mediaUrl) {
        this.fragment = f;
        this.url = mediaUrl;
    }

    @Override
    public final void onClick(View view) {
        FacebookFragment f = this.fragment;
        String mediaUrl = this.url;
        f.videoOptionsDialog.dismiss();
        if (!mediaUrl.contains("fb.watch")) {
            mediaUrl = mediaUrl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        }
        // Both statics are set before the activity starts. For a/b/clip.mp4?x=1, the stored name
        // is clip.mp4.
        DownloaderUtils.currentFileName = StringUtils.substringAfterLast(StringUtils.substringBefore(mediaUrl, "?"), "/");
        DownloaderUtils.currentSource = "fb";
        Intent play_intent = new Intent(f.context, Video_Play_Activity.class);
        play_intent.putExtra("path", mediaUrl);
        f.context.startActivity(play_intent);
    }
}
