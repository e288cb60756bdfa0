/*
 * Shares the file at a fixed position of an InstaDownloadAdapter through a chooser. It sends a
 * FileProvider content URI with the MIME type from DownloaderUtils.getMimeType.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.DownloaderUtils;

import java.io.File;

public final class VideoShareListener implements View.OnClickListener {
    public final InstaDownloadAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        InstaDownloadAdapter adapter = this.adapter;
        int i = this.position;
        try {
            // An empty list does nothing. An index past the end, or a file outside the provider's
            // roots, throws, and the exception is caught and printed below, so the tap then has no
            // effect.
            if (adapter.paths.size() != 0) {
                String mimeType = DownloaderUtils.getMimeType(adapter.paths.get(i));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(mimeType);
                intent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(adapter.context,
                                adapter.context.getPackageName() + ".provider", new File(adapter.paths.get(i))));
                adapter.context.startActivity(Intent.createChooser(intent, "Share Video!"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VideoShareListener(InstaDownloadAdapter downloaderAdapter, int i) {
        this.adapter = downloaderAdapter;
        this.position = i;
    }
}
