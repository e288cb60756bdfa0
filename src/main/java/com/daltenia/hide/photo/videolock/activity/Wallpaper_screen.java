/*
 * Lists every file in the "wallpaperimages" asset folder in a two-column grid, decoding each
 * thumbnail from assets when its cell is bound; a tap hands the adapter and position to
 * WallpaperItemClickListener. onStop sets the instance field mCheck, and the next onResume returns
 * to Activity_Calculator unless the static mChecknew or MyManagerPrefrence.featureFlagA is set.
 * All three flags are cleared after that check, so an exemption covers one return only. onCreate
 * also clears the shared Activity_Calculator.mCheck, although this screen's own lock reads its
 * instance field.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.listeners.WallpaperItemClickListener;
import app.listeners.WallpaperBackClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Wallpaper_screen extends ActivityBaseThemed {

    /**
     * Static, so other classes can set it before leaving this screen to skip one lock redirect;
     * onResume clears it.
     */
    public static boolean mChecknew=false;
    public boolean mCheck = false;
    public RecyclerView rv_wallpaper;

    private void BindIds() {

        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }

        rv_wallpaper= findViewById(R.id.rv_wallpaper) ;
        findViewById(R.id.back).setOnClickListener(new WallpaperBackClickListener(this));
        // Nested scrolling is turned off so the grid does not take part in a parent's nested
        // scroll.
        rv_wallpaper.setNestedScrollingEnabled(false);
        rv_wallpaper.setLayoutManager(new GridLayoutManager(Wallpaper_screen.this,2));

        // Starts as an empty array so that a failed asset listing yields an empty grid.
        String[] ss = new String[0];
        try {
            ss = getAssets().list("wallpaperimages");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Copied into an ArrayList, which the adapter keeps and indexes by position.
        final List<String> stringArrayList = new ArrayList<>(Arrays.asList(ss));

        rv_wallpaper.setAdapter(new WallpaerAdapter(Wallpaper_screen.this,stringArrayList));

    }

    /**
     * Holds the asset file names; each row opens and decodes its image by name when bound.
     */
    public class WallpaerAdapter extends RecyclerView.Adapter<WallpaerAdapter.myh>{
        public Context context;
        public List<String> stringArrayList = null;
        public WallpaerAdapter(Context context, List<String> stringArrayList) {
            this.context=context;
            this.stringArrayList=stringArrayList;
        }

        @Override
        public myh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.wallpaper_items, viewGroup, false);
            return new myh(view);
        }

        @Override
        public void onBindViewHolder(@NonNull myh holder, final int i) {

            InputStream ims = null;
            try {
                // Opening and decoding happen on the main thread each time a cell is bound,
                // including when a recycled cell is reused.
                ims = context.getAssets().open("wallpaperimages/"+ stringArrayList.get(i));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // load image as Drawable
            Drawable d = Drawable.createFromStream(ims, null);
            // set image to ImageView
            holder.img_wallpaper.setImageDrawable(d);
            if (ims != null) {
                try {
                    ims.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The listener captures the bind-time position i, so a tap refers to the file at that
            // index in stringArrayList.
            holder.itemView.setOnClickListener(new WallpaperItemClickListener(this,i));
        }

        @Override
        public int getItemCount() {
            return stringArrayList.size();
        }

        public class myh extends RecyclerView.ViewHolder {
            public ImageView img_wallpaper;
            public myh(@NonNull View itemView) {
                super(itemView);
                img_wallpaper = itemView.findViewById(R.id.img_wallpaper);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.wallpaper_screen);
        Activity_Calculator.mCheck = false;
        BindIds();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();

        // Coming back from the background locks the vault again, unless a flagged action was in progress
        if (mCheck) {

            // Both exemptions must be clear for the redirect; for example featureFlagA true skips
            // it once and is then reset below.
            if (!mChecknew && !MyManagerPrefrence.featureFlagA) {
                mCheck = false;
                Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            MyManagerPrefrence.featureFlagA = false;
            mChecknew=false;
            mCheck = false;

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        mCheck=true;
    }
}
