/*
 * Holds the name text, round avatar image and clickable container of one tray row. They are found
 * once by id when the row is created, so TrayAdapter can bind and wire them directly.
 */
package app.status.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View holder for a story preview.
 */
public class TrayViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout storyLayout;
    public final CircleImageView avatarView;
    public final TextView nameText;

    public TrayViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.real_name);
        avatarView = itemView.findViewById(R.id.story_icon);
        storyLayout = itemView.findViewById(R.id.RLStoryLayout);

    }

}
