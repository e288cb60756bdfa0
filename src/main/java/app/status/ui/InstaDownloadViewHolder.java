/*
 * Caches the four image views of an insta_download_item row so binding does not search the layout
 * each time.
 */
package app.status.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;

public class InstaDownloadViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imgInsta;
    public final ImageView deleteBtn;
    public final ImageView shareBtn;
    public final ImageView playBtn;

    public InstaDownloadViewHolder(@NonNull View itemView) {
        super(itemView);
        this.imgInsta = itemView.findViewById(R.id.imginsta);
        this.deleteBtn = itemView.findViewById(R.id.delete);
        this.shareBtn = itemView.findViewById(R.id.share);
        this.playBtn = itemView.findViewById(R.id.play);
        // The cv_item view is switched to software rendering once, when the holder is created, so
        // it applies to every row this holder is reused for.
        itemView.findViewById(R.id.cv_item).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
