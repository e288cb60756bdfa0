/*
 * On click, shares the FacebookFragment's current file through a system chooser, as a FileProvider
 * content URI typed by DownloaderUtils.getMimeType. An empty path does nothing, a missing file
 * shows a toast, and any exception is printed.
 */
package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.DownloaderUtils;

import java.io.File;

public final class ShareFileClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;

    public ShareFileClickListener(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FacebookFragment owner = this.fragment;

        try {
            if (!owner.currentFilePath.equals("")) {
                if (new File(owner.currentFilePath).exists()) {
                    String mimeType = DownloaderUtils.getMimeType(owner.currentFilePath);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(mimeType);
                    File file = new File(owner.currentFilePath);
                    // The authority is the package name plus ".provider"; if getUriForFile throws,
                    // the catch absorbs it and nothing is shared.
                    Uri uri = FileProvider.getUriForFile(owner.context, owner.context.getPackageName() + ".provider", file);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // The chooser titled "Share via" lets the user pick the receiving app each
                    // time.
                    owner.startActivity(Intent.createChooser(intent, "Share via"));
                } else {
                    Toast.makeText(owner.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
