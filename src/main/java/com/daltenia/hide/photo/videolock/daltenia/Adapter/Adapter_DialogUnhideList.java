/*
 * List adapter for a dialog that shows two text lines per row, each with a restore control whose
 * clicks go to an UnhideItemClickListener given this adapter and that row's holder.
 */
package com.daltenia.hide.photo.videolock.daltenia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;

import app.gallery.adapter.UnhideItemClickListener;

import java.util.ArrayList;

public class Adapter_DialogUnhideList extends BaseAdapter {

    public final Context mContext;
    public final ArrayList<String> arrayList;
    public final ArrayList<String> stringArrayList;
    public boolean mCheck = true;


    /**
     * The parameters are swapped on assignment: the first list fills stringArrayList and the
     * internalpath text, and the second fills arrayList and the itempath text. getCount uses only
     * the first list, so the second must be at least as long, or getView throws
     * IndexOutOfBoundsException.
     */
    public Adapter_DialogUnhideList(ArrayList<String> arrayList, ArrayList<String> arrayList2, Context context) {
        stringArrayList = arrayList;
        this.arrayList = arrayList2;
        mContext = context;

    }

    @Override
    public int getCount() {
        return stringArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns null, so callers cannot fetch a row's data through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Adapter_DialogUnhideList.ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new Adapter_DialogUnhideList.ViewHolder();
            // The restore listener is created only when a row is inflated. It is bound to this
            // holder, which recycled rows keep.
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_with_path_layout, null);
            viewHolder.tv = view.findViewById(R.id.internalpath);
            viewHolder.tv2 = view.findViewById(R.id.itempath);
            viewHolder.rr_restore = view.findViewById(R.id.rr_restore);
            viewHolder.rr_restore.setOnClickListener(new UnhideItemClickListener(this, viewHolder));
            view.setTag(viewHolder);
        } else {
            viewHolder = (Adapter_DialogUnhideList.ViewHolder) view.getTag();
        }
        viewHolder.tv.setText(stringArrayList.get(i));
        viewHolder.tv2.setText(arrayList.get(i));

        return view;
    }

    public static class ViewHolder {
        public LinearLayout rr_restore;
        public TextView tv;
        public TextView tv2;

    }
}
