/*
 * Opens a story when its row is tapped, choosing the viewer by media type and the source by
 * whether the file is saved. A saved story opens from its local path. An unsaved one streams from
 * its first remote url, but only when a network is available, and DownloaderUtils.currentFileName
 * (and, for video, currentSource) is set before launching. With no saved file and no network,
 * every branch falls through to a toast.
 */
package app.status.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.activities.Video_Play_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.story.Candidates_Model;
import com.daltenia.hide.photo.videolock.downloader.model.story.Item_Model;
import com.daltenia.hide.photo.videolock.downloader.model.story.ModelVideoVersion;

import java.io.File;
import java.util.Objects;

import app.DownloaderUtils;
import app.ads.UiHelper;

public final class StoryItemClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final Item_Model item;

    public StoryItemClickListener(StoryAdapter storyAdapter, Item_Model item_Model) {
        this.adapter = storyAdapter;
        this.item = item_Model;
    }

    @Override
    public final void onClick(View view) {
        StoryAdapter adapter = this.adapter;
        Item_Model item = this.item;
        Objects.requireNonNull(adapter);
        Intent intent;
        String path;
        // Any media type other than 2 is handled as a picture and opened in ViewImage_Activity.
        if (item.getMedia_type() != 2) {
            path = DownloaderUtils.instaSaverPath;
            // The existence check and the launched path are built separately: one from a relative
            // name, the other by joining the folder with /story_.
            if (!(new File(path, UiHelper.appendModelId(item, new StringBuilder("story_"), ".png"))).exists()) {
                // not saved yet: stream from the remote url
                if (adapter.isNetworkAvailable()) {
                    // Shared static state is set before the activity starts, holding the same name
                    // the existence check used.
                    DownloaderUtils.currentFileName = UiHelper.appendModelId(item, new StringBuilder("story_"), ".png");
                    intent = new Intent(adapter.context, ViewImage_Activity.class);
                    intent.putExtra("path", ((Candidates_Model) item.getImage_versions2().getCandidates().get(0)).getUrl());
                    // The check extra set to insta is sent on both picture branches, remote and
                    // local.
                    intent.putExtra("check", "insta");
                    adapter.context.startActivity(intent);
                    return;
                }
            } else {
                intent = new Intent(adapter.context, ViewImage_Activity.class);
                path = UiHelper.appendModelId(item, UiHelper.concatToBuilder(path, "/story_"), ".png");
                intent.putExtra("path", path);
                intent.putExtra("check", "insta");
                adapter.context.startActivity(intent);
                return;
            }
        } else {
            path = DownloaderUtils.instaSaverPath;
            if (!(new File(path, UiHelper.appendModelId(item, new StringBuilder("story_"), ".mp4"))).exists()) {
                // not saved yet: stream from the remote url
                if (adapter.isNetworkAvailable()) {
                    DownloaderUtils.currentFileName = UiHelper.appendModelId(item, new StringBuilder("story_"), ".mp4");
                    // Only the remote video branch sets currentSource; the local branch leaves
                    // whatever value it already held.
                    DownloaderUtils.currentSource = "insta";
                    intent = new Intent(adapter.context, Video_Play_Activity.class);
                    intent.putExtra("path", ((ModelVideoVersion) item.getVideo_versions().get(0)).getUrl());
                    adapter.context.startActivity(intent);
                    return;
                }
            } else {
                intent = new Intent(adapter.context, Video_Play_Activity.class);
                path = UiHelper.appendModelId(item, UiHelper.concatToBuilder(path, "/story_"), ".mp4");
                intent.putExtra("path", path);
                adapter.context.startActivity(intent);
                return;
            }
        }
        // Reached only when the file is missing and isNetworkAvailable returned false, because
        // every other branch returns after starting an activity.
        Toast.makeText(adapter.context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
    }
}
