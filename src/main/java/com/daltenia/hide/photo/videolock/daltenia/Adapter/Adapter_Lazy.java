/*
 * Adapter for a list or grid of ConfigEntry rows. Each entry's value supplies the label, name is
 * the path Glide loads, level picks the thumbnail style, active is the selection state, and
 * flagged decides whether the popup offers restore. mVisibility drives selection mode: when it is
 * visible it shows the toggle and touch area and hides the popup button. The row layout comes from
 * the static mLayout, and the static mIsFilledView controls whether recycled rows are reused.
 * Delete, restore, touch and check events go to listener classes that receive this adapter.
 */
package com.daltenia.hide.photo.videolock.daltenia.Adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltenia.hide.photo.videolock.R;

import app.gallery.adapter.DeleteOptionClickListener;
import app.gallery.adapter.ItemCheckedChangeListener;
import app.gallery.adapter.ItemTouchListener;
import app.gallery.adapter.RestoreOptionClickListener;
import app.model.ConfigEntry;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Adapter_Lazy extends BaseAdapter {


    /**
     * The layout inflated for every row. Because it is static and mIsGrid is fixed from it at
     * construction, it must be set before an adapter is created.
     */
    public static int mLayout = R.id.accessibility_custom_action_23;
    /**
     * While it is false, getView inflates a new row even when given a recycled one. The first
     * inflation sets it true, and since it is static this holds for all instances.
     */
    public static boolean mIsFilledView;
    public final Activity mActivity;
    public final ArrayList<ConfigEntry> imageModelArrayList;
    public String string;
    /**
     * GONE by default, so the toggles and touch area start hidden and the popup button starts
     * shown; setVisible changes it.
     */
    public int mVisibility = View.GONE;
    public final Uri mVideoUri = null;
    public final boolean mIsGrid;
    public int mPos;
    /**
     * When true, the popup button is always hidden and gets no click listener.
     */
    public final boolean mHidePopupOptions;

    public Adapter_Lazy(Activity activity, ArrayList<ConfigEntry> imageModelArrayList, boolean hidePopupOptions) {
        mHidePopupOptions = hidePopupOptions;
        mActivity = activity;

        this.imageModelArrayList = imageModelArrayList;
        mIsGrid = mLayout == R.layout.raw_item_grid;
    }

    /**
     * Returns a new list of the entries whose active flag is set, in list order, or an empty list
     * when none are.
     */
    public ArrayList<ConfigEntry> getSelectedModel() {
        ArrayList<ConfigEntry> selectedModel = new ArrayList();
        for (ConfigEntry valuesArray : imageModelArrayList) {
            if (valuesArray.active) {
                selectedModel.add(valuesArray);
            }
        }
        return selectedModel;
    }

    public void setItemSelected(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list. The row shows the
        // change the next time it is bound.
        imageModelArrayList.get(i).active = true;
    }

    @SuppressLint("WrongConstant")
    private void showPopup(View view, final int pos) {
        final PopupWindow mPopup = new PopupWindow(mActivity);
        ConfigEntry item = (ConfigEntry) getItem(pos);
        View inflate = mActivity.getLayoutInflater().inflate(R.layout.pop_menu_item, null);
        inflate.findViewById(R.id.popmenulayout).setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        // Restore is offered only for entries whose flagged is true, while delete is always
        // offered.
        if (!item.flagged) {
            inflate.findViewById(R.id.item_img_restore).setVisibility(View.GONE);
        }
        inflate.findViewById(R.id.item_img_delete).setOnClickListener(new DeleteOptionClickListener(this, mPopup, pos));
        inflate.findViewById(R.id.item_img_restore).setOnClickListener(new RestoreOptionClickListener(this, mPopup, pos));
        mPopup.setContentView(inflate);
        // A background drawable, together with the outside-touchable and focusable settings, lets
        // a tap elsewhere close the popup.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);
        // Shown below the anchor view, offset 5 pixels right and 5 pixels down.
        mPopup.showAsDropDown(view, 5, 5);
    }

    /**
     * Unchecks every entry; rows already on screen only change after notifyDataSetChanged.
     */
    public void clearSelection() {
        for (ConfigEntry texturesArray : imageModelArrayList) {
            texturesArray.active = false;
        }
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return imageModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View inflate;
        final ViewHolder m_Holder;
        // A fresh row is inflated when no recycled view is given or when mIsFilledView is false.
        if (view == null || !mIsFilledView) {
            inflate = LayoutInflater.from(mActivity).inflate(mLayout, null);
            m_Holder = new ViewHolder();
            mIsFilledView = true;
            m_Holder.llMain = inflate.findViewById(R.id.llayout_main);
            // The touch and checked-change listeners are attached once per inflated row and get
            // only this adapter, not a position. Each bind refreshes the position stored in the
            // tags set at the end of getView.
            m_Holder.llMain.setOnTouchListener(new ItemTouchListener(this));
            m_Holder.text = inflate.findViewById(R.id.name);
            m_Holder.name_hide = inflate.findViewById(R.id.name_hide);
            m_Holder.tb = inflate.findViewById(R.id.toggleButtoan);
            m_Holder.bottom_lay = inflate.findViewById(R.id.bottom_lay);
            m_Holder.cv = inflate.findViewById(R.id.cv);
            // Software layering for the card is set once, at inflation.
            m_Holder.cv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            m_Holder.tb.setOnCheckedChangeListener(new ItemCheckedChangeListener(this));

            inflate.setTag(m_Holder);
        } else {
            inflate = view;
            m_Holder = (ViewHolder) view.getTag();
        }
        m_Holder.tb.setVisibility(mVisibility);
        m_Holder.llMain.setVisibility(mVisibility);
        try {
            // string is a field, so if this read fails it keeps the previous row's value, and that
            // text is shown.
            string = imageModelArrayList.get(position).value;
        } catch (Exception e) {
            e.printStackTrace();
        }                // Set the name

        try {
            // Values containing "~storage~emulated" keep what follows the last "~" and then have
            // ".lock" removed. Null or empty values leave name_hide with the recycled row's text.
            if (this.string != null && !this.string.equals("")) {
                // Example: "x~storage~emulated~0~a.jpg.lock" yields "a.jpg". Every ".lock" in the
                // tail is removed, not only a suffix.
                if (this.string.contains("~storage~emulated")) {
                    m_Holder.name_hide.setText(StringUtils.substringAfterLast(this.string, "~").replace(".lock", ""));
                } else {
                    m_Holder.name_hide.setText(this.string);
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // The full, untrimmed value goes to the name view.
        m_Holder.text.setText(this.string);
        // These three views are looked up again on every bind rather than kept from inflation.
        m_Holder.imageView = inflate.findViewById(R.id.imgbutton);
        m_Holder.ivMask = inflate.findViewById(R.id.imgMask);
        m_Holder.ivPopup = inflate.findViewById(R.id.popup);

        // The popup button shows only outside selection mode: an mVisibility of GONE gives VISIBLE
        // here, and any other value gives GONE.
        m_Holder.ivPopup.setVisibility(mVisibility == View.GONE ? View.VISIBLE : View.GONE);
        if (mHidePopupOptions) {
            m_Holder.ivPopup.setVisibility(View.GONE);
        } else {
            // The lambda captures this bind's position and replaces the previous listener.
            m_Holder.ivPopup.setOnClickListener(view1 -> showPopup(view1, position));
        }

        // Set the icon
        ((RelativeLayout) m_Holder.imageView.getParent()).setBackgroundResource(0);
        String path = imageModelArrayList.get(position).name;
        // level picks the thumbnail style. Levels 1, 5 and 6 load the path with the mask shown, 2
        // loads it with no mask and no disk cache, and 3 and 4 show fixed images; any other value
        // loads nothing.
        int type = imageModelArrayList.get(position).level;
        if (type == 1) {
            // Grid cells stretch the image to fill its parent, while list rows keep their existing
            // layout params.
            if (mIsGrid) {
                m_Holder.ivMask.setVisibility(View.VISIBLE);
                m_Holder.ivMask.setImageResource(R.drawable.new_ic_play_button_01_01);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                m_Holder.imageView.setLayoutParams(params);
            } else {
                m_Holder.ivMask.setVisibility(View.VISIBLE);
                m_Holder.ivMask.setImageResource(R.drawable.new_ic_play_button_01_01);
            }
            Glide.with(mActivity).load(path).centerCrop()
                    .placeholder(R.drawable.error_video)
                    .error(R.drawable.error_video)
                    .into(m_Holder.imageView);

        } else if (type == 5) {
            m_Holder.ivMask.setVisibility(View.VISIBLE);

            Glide.with(mActivity).load(path).centerCrop()
                    .placeholder(R.drawable.img_audio)
                    .error(R.drawable.img_audio)
                    .into(m_Holder.imageView);

        } else if (type == 4) {
            m_Holder.ivMask.setVisibility(View.GONE);
            RequestBuilder<Drawable> requestBuilder;
            if (mIsGrid) {
                // The tile is chosen from the label set above, so it follows the trimmed name_hide
                // text, not the raw value. Named tiles hide the bottom bar and use a white rounded
                // card with a full-size cropped image; any other name gets a 200 by 200 generic
                // file icon.
                if (m_Holder.name_hide.getText().toString().equals("Pictures")) {
                    m_Holder.bottom_lay.setVisibility(View.GONE);
                    m_Holder.cv.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    m_Holder.cv.setCardElevation(5.0f);
                    m_Holder.cv.setRadius(50.0f);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    m_Holder.imageView.setLayoutParams(params);
                    m_Holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    requestBuilder = Glide.with(mActivity).load(R.drawable.new_vault_photos);
                } else if (m_Holder.name_hide.getText().toString().equals("Videos")) {
                    m_Holder.bottom_lay.setVisibility(View.GONE);
                    m_Holder.cv.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    m_Holder.cv.setCardElevation(5.0f);
                    m_Holder.cv.setRadius(50.0f);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    m_Holder.imageView.setLayoutParams(params);
                    m_Holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    requestBuilder = Glide.with(mActivity).load(R.drawable.new_vault_videos);
                } else if (m_Holder.name_hide.getText().toString().equals("Files")) {
                    m_Holder.bottom_lay.setVisibility(View.GONE);
                    m_Holder.cv.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    m_Holder.cv.setCardElevation(5.0f);
                    m_Holder.cv.setRadius(50.0f);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    m_Holder.imageView.setLayoutParams(params);
                    m_Holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    requestBuilder = Glide.with(mActivity).load(R.drawable.new_files_documents);
                } else if (m_Holder.name_hide.getText().toString().equals("Audios")) {
                    m_Holder.bottom_lay.setVisibility(View.GONE);
                    m_Holder.cv.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    m_Holder.cv.setCardElevation(5.0f);
                    m_Holder.cv.setRadius(50.0f);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    m_Holder.imageView.setLayoutParams(params);
                    m_Holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    requestBuilder = Glide.with(mActivity).load(R.drawable.new_vault_audio);
                } else if (m_Holder.name_hide.getText().toString().equals("Others")) {
                    m_Holder.bottom_lay.setVisibility(View.GONE);
                    m_Holder.cv.setCardBackgroundColor(mActivity.getResources().getColor(R.color.white));
                    m_Holder.cv.setCardElevation(5.0f);
                    m_Holder.cv.setRadius(50.0f);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    m_Holder.imageView.setLayoutParams(params);
                    m_Holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    requestBuilder = Glide.with(mActivity).load(R.drawable.new_other);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 200);
                    m_Holder.imageView.setLayoutParams(params);
                    requestBuilder = Glide.with(mActivity).load(R.drawable.ic_file);
                }

            } else {
                // With an empty model and no error drawable, the ic_file placeholder is what the
                // row shows.
                requestBuilder = Glide.with(mActivity).load("").dontAnimate().placeholder(R.drawable.ic_file);

            }
            requestBuilder.into(m_Holder.imageView);
        } else if (type == 2) {
            if (mIsGrid) {
                m_Holder.ivMask.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                m_Holder.imageView.setLayoutParams(params);
            } else {
                m_Holder.ivMask.setVisibility(View.GONE);
            }
            // Disk caching is turned off for these loads, so each bind reads the image from the
            // path again unless it is in memory.
            Glide.with(mActivity).load(path).centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .centerCrop()
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(m_Holder.imageView);

        } else if (type == 3) {
            m_Holder.ivMask.setVisibility(View.GONE);

            Glide.with(mActivity).load("").dontAnimate()
                    .placeholder(R.drawable.img_files)
                    .into(m_Holder.imageView);

        } else if (type == 6) {
            m_Holder.ivMask.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(path).centerCrop()
                    .placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .into(m_Holder.imageView);

        }

        // Tags are set before setChecked, which notifies the checked-change listener when the
        // state changes, so any tag that listener reads already holds this row's position.
        m_Holder.tb.setTag(position);
        m_Holder.llMain.setTag(position);
        m_Holder.tb.setChecked(imageModelArrayList.get(position).active);
        return inflate;
    }

    /**
     * Takes a View visibility constant, and rows pick it up the next time they are bound.
     */
    public void setVisible(int visible) {
        mVisibility = visible;
    }

    public static class ViewHolder {
        public LinearLayout llMain;
        public ImageView imageView;
        public ImageView ivMask;
        public ImageView ivPopup;
        public TextView text;
        public TextView name_hide;
        public ToggleButton tb;
        public RelativeLayout bottom_lay;
        public CardView cv;

        /**
         * Private, so only this adapter creates holders.
         */
        private ViewHolder() {
        }
    }
}
