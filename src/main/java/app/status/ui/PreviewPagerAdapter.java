/*
 * Feeds a ViewPager with one full-page preview per media path. Each page is inflated on demand and
 * added to the container. The view itself is returned as the page key, which isViewFromObject
 * compares by identity and destroyItem removes. Audio paths show a headphone drawable, others load
 * through Glide, and taps on a page go to PlayClickListener with its position.
 */
package app.status.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltenia.hide.photo.videolock.R;

import java.util.ArrayList;

public class PreviewPagerAdapter extends PagerAdapter {

    public final ArrayList<String> paths;
    public final Context context;

    /**
     * The untyped list is kept without copying, so getCount follows later changes to its size.
     */
    public PreviewPagerAdapter(ArrayList arrayList, Context context) {
        this.paths = arrayList;
        this.context = context;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater from = LayoutInflater.from(this.context);
        View view2 = from.inflate(R.layout.picture_browser_pager, container, false);
        ImageView mImageView = view2.findViewById(R.id.img);
        RelativeLayout relativeLayout = view2.findViewById(R.id.rrmain);
        ImageView img_playbtn = view2.findViewById(R.id.playbtn);
        container.addView(view2);
        // This matches mp4 without the dot, so any path containing those letters shows the play
        // button.
        if (paths.get(position).contains("mp4")) {
            img_playbtn.setVisibility(View.VISIBLE);
        } else {
            img_playbtn.setVisibility(View.GONE);
        }
        if (paths.get(position).contains(".mp3")){
            Glide.with(this.context).load(context.getResources().getDrawable(R.drawable.headphone)).apply(new RequestOptions().fitCenter()).into(mImageView);
        }
        else {
            Glide.with(this.context).load(paths.get(position)).apply(new RequestOptions().fitCenter()).into(mImageView);
        }
        relativeLayout.setOnClickListener(new PlayClickListener(this, position));
        return view2;
    }

    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }

    public int getItemPosition(@NonNull Object obj) {
        // Looks the page object up in paths. A result of -2 is PagerAdapter.POSITION_NONE, which
        // makes the pager drop and recreate that page on notifyDataSetChanged.
        int index = this.paths.indexOf(obj);
        if (index == -1) {
            return -2;
        }
        return index;
    }

    public int getCount() {
        return paths.size();
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
