/*
 * Download button of the video player. It builds the target file from the static
 * DownloaderUtils.currentSource and currentFileName and shows "Already downloaded" if that file
 * exists. Otherwise it passes the URL, folder and name to the activity's downloadVideo. A
 * currentSource of "fb" selects the facebookSaver folder, and any other value selects the
 * instaSaver folder. A null currentFileName gives "Something went wrong" instead.
 */
package app.ui.listeners3;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.DownloaderUtils;
import com.daltenia.hide.photo.videolock.downloader.activities.Video_Play_Activity;

import java.io.File;
import java.util.Objects;

public final class VideoDownloadClickListener implements View.OnClickListener {
    public final Video_Play_Activity activity;
    public final String url;

    public VideoDownloadClickListener(Video_Play_Activity video_Play_Activity, String videoUrl) {
        this.activity = video_Play_Activity;
        this.url = videoUrl;
    }

    public final void onClick(View view) {
        Video_Play_Activity video_Play_Activity = this.activity;
        String videoUrl = this.url;
        Objects.requireNonNull(video_Play_Activity);
        String message;
        if (DownloaderUtils.currentFileName != null) {
            // The path strings end with a slash, so appending the name places the file inside the
            // folder; for example instaSaverPath + "a.mp4" gives .../Insta_Saver/a.mp4.
            File file = new File(("fb".equals(DownloaderUtils.currentSource) ? DownloaderUtils.facebookSaverPath : DownloaderUtils.instaSaverPath) + DownloaderUtils.currentFileName);
            if (file.exists()) {
                message = "Already downloaded";
            } else {
                try {
                    // Unlike the existence check above, this call needs a non-null currentSource.
                    // An exception from it or from downloadVideo is printed, and no toast is
                    // shown.
                    if (DownloaderUtils.currentSource.equals("fb")) {
                        // The folder is passed without a trailing slash, so downloadVideo receives
                        // the folder and the file name separately.
                        video_Play_Activity.downloadVideo(videoUrl, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver", DownloaderUtils.currentFileName);
                    } else {
                        video_Play_Activity.downloadVideo(videoUrl, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver", DownloaderUtils.currentFileName);
                    }
                    // Returning here skips the toast at the end, which is reached only in the
                    // "Already downloaded" and "Something went wrong" cases.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } else {
            message = "Something went wrong";
        }
        Toast.makeText(video_Play_Activity, message, Toast.LENGTH_SHORT).show();
    }
}
