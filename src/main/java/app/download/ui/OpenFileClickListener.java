/*
 * Opens the fragment's previewPath in a viewer on click: paths containing ".mp4" go to
 * Video_Play_Activity, all others to ViewImage_Activity. An empty previewPath does nothing, and a
 * path whose file no longer exists shows a short toast instead of opening anything.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.activities.Video_Play_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;

import java.io.File;

public final class OpenFileClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        DownloadFragment fragment = this.fragment;
        if (!fragment.previewPath.equals("")) {
            if (new File(fragment.previewPath).exists()) {
                Intent intent;
                String key = "path";
                String value;
                // This is a substring test, not an extension check, so "a.mp4.jpg" also counts as
                // video. Videos get one "path" extra; images get "path" plus "check" set to "wp"
                // through the shared putExtra below.
                if (fragment.previewPath.contains(".mp4")) {
                    intent = new Intent(fragment.context, Video_Play_Activity.class);
                    value = fragment.previewPath;
                } else {
                    intent = new Intent(fragment.context, ViewImage_Activity.class);
                    intent.putExtra("path", fragment.previewPath);
                    key = "check";
                    value = "wp";
                }
                intent.putExtra(key, value);
                fragment.startActivity(intent);
                return;
            }
            // Reached only when previewPath is non-empty but the file is gone from disk.
            Context context = fragment.context;
            Toast.makeText(context, "Data deleted.", Toast.LENGTH_SHORT).show();
        }
    }

    public OpenFileClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }
}
