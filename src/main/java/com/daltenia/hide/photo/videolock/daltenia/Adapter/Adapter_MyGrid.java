/*
 * Binds LabeledEntry rows to grid tiles that each show a Glide thumbnail loaded from the entry's
 * hint, a shortened label and a toggle button. The constructor fixes one tile size from
 * FileUtils.screenWidth, and all tiles share that single LayoutParams object for their border and
 * image views. When an entry's visible flag is false, getView also reads a count from
 * integerArrayList at the same position, so the two lists must stay index-aligned. setVisible only
 * stores the toggle visibility, and tiles pick it up when they are next bound.
 */
package com.daltenia.hide.photo.videolock.daltenia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;

import app.gallery.adapter.GridItemCheckedChangeListener;
import app.model.LabeledEntry;
import app.constants.FileUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class Adapter_MyGrid extends BaseAdapter {
    public final RelativeLayout.LayoutParams mParams;
    public final Context context;
    public final List<LabeledEntry> imagesImageModels;
    public final ArrayList<Integer> integerArrayList;
    /**
     * mImageView and toggleButton are overwritten on every getView call, so they only hold the
     * views of the most recently bound tile.
     */
    public ImageView mImageView;
    public int mVisibility = View.GONE;
    public ToggleButton toggleButton;

    public Adapter_MyGrid(Context context, List<LabeledEntry> tracks, ArrayList<Integer> arrayList) {
        this.imagesImageModels = tracks;
        this.context = context;
        int i = FileUtils.screenWidth;
        // Tile size scales with the screen width against a 720px reference
        if (i < 330) {
            // Integer division truncates, so a 300px width gives a 50x52 tile (300*120/720,
            // 300*125/720), 400px gives 72x72, and 1080px gives 225x225.
            this.mParams = new RelativeLayout.LayoutParams(((i * 120) / 720), ((i * 125) / 720));
        } else if (i < 490) {
            this.mParams = new RelativeLayout.LayoutParams(((i * 130) / 720), ((i * 130) / 720));
        } else {
            this.mParams = new RelativeLayout.LayoutParams(((i * 150) / 720), ((i * 150) / 720));
        }
        this.mParams.setMargins(2, 2, 2, 2);
        this.integerArrayList = arrayList;
    }

    public int getCount() {
        return this.imagesImageModels.size();
    }

    public Object getItem(int position) {
        return this.imagesImageModels.get(position);
    }

    /**
     * The id is just the position, so ids shift when entries are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("WrongConstant")
    public View getView(int position, View view, ViewGroup viewGroup) {
        String str;
        // A recycled view is reused as is, but nothing is cached on it, so every findViewById
        // below runs on each bind.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.raw_item_album, null);
        }
        ToggleButton toggleButton2 = view.findViewById(R.id.toggleButtoan);
        this.toggleButton = toggleButton2;
        view.findViewById(R.id.cardsel).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.toggleButton.setVisibility(this.mVisibility);
        // A new listener wrapping this adapter is attached on every bind and replaces the one left
        // on a recycled toggle.
        this.toggleButton.setOnCheckedChangeListener(new GridItemCheckedChangeListener(this));
        String path = this.imagesImageModels.get(position).label;
        // Labels longer than nine characters keep their first nine plus "..", so "Summer Trip"
        // becomes "Summer Tr..". Null or shorter labels pass through unchanged.
        if (path == null || path.length() <= 9) {
            str = path;
        } else {
            str = path.substring(0, 9) + "..";
        }
        ((TextView) view.findViewById(R.id.titletext)).setText(str);
        this.mImageView = view.findViewById(R.id.imageButton);
        view.findViewById(R.id.borderButton).setLayoutParams(this.mParams);
        this.mImageView.setLayoutParams(this.mParams);
        this.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The mask and small text are reset first because a recycled tile may still show them from
        // a previous row.
        view.findViewById(R.id.mask).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.textsmall)).setText("");
        // A false visible flag shows the title and a " Video(s)" count taken from integerArrayList
        // at this position. Otherwise the mask appears only when required is true.
        if (!this.imagesImageModels.get(position).visible) {
            view.findViewById(R.id.titletext).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.textsmall)).setText(String.valueOf(this.integerArrayList.get(position)) + " Video(s)");
        } else if (this.imagesImageModels.get(position).required) {
            view.findViewById(R.id.mask).setVisibility(View.VISIBLE);
        }
        Glide.with(this.context).load(this.imagesImageModels.get(position).hint).placeholder(R.drawable.new_ic_play_button_01_01).error( R.drawable.new_ic_play_button_01_01).into(this.mImageView);
        // setChecked fires the checked-change listener attached above when the state changes, so
        // the tag is set first and already holds this row's position at that moment.
        this.toggleButton.setTag(Integer.valueOf(position));
        this.toggleButton.setChecked(this.imagesImageModels.get(position).checked);
        return view;
    }

    public void setVisible(int i) {
        this.mVisibility = i;
    }
}
