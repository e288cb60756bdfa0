/*
 * Shares an already downloaded story file through the system share sheet. The file name is rebuilt
 * from the item the same way StoryDownloadClickListener names it: story_<id>.mp4 for media type 2,
 * otherwise story_<id>.png, inside DownloaderUtils.instaSaverPath. The file is wrapped in a
 * FileProvider content URI, and its MIME type is looked up from the same path as a string. Any
 * exception along the way is caught and only printed.
 */
package app.status.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.DownloaderUtils;

import com.daltenia.hide.photo.videolock.downloader.model.story.Item_Model;

import java.io.File;
import java.util.Objects;

/**
 * click actor for share story button.
 */
public final class StoryShareClickListener implements View.OnClickListener {

    public final StoryAdapter host;
    public final Item_Model item;

    public StoryShareClickListener(StoryAdapter storyAdapter, Item_Model item) {
        this.host = storyAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StoryAdapter storyAdapter = this.host;
        Item_Model item = this.item;
        Objects.requireNonNull(storyAdapter);
        try {
            File file;
            String mimeType;
            // Media type 2 means video, as in the download listener. Both branches must keep that
            // file name pattern, or sharing points at a name that was never written.
            if (item.getMedia_type() == 2) {
                StringBuilder sb = new StringBuilder("story_");
                sb.append(item.getId());
                sb.append(".mp4");
                file = new File(DownloaderUtils.instaSaverPath, sb.toString());
                // The MIME lookup gets a joined string rather than the File, so "/" is inserted by
                // hand here, while new File(dir, name) above adds the separator itself.
                StringBuilder sb2 = new StringBuilder(DownloaderUtils.instaSaverPath + "/story_");
                sb2.append(item.getId());
                sb2.append(".mp4");
                mimeType = DownloaderUtils.getMimeType(sb2.toString());
            } else {
                StringBuilder sb3 = new StringBuilder("story_");
                sb3.append(item.getId());
                sb3.append(".png");
                file = new File(DownloaderUtils.instaSaverPath, sb3.toString());
                StringBuilder sb4 = new StringBuilder(DownloaderUtils.instaSaverPath + "/story_");
                sb4.append(item.getId());
                sb4.append(".png");
                mimeType = DownloaderUtils.getMimeType(sb4.toString());
            }
            Uri uriForFile = FileProvider.getUriForFile(storyAdapter.context, storyAdapter.context.getPackageName() + ".provider", file);
            // ACTION_SEND with EXTRA_STREAM carries the URI, and createChooser makes the user pick
            // the target app each time.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            intent.setType(mimeType);
            storyAdapter.context.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            // The user sees no message on failure, only the printed stack trace.
            e.printStackTrace();
        }
    }
}
