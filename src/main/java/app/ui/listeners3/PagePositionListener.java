/*
 * Keeps the two buttons of Downloader_Facebook_Activity in step with its ViewPager. On page 0 the
 * Facebook button shows its pressed image and the download button its unpressed one. Any other
 * page swaps the pair, and scroll callbacks are ignored.
 */
package app.ui.listeners3;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Facebook_Activity;

/**
 * page change listener
 */
public class PagePositionListener implements ViewPager.OnPageChangeListener {
    public final Downloader_Facebook_Activity activity;

    public PagePositionListener(Downloader_Facebook_Activity downloader_facebook_activity) {
        activity = downloader_facebook_activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        ImageView imageView;
        Drawable drawable;
        // Every page after the first takes the else branch, so only page 0 highlights the Facebook
        // button.
        if (i == 0) {
            activity.facebookButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.facebook_presed));
            imageView = activity.downloadButton;
            drawable = activity.getResources().getDrawable(R.drawable.facebook_unpresed);
        } else {
            activity.facebookButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_ic_facebook_unpress_01));
            imageView = activity.downloadButton;
            drawable = activity.getResources().getDrawable(R.drawable.new_ic_downloads_press_01_01);
        }
        // Both branches only pick the drawable, and this single call applies it to the download
        // button.
        imageView.setImageDrawable(drawable);
    }

}
