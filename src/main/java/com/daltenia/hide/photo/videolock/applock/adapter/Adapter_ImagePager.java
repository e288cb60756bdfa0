/*
 * Supplies ViewPager pages that each show one image from a list of path or URI strings.
 * instantiateItem inflates a page, attaches it to the container and returns the view itself as the
 * page key, which isViewFromObject matches by identity and destroyItem detaches.
 */
package com.daltenia.hide.photo.videolock.applock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltenia.hide.photo.videolock.R;

import java.util.List;

public class Adapter_ImagePager extends PagerAdapter {
    public final Context mContext;
    public final List<String> stringList;

    public Adapter_ImagePager(List<String> strList, Context context) {
        stringList = strList;
        mContext = context;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_browser_pager, container, false);
        container.addView(view);
        // Glide loads the string at this position into the page's image view, scaled with
        // fitCenter so the whole image fits inside the view.
        Glide.with(mContext).load(stringList.get(position)).apply(new RequestOptions().fitCenter()).into((ImageView) view.findViewById(R.id.img));
        ((ImageView) view.findViewById(R.id.img)).setRotation(-90.0f);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Returns the key's index in the string list, or -2 (PagerAdapter.POSITION_NONE) when the list
     * does not contain it, which tells ViewPager to drop and rebuild that page on
     * notifyDataSetChanged.
     */
    public int getItemPosition(Object object) {
        int index = stringList.indexOf(object);
        return index == -1 ? -2 : index;
    }

    public int getCount() {
        return stringList.size();
    }
}
