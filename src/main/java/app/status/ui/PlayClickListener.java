/*
 * Opens the media at a fixed position of a PreviewPagerAdapter. Paths containing "mp4" start
 * Video_Play_Activity with the path as an extra, paths containing "mp3" go to an audio viewer
 * through a FileProvider URI, and other paths do nothing.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.daltenia.hide.photo.videolock.downloader.activities.Video_Play_Activity;

import java.io.File;

public final class PlayClickListener implements View.OnClickListener {
    public final PreviewPagerAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        PreviewPagerAdapter adapter = this.adapter;
        int i = this.position;
        Intent intent;
        // The mp4 test comes first, so a path containing both "mp4" and "mp3" opens as video.
        if (adapter.paths.get(i).contains("mp4")) {
            if (adapter.paths.size() == 0) {

                return;
            }
            Intent intent2 = new Intent(adapter.context, Video_Play_Activity.class);
            intent2.putExtra("path", adapter.paths.get(i));
            intent = intent2;
        } else if (adapter.paths.get(i).contains("mp3")) {
            if (adapter.paths.size() == 0) {

                return;
            }
            Intent intent3 = new Intent();
            intent3.setAction(Intent.ACTION_VIEW);

            File file = new File(adapter.paths.get(i));
            // The authority is the package name plus ".provider"; getUriForFile throws
            // IllegalArgumentException if the file lies outside the paths that provider declares.
            intent3.setDataAndType(FileProvider.getUriForFile(adapter.context,
                    adapter.context.getPackageName() + ".provider", file), "audio/*");
            // Lets the receiving app read the FileProvider URI.
            intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent = intent3;
        } else {
            return;
        }
        adapter.context.startActivity(intent);
    }

    public PlayClickListener(PreviewPagerAdapter bestPhotosAdapter, int i) {
        this.adapter = bestPhotosAdapter;
        this.position = i;
    }
}
