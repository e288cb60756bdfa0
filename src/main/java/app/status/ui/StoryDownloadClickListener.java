/*
 * Starts the download of one story item when its button is tapped, but only after the adapter
 * reports a network connection. A video item (media type 2) uses the first video version URL and
 * is saved as story_<id>.mp4. Any other item uses the first image candidate URL and is saved as
 * story_<id>.png. Both go to DownloaderUtils.instaSaverPath, passed with the holder's download
 * layout and text to StoryAdapter.downloadStory.
 */
package app.status.ui;

import android.view.View;
import android.widget.Toast;

import app.DownloaderUtils;

import com.daltenia.hide.photo.videolock.downloader.model.story.Candidates_Model;
import com.daltenia.hide.photo.videolock.downloader.model.story.Item_Model;
import com.daltenia.hide.photo.videolock.downloader.model.story.ModelVideoVersion;

/**
 * click actor for download story button.
 */
public final class StoryDownloadClickListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final Item_Model item;
    public final StoryViewHolder holder;

    public StoryDownloadClickListener(StoryAdapter adapter, Item_Model item, StoryViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.isNetworkAvailable()) {
            // Only media type 2 counts as video, and every other value takes the image path below.
            if (item.getMedia_type() == 2) {
                // Index 0 requires a non-empty version list. The name story_<id>.mp4 is the one
                // StoryShareClickListener rebuilds when sharing.
                String str = ((ModelVideoVersion) this.item.getVideo_versions().get(0)).getUrl();
                String instaSaverPath2 = DownloaderUtils.instaSaverPath;
                StringBuilder sb = new StringBuilder("story_");
                sb.append(this.item.getId());
                sb.append(".mp4");
                adapter.downloadStory(str, instaSaverPath2, sb.toString(), this.holder.downloadShowLayout, this.holder.downloadText);
                return;
            }
            String url = ((Candidates_Model) this.item.getImage_versions2().getCandidates().get(0)).getUrl();
            String instaSaverPath = DownloaderUtils.instaSaverPath;
            StringBuilder sb2 = new StringBuilder("story_");
            sb2.append(this.item.getId());
            sb2.append(".png");
            adapter.downloadStory(url, instaSaverPath, sb2.toString(), this.holder.downloadShowLayout, this.holder.downloadText);
        } else {
            // Without a network, nothing is downloaded and only a short toast appears.
            Toast.makeText(this.adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
}
