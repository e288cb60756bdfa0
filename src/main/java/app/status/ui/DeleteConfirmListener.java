/*
 * Deletes the saved copy of a story once the user confirms, then resets the row to its download
 * state and asks the adapter to rebind all rows.
 */
package app.status.ui;

import android.content.DialogInterface;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.model.story.Item_Model;

import java.io.File;
import java.util.Objects;

import app.DownloaderUtils;
import app.ads.UiHelper;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final StoryAdapter adapter;
    public final Item_Model item;
    public final StoryViewHolder holder;

    public DeleteConfirmListener(StoryAdapter adapter, Item_Model item, StoryViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StoryAdapter adapter = this.adapter;
        Item_Model item = this.item;
        StoryViewHolder holder = this.holder;
        Objects.requireNonNull(adapter);
        File file;
        // Media type 2 is looked up as a .mp4 and every other type as a .png, both under
        // DownloaderUtils.instaSaverPath with a story_ prefix.
        if (item.getMedia_type() == 2) {
            file = new File(DownloaderUtils.instaSaverPath, UiHelper.appendModelId(item, new StringBuilder("story_"), ".mp4"));
        } else {
            file = new File(DownloaderUtils.instaSaverPath, UiHelper.appendModelId(item, new StringBuilder("story_"), ".png"));
        }
        // If the file exists but delete returns false, nothing changes and the row keeps showing
        // its saved state.
        if (file.exists() && !file.delete()) {
            return;
        }

        // The row is reset when the file was absent or is deleted.
        // notifyDataSetChanged then rebinds every row from the files on disk.
        holder.downloadShowLayout.setVisibility(View.GONE);
        holder.downloadText.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
