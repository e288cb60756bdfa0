/*
 * Shows a multi-select grid of image thumbnails: Glide loads each LabeledEntry's title, and the
 * entry's checked flag drives its toggle. Selection lives only in those checked flags.
 * setAllSelected and clearSelection rewrite every flag, report the resulting count to
 * ListenerGalleryItemSelect, and call notifyDataSetChanged so visible toggles rebind.
 * getSelectedModel collects the titles of checked entries. mTotalItemsCount is refreshed only
 * inside getCount, so select-all reports the size seen at the last getCount call.
 */
package com.daltenia.hide.photo.videolock.daltenia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltenia.hide.photo.videolock.R;

import app.gallery.adapter.ImageItemClickListener;
import app.model.LabeledEntry;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class Adapter_MyGridImage extends BaseAdapter {
    public final Context mContext;
    public final List<LabeledEntry> imagesImageModels;
    public final ListenerGalleryItemSelect listenerGalleryItemSelect;
    /**
     * In this class, mSelectedCount is written only by setAllSelected and clearSelection.
     */
    public int mSelectedCount;
    public int mTotalItemsCount;
    public boolean mIsAllSelected;
    public int mVisibility = View.GONE;

    public Adapter_MyGridImage(Context context, List<LabeledEntry> tracks, boolean z, ListenerGalleryItemSelect listenerGalleryItemSelect) {
        this.imagesImageModels = tracks;
        this.listenerGalleryItemSelect = listenerGalleryItemSelect;
        this.mContext = context;
    }

    public int getCount() {
        this.mTotalItemsCount = this.imagesImageModels.size();
        return this.imagesImageModels.size();
    }

    /**
     * Returns the titles of checked entries in list order, or an empty list when none are checked.
     */
    public ArrayList<String> getSelectedModel() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (LabeledEntry next : this.imagesImageModels) {
            if (next.checked) {
                arrayList.add(next.title);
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

    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The listener, the hidden mask and the scale type are set once per inflated view, and
        // recycled views get their holder back from the view tag.
        if (view == null) {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.raw_item_image, null);
            viewHolder = new ViewHolder();
            viewHolder.tb = view.findViewById(R.id.toggleButtoan);
            // A click listener is not fired by the setChecked call below, so only user taps reach
            // it.
            viewHolder.tb.setOnClickListener(new ImageItemClickListener(this));
            viewHolder.imageView = view.findViewById(R.id.imageButtoan);
            viewHolder.iv_mask = view.findViewById(R.id.mask);
            view.findViewById(R.id.imgcard).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            viewHolder.iv_mask.setVisibility(View.GONE);
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tb.setVisibility(View.VISIBLE);
        // DiskCacheStrategy.NONE keeps these thumbnails out of Glide's disk cache, so a rebound
        // tile reloads from the source unless the memory cache still holds it.
        Glide.with(mContext).load(imagesImageModels.get(position).title).centerCrop().placeholder(R.drawable.error_image).error(R.drawable.error_image).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewHolder.imageView);
        // The tag is refreshed on every bind because the holder's single listener serves whichever
        // position the view is reused for.
        viewHolder.tb.setTag(Integer.valueOf(position));
        viewHolder.tb.setChecked(this.imagesImageModels.get(position).checked);
        return view;
    }

    public void setAllSelected() {
        // Each call flips between all and none. With 5 entries counted by getCount, the first call
        // checks all and reports 5, and the next unchecks all and reports 0.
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
     * Resetting mIsAllSelected here means the next setAllSelected call selects everything rather
     * than clearing.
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

    public void setVisible(int i) {
        this.mVisibility = i;
    }

    public static class ViewHolder {
        public ImageView imageView;
        public ImageView iv_mask;
        public ToggleButton tb;

        private ViewHolder() {
        }
    }
}
