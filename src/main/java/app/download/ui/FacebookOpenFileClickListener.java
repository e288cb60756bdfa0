/*
 * Opens the FacebookFragment's currentFilePath on click, choosing the target by a substring of the
 * path. Paths containing .mp4 go to Video_Play_Activity, and paths containing .mp3 go to any app
 * that handles an audio VIEW intent through a FileProvider URI. Every other path goes to
 * ViewImage_Activity. An empty path does nothing, and a path whose file no longer exists shows a
 * toast instead.
 */
package app.download.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.daltenia.hide.photo.videolock.downloader.activities.Video_Play_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;

import java.io.File;

public final class FacebookOpenFileClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;

    public FacebookOpenFileClickListener(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FacebookFragment owner = this.fragment;
        if (!owner.currentFilePath.equals("")) {
            if (new File(owner.currentFilePath).exists()) {
                Intent intent;
                // This uses contains rather than endsWith, so a name such as clip.mp4.jpg also
                // takes the video branch.
                if (owner.currentFilePath.contains(".mp4")) {
                    intent = new Intent(owner.context, Video_Play_Activity.class);
                    intent.putExtra("path", owner.currentFilePath);
                } else {
                    if (owner.currentFilePath.contains(".mp3")) {
                        intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        File file = new File(owner.currentFilePath);
                        // The authority is the package name plus ".provider"; getUriForFile throws
                        // if no FileProvider with that authority covers the file, and nothing here
                        // catches it.
                        Uri uri = FileProvider.getUriForFile(owner.context, owner.getActivity().getPackageName() + ".provider", file);
                        intent.setDataAndType(uri, "audio/*");
                        // Lets the receiving app read that URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent = new Intent(owner.context, ViewImage_Activity.class);
                        intent.putExtra("path", owner.currentFilePath);
                        // The image viewer receives the path together with the "check" extra.
                        intent.putExtra("check", "wp");
                    }
                }

                // Started from the fragment, so the fragment must still be attached.
                owner.startActivity(intent);
            } else {
                Toast.makeText(owner.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
