/*
 * Shows images in a RecyclerView, one row per path string. Each row is inflated from mywork_item,
 * and Glide loads the string at the row's position into its image view. A click listener receives
 * this adapter together with that position.
 */
package com.daltenia.hide.photo.videolock.applock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.RecyclerListener;

import java.util.ArrayList;

import app.ui.listeners.adapter.TakenPhotoClickListener;

public class Adapter_TakenPhoto extends RecyclerView.Adapter<Adapter_TakenPhoto.PhotoViewHolder> {
    public final Context mContext;
    public final RecyclerListener listener;
    /**
     * The item count and each bound image come straight from this list, so changes to it appear
     * only after the adapter is notified.
     */
    public final ArrayList<String> stringArrayList;

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mywork_item;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.mywork_item = itemView.findViewById(R.id.mywork_item);
        }
    }

    public Adapter_TakenPhoto(Context context, ArrayList<String> stringArrayList, RecyclerListener listener) {
        this.mContext = context;
        this.listener = listener;
        this.stringArrayList = stringArrayList;
    }

    public int getItemCount() {
        return this.stringArrayList.size();
    }

    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.mywork_item, parent, false));
    }

    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Glide.with(this.mContext).load(this.stringArrayList.get(position)).into(holder.mywork_item);
        // The position is captured at bind time, and a row only gets a new position when it is
        // rebound.
        holder.itemView.setOnClickListener(new TakenPhotoClickListener(this, position));
    }
}
