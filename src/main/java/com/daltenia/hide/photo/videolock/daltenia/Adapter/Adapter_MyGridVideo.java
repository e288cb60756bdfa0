/*
 * Shows a multi-select grid of video thumbnails, with selection kept in each LabeledEntry's
 * checked flag as in the image grid. setAllSelected and clearSelection change every flag at once
 * and report the count to ListenerGalleryItemSelect. Each tile's toggle visibility follows the
 * value passed to setVisible. A thumbnail is loaded from an entry's title only when its visible
 * flag is true. layoutParams is computed once in the constructor from FileUtils.screenWidth.
 */
package com.daltenia.hide.photo.videolock.daltenia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;

import app.gallery.adapter.VideoItemClickListener;
import app.model.LabeledEntry;
import app.constants.FileUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class Adapter_MyGridVideo extends BaseAdapter {
    public final Context context;
    public final List<LabeledEntry> imagesImageModels;
    public final ListenerGalleryItemSelect listenerGalleryItemSelect;
    public final LinearLayout.LayoutParams layoutParams;
    public int mSelectedCount;
    public int mTotalItemsCount;
    public boolean mIsAllSelected;
    public int mVisibility = View.GONE;

    public Adapter_MyGridVideo(Context context, List<LabeledEntry> list, ListenerGalleryItemSelect listenerGalleryItemSelect) {
        this.imagesImageModels = list;
        this.listenerGalleryItemSelect = listenerGalleryItemSelect;
        this.context = context;
        int i = FileUtils.screenWidth;
        // Tile size scales with the screen width against a 480px reference
        if (i < 330) {
            // Against the 480px reference, a 320px width gives 93x93 (320*140/480), and a 1080px
            // width in the last branch gives 337x337 (1080*150/480).
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(((i * 140) / 480), ((i * 140) / 480));
            this.layoutParams = layoutParams2;
            layoutParams2.setMargins(2, 2, 2, 2);
        } else if (i < 490) {
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(((i * 140) / 480), ((i * 140) / 480));
            this.layoutParams = layoutParams3;
            layoutParams3.setMargins(2, 2, 2, 2);
        } else {
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(((i * 150) / 480), ((i * 150) / 480));
            this.layoutParams = layoutParams4;
            layoutParams4.setMargins(2, 2, 2, 2);
        }
    }

    /**
     * Unchecks every entry, resets mIsAllSelected so the next setAllSelected selects all, reports
     * 0, and then rebinds the grid.
     */
    public void clearSelection() {
        for (LabeledEntry imagesImageModel : imagesImageModels) {
            imagesImageModel.checked = false;
        }
        this.mIsAllSelected = false;
        this.mSelectedCount = 0;
        this.listenerGalleryItemSelect.onItemSelected(0);
        notifyDataSetChanged();
    }

    public int getCount() {
        // mTotalItemsCount is updated only here, and setAllSelected reports that value.
        this.mTotalItemsCount = this.imagesImageModels.size();
        return this.imagesImageModels.size();
    }

    public ArrayList<String> getSelectedModel() {
        ArrayList<String> arrayList = new ArrayList<>();
        List<LabeledEntry> list = this.imagesImageModels;
        // A null or empty list yields an empty result. Otherwise the checked titles are returned
        // in list order.
        if (list != null && list.size() > 0) {
            for (LabeledEntry next : this.imagesImageModels) {
                if (next.checked) {
                    arrayList.add(next.title);
                }
            }
        }
        return arrayList;
    }

    public Object getItem(int position) {
        return this.imagesImageModels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("WrongConstant")
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The holder and the click listener are created once per inflated view. Reused views
        // recover them from the tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.raw_item_image, null);
            viewHolder = new ViewHolder();
            viewHolder.tb = view.findViewById(R.id.toggleButtoan);
            // Because this is a click listener, the programmatic setChecked below does not notify
            // it.
            viewHolder.tb.setOnClickListener(new VideoItemClickListener(this));
            viewHolder.imageView = view.findViewById(R.id.imageButtoan);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Visibility is re-applied on every bind, so after setVisible and a rebind, reused tiles
        // pick up the new value.
        viewHolder.tb.setVisibility(this.mVisibility);
        // For entries whose visible flag is false, Glide clears the ImageView. This cancels any
        // pending load and drops a thumbnail left from a previous row.
        if (this.imagesImageModels.get(position).visible) {
            Glide.with(this.context).load(this.imagesImageModels.get(position).title).placeholder(R.drawable.new_ic_play_button_01_01).error(R.drawable.new_ic_play_button_01_01).into(viewHolder.imageView);
        } else {
            Glide.with(this.context).clear(viewHolder.imageView);
        }
        // The tag is updated on each bind because the holder and its listener outlive any one
        // position.
        viewHolder.tb.setTag(Integer.valueOf(position));
        viewHolder.tb.setChecked(this.imagesImageModels.get(position).checked);
        return view;
    }

    /**
     * With 8 entries counted by getCount, the first call checks all and reports 8, and the second
     * unchecks all and reports 0. The count is reported to the listener before
     * notifyDataSetChanged rebinds the tiles.
     */
    public void setAllSelected() {
        this.mIsAllSelected = !this.mIsAllSelected;
        for (LabeledEntry imagesImageModel : imagesImageModels) {
            imagesImageModel.checked = mIsAllSelected;
        }
        int i = 0;
        this.mSelectedCount = mIsAllSelected ? this.mTotalItemsCount : 0;
        ListenerGalleryItemSelect listenerGalleryItemSelect = this.listenerGalleryItemSelect;
        if (this.mIsAllSelected) {
            i = this.mTotalItemsCount;
        }
        listenerGalleryItemSelect.onItemSelected(i);
        notifyDataSetChanged();
    }

    /**
     * The value takes effect only on the next bind, so callers need a rebind such as
     * notifyDataSetChanged.
     */
    public void setVisible(int i) {
        this.mVisibility = i;
    }

    public static class ViewHolder {
        public ImageView imageView;
        public ToggleButton tb;

        private ViewHolder() {
        }
    }
}
