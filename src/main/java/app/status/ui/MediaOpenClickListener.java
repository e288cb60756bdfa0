/*
 * Handles a tap on one page of MediaPagerAdapter, where the path at the stored position decides
 * the action. Paths containing "mp4" go to the adapter's string callback. Paths containing ".mp3"
 * open in an external audio player through a FileProvider content URI, and any other path does
 * nothing.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class MediaOpenClickListener implements View.OnClickListener {
    public final MediaPagerAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MediaPagerAdapter mediaPagerAdapter = this.adapter;
        int i = this.position;

        // This is a substring match, so "mp4" anywhere in the path counts, not only the extension.
        // It is tested before ".mp3".
        if (mediaPagerAdapter.mediaPaths.get(i).contains("mp4")) {
                if (mediaPagerAdapter.mediaPaths.size() != 0) {
                    mediaPagerAdapter.storyCache.onValue(mediaPagerAdapter.mediaPaths.get(i));
                }
        } else if (mediaPagerAdapter.mediaPaths.get(i).contains(".mp3")) {
            if (mediaPagerAdapter.mediaPaths.size() != 0) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                File file = new File(mediaPagerAdapter.mediaPaths.get(i));
                // The authority is the package name plus ".provider" and has to match a
                // FileProvider the app declares, or getUriForFile throws IllegalArgumentException.
                intent.setDataAndType(FileProvider.getUriForFile(mediaPagerAdapter.context, mediaPagerAdapter.context.getPackageName() + ".provider", file), "audio/*");
                // Lets the receiving app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mediaPagerAdapter.context.startActivity(intent);
            }
        }
    }

    public MediaOpenClickListener(MediaPagerAdapter mediaPagerAdapter, int i) {
        this.adapter = mediaPagerAdapter;
        this.position = i;
    }
}
