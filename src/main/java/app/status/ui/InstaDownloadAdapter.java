/*
 * Lists saved media by file path in a RecyclerView and wires each row's tap, share and delete
 * buttons to listeners that capture this adapter and the row position. The path string alone
 * decides what is shown. Paths with .mp3 get a headphone image, others load through Glide, and
 * paths with .mp4 show a play overlay.
 */
package app.status.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;

import java.util.ArrayList;

import app.download.callback.IntCallback;

public class InstaDownloadAdapter extends RecyclerView.Adapter {

    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    public View inflatedView;
    public final ArrayList<String> paths;
    public final Context context;
    public final IntCallback listener;

    public InstaDownloadAdapter(Context context, ArrayList<String> arrayList, IntCallback interface1) {
        this.listener = interface1;
        this.context = context;
        this.paths = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.insta_download_item, parent, false);
        return new InstaDownloadViewHolder(inflatedView);
    }


    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        InstaDownloadViewHolder viewHolder1 = (InstaDownloadViewHolder) holder;
        // contains matches anywhere in the path, not only the extension.
        if (paths.get(position).contains(".mp3")) {
            Glide.with(this.context).load(Integer.valueOf(R.drawable.headphone)).placeholder(R.drawable.headphone).fitCenter().into(viewHolder1.imgInsta);
        } else {
            Glide.with(this.context).load(paths.get(position)).into(viewHolder1.imgInsta);
        }
        if (this.paths.get(position).contains(".mp4")) {
            viewHolder1.playBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.playBtn.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on every bind because holders are recycled. Each one captures the
        // position as of this bind, so a change to paths needs a rebind for the listeners to
        // match.
        viewHolder1.itemView.setOnClickListener(new ItemSelectListener(this, position));
        viewHolder1.shareBtn.setOnClickListener(new VideoShareListener(this, position));
        viewHolder1.deleteBtn.setOnClickListener(new PositionDeleteClickListener(this, position));
    }
}
