/*
 * Backs a ViewPager with one page per media path. Each page shows a Glide-loaded preview, a play
 * icon for video or audio, and a tap target wired to MediaOpenClickListener. The adapter keeps the
 * path list by reference, not as a copy. It also keeps the context used for Glide and intents, and
 * the string callback that the listener calls for video paths.
 */
package app.status.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.daltenia.hide.photo.videolock.R;

import app.download.callback.StringCallback;

import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {
    public final Context context;
    public final StringCallback storyCache;
    public final ArrayList<String> mediaPaths;

    public MediaPagerAdapter(ArrayList<String> arrayList, Context context2, StringCallback cache) {
        this.mediaPaths = arrayList;
        this.context = context2;
        this.storyCache = cache;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes the View that instantiateItem added and returned as the page key.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.mediaPaths.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        // The returned value -2 is PagerAdapter.POSITION_NONE, which makes the pager drop and
        // recreate that page. A found index is reported as the page's new position.
        int indexOf = this.mediaPaths.indexOf(obj);
        if (indexOf == -1) {
            return -2;
        }
        return indexOf;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Context context2 = viewGroup.getContext();
        View inflate = ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(R.layout.picture_browser_pager, viewGroup, false);
        ImageView imageView = inflate.findViewById(R.id.img);
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rrmain);
        ImageView imageView2 = inflate.findViewById(R.id.playbtn);
        viewGroup.addView(inflate);
        // Both tests are substring matches, so a path containing "mp4" or ".mp3" anywhere gets the
        // play icon.
        if (this.mediaPaths.get(i).contains("mp4") || this.mediaPaths.get(i).contains(".mp3")) {
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.GONE);

        }
        if (this.mediaPaths.get(i).contains(".mp3")) {
            // Audio has no frame to preview, so a headphone drawable is shown. Every other path is
            // loaded by Glide straight from the path string.
            Glide.with(this.context).load(Integer.valueOf(R.drawable.headphone)).apply((BaseRequestOptions<?>) new RequestOptions().fitCenter()).into(imageView);
        } else {
            Glide.with(this.context).load(this.mediaPaths.get(i)).apply((BaseRequestOptions<?>) new RequestOptions().fitCenter()).into(imageView);

        }
        // The listener captures this position and reads the path from the list only when tapped.
        relativeLayout.setOnClickListener(new MediaOpenClickListener(this, i));
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // This holds because instantiateItem returns the inflated View itself as the page key.
        return view == obj;
    }


}
