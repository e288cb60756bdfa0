/*
 * Fills a RecyclerView with one row per tray, showing the user's full name and a Glide-loaded
 * profile picture, and wires each row to TrayUserClickListener. The tray list and ViewHolderRef
 * are kept as fields so that listener can reach the tapped tray and the fragment behind the
 * reference.
 */
package app.status.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.model.story.Tray_Model;

import app.download.ui.ViewHolderRef;

import java.util.ArrayList;

public class TrayAdapter extends RecyclerView.Adapter {

    public final ViewHolderRef storyCallback;
    public final Context context;
    public final ArrayList<Tray_Model> trays;

    public TrayAdapter(Context context2, ArrayList<Tray_Model> arrayList,ViewHolderRef viewHolderRef) {
            this.context = context2;
            this.trays = arrayList;
            this.storyCallback=viewHolderRef;
    }

    @Override
    public int getItemCount() {
        ArrayList<Tray_Model> arrayList = this.trays;
        // A null list is reported as zero items, so no row is ever bound against it.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrayViewHolder viewHolder = (TrayViewHolder) holder;
        viewHolder.nameText.setText(trays.get(position).getUser().getFull_name());
        // thumbnail(0.2f) first shows a copy at 20% of the full size while the full image loads.
        Glide.with(context).load(trays.get(position).getUser().getProfile_pic_url()).thumbnail(0.2f).into(viewHolder.avatarView);
        // A new listener is made on each bind so it captures the position of this row.
        viewHolder.storyLayout.setOnClickListener(new TrayUserClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
        return new TrayViewHolder(view);
    }
}
