/*
 * Caches the views of one story row, found once by id from the inflated item view. Binding code
 * and click listeners such as StoryDownloadClickListener reach them directly without repeated
 * lookups.
 */
package app.status.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;

/**
 * View holder for a story.
 */
public class StoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView downloadText;
    public final ImageView pcwIcon;
    public final ImageView playIcon;
    /**
     * StoryDownloadClickListener passes this layout and downloadText to
     * StoryAdapter.downloadStory.
     */
    public final LinearLayout downloadShowLayout;
    public final ImageView shareIcon;
    public final ImageView deleteIcon;

    public StoryViewHolder(View view) {
        super(view);
        downloadText = view.findViewById(R.id.tv_download);
        pcwIcon = view.findViewById(R.id.pcw);
        playIcon = view.findViewById(R.id.iv_play);
        downloadShowLayout = view.findViewById(R.id.ll_download_show);
        shareIcon = view.findViewById(R.id.share);
        deleteIcon = view.findViewById(R.id.delete);

    }
}
