/*
 * Keeps two tab buttons of the activity in step with a ViewPager. On page 0, instaButton gets
 * new_png_insta_press_01 and downloadButton gets new_ic_downloads_unpress_01_01. On any other
 * page, downloadButton gets new_inst_ic_downloads_press_01_01 and instaButton gets
 * new_ic_insta_unpress_01.
 */
package app.ui.listeners3;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Instagram_Activity;

public class InstagramPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Downloader_Instagram_Activity activity;

    public InstagramPageChangeListener(Downloader_Instagram_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onPageSelected(int position) {
        // Each branch sets one button directly and only picks the other button and its drawable.
        // The single call after the branch applies that choice, so every page change sets both
        // buttons.
        ImageView targetButton;
        Resources resources;
        int drawableId;
        // Any position other than 0 counts as the downloads page, whether it is 1 or a later page.
        if (position == 0) {
            activity.instaButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_png_insta_press_01));
            targetButton = activity.downloadButton;
            resources = activity.getResources();
            drawableId = R.drawable.new_ic_downloads_unpress_01_01;
        } else {
            activity.downloadButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_inst_ic_downloads_press_01_01));
            targetButton = activity.instaButton;
            resources = activity.getResources();
            drawableId = R.drawable.new_ic_insta_unpress_01;
        }
        targetButton.setImageDrawable(resources.getDrawable(drawableId));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
