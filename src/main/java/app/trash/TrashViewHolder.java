/*
 * Holds the four views of one trash row, looked up once from the inflated row layout so
 * TrashAdapter can rebind them without calling findViewById again.
 */
package app.trash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;

public class TrashViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public ImageView thumbView;
    public ImageView actionIcon;
    public ImageView popupButton;


    public TrashViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.name_hide);
        this.thumbView = itemView.findViewById(R.id.photo_theme);
        this.actionIcon = itemView.findViewById(R.id.imgbutton);
        this.popupButton = itemView.findViewById(R.id.popup);
    }
}
