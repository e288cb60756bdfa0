/*
 * Shares the file at the fragment's previewPath through the system chooser. The file is wrapped in
 * a FileProvider content URI whose authority is the package name plus ".provider". The MIME type
 * comes from DownloaderUtils.
 */
package app.download.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.DownloaderUtils;

import java.io.File;
import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public ShareClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        try {
            // An empty previewPath makes the click do nothing. A path whose file no longer exists
            // shows a toast instead.
            if (!fragment.previewPath.equals("")) {
                if (new File(fragment.previewPath).exists()) {
                    String mimeType = DownloaderUtils.getMimeType(fragment.previewPath);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(mimeType);

                    File file = new File(fragment.previewPath);
                    // If the authority matches no provider declared for the app, getUriForFile
                    // throws IllegalArgumentException, which the catch below prints.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(fragment.context, fragment.context.getPackageName() + ".provider", file));
                    fragment.startActivity(Intent.createChooser(intent, "Share via"));
                } else {
                    Toast.makeText(fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any failure only prints a stack trace; the user sees no message.
            e.printStackTrace();
        }
    }
}
