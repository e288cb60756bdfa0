/*
 * Holds the four views of an item_file row: icon, title, subtitle and menu button. They are looked
 * up once when the holder is made, so FileListAdapter.onBindViewHolder can set them without more
 * findViewById calls.
 */
package app.filepicker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;

public class FileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public final ImageView menuButton;

    public final TextView subtitle;

    public final TextView title;

    public FileViewHolder(final View view) {
        super(view);
        this.icon = view.findViewById(R.id.itemfileimage);
        this.title = view.findViewById(R.id.itemfiletitle);
        this.subtitle = view.findViewById(R.id.itemfilesubtitle);
        this.menuButton = view.findViewById(R.id.menu);
    }
}
