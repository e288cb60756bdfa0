/*
 * Binds LabeledEntry rows to album tiles that each show a Glide thumbnail from the entry's hint, a
 * label cut to twelve characters, an image count and a toggle. The constructor computes one shared
 * tile size from the FileUtils screen size with fallbacks. When Activity_ImageAlbum reports
 * landscape or tablet, that size follows the height instead. For entries whose visible flag is
 * true, getView starts a second Glide request into the same ImageView. Entries whose visible flag
 * is false read their count from integerArrayList at the same position, so the two lists must stay
 * index-aligned.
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
import com.bumptech.glide.request.RequestOptions;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_ImageAlbum;

import app.gallery.adapter.AlbumItemCheckedChangeListener;
import app.model.LabeledEntry;
import app.constants.FileUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class Adapter_MyGridAlbum extends BaseAdapter {

    public final Context context;
    public final RelativeLayout.LayoutParams mParams;
    public final List<LabeledEntry> imagesImageModels;
    public final ArrayList<Integer> integerArrayList;
    /**
     * mImageView and toggleButton are replaced on every getView call and only refer to the most
     * recently bound tile.
     */
    public ImageView mImageView;
    public int mHeight;
    public int mWidth;
    public int mVisibility;
    public ToggleButton toggleButton;

    public Adapter_MyGridAlbum(Context context2, List<LabeledEntry> tracks, boolean z, ArrayList<Integer> arrayList) {
        this.mHeight = FileUtils.screenHeight;
        this.mWidth = FileUtils.screenWidth;
        // Checkboxes start hidden.
        this.mVisibility = View.GONE;
        this.imagesImageModels = tracks;
        this.integerArrayList = arrayList;
        this.context = context2;
        // Fall back to a 720x1280 reference screen when no size is known
        int i = this.mWidth;
        if (i < 1) {
            i = 720;
        }
        this.mWidth = i;
        int i2 = this.mHeight;
        if (i2 < 1) {
            i2 = 1280;
        }
        this.mHeight = i2;
        // In landscape or on a tablet, a 1920px height gives a 225x225 tile (1920*150/1280), and
        // the 1280 fallback gives 150x150. Both Activity_ImageAlbum flags are read only here, so a
        // later change does not resize this adapter's tiles.
        if (Activity_ImageAlbum.mIsLandscape || Activity_ImageAlbum.mIsTab) {
            this.mParams = new RelativeLayout.LayoutParams(((i2 * 150) / 1280), ((i2 * 150) / 1280));
        } else if (this.mWidth < 330) {
            // The two narrow branches use the wide branch's 120/720 factor. A 320px width gives a
            // 53px tile (320*120/720).
            this.mParams = new RelativeLayout.LayoutParams(((i * 120) / 720), ((i * 120) / 720));
        } else if (this.mWidth < 490) {
            this.mParams = new RelativeLayout.LayoutParams(((i * 120) / 720), ((i * 120) / 720));
        } else {
            // A 1080px width gives 180x180 (1080*120/720), and the 720 fallback gives 120x120.
            this.mParams = new RelativeLayout.LayoutParams(((i * 120) / 720), ((i * 120) / 720));
        }
        this.mParams.setMargins(2, 2, 2, 2);
    }

    public int getCount() {
        return this.imagesImageModels.size();
    }

    public Object getItem(int position) {
        return this.imagesImageModels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("WrongConstant")
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.raw_item_album, null);
        }
        TextView textView = view.findViewById(R.id.titletext);
        ToggleButton toggleButton2 = view.findViewById(R.id.toggleButtoan);
        this.toggleButton = toggleButton2;
        view.findViewById(R.id.cardsel).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.toggleButton.setVisibility(this.mVisibility);
        this.toggleButton.setOnCheckedChangeListener(new AlbumItemCheckedChangeListener(this));
        String labelAlbum = this.imagesImageModels.get(position).label;
        // Names over twelve characters keep their first twelve plus "..", so "Family Picnic Day"
        // becomes "Family Picni..". length() is called directly, so each label must be non-null.
        if (labelAlbum.length() > 12) {
            labelAlbum = labelAlbum.substring(0, 12) + "..";
        }
        textView.setText(labelAlbum);
        this.mImageView = view.findViewById(R.id.imageButton);
        view.findViewById(R.id.borderButton).setLayoutParams(this.mParams);
        this.mImageView.setLayoutParams(this.mParams);
        this.mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every tile gets this first request. For entries whose visible flag is true, one of the
        // later requests into the same ImageView replaces it, because Glide cancels an earlier
        // load on a target when a new one starts.
        RequestOptions h = new RequestOptions().centerCrop();
        Glide.with(this.context).load(this.imagesImageModels.get(position).hint).apply(h).into(this.mImageView);
        ((TextView) view.findViewById(R.id.textsmall)).setText("");
        // Required entries are reloaded with only an error drawable. The remaining visible entries
        // also use error_image as their placeholder.
        if (!this.imagesImageModels.get(position).visible) {
            textView.setVisibility(View.VISIBLE);
            String str = String.valueOf(this.integerArrayList.get(position)) + " Image(s)";
            ((TextView) view.findViewById(R.id.textsmall)).setText(str);
        } else if (this.imagesImageModels.get(position).required) {
            Glide.with(this.context).load(this.imagesImageModels.get(position).hint).centerCrop().error(R.drawable.error_image).into(this.mImageView);
        } else {
            Glide.with(this.context).load(this.imagesImageModels.get(position).hint).centerCrop().placeholder(R.drawable.error_image).error(R.drawable.error_image).into(this.mImageView);
        }
        // The tag is set before setChecked because the checked-change listener attached above
        // fires on a state change.
        this.toggleButton.setTag(Integer.valueOf(position));
        this.toggleButton.setChecked(this.imagesImageModels.get(position).checked);
        return view;
    }

    /**
     * The value is only stored here and is applied to toggles as tiles are bound again.
     */
    public void setVisible(int i) {
        this.mVisibility = i;
    }
}
