package app.ui.listeners3;

import org.apache.commons.lang3.StringUtils;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;


/**
 * When the visible page changes, updates titleText with text derived
 * from the current page's path.
 */
public class ShowingPhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ShowingPhoto_Activity activity;

    public ShowingPhotoPageChangeListener(ShowingPhoto_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int i) {
        // The pager's current item is read instead of the i argument. The title is
        // the part of that dataList entry after its last "/".
        String childAt = StringUtils.substringAfterLast(activity.dataList.get(activity.viewPager.getCurrentItem()), "/");
        activity.titleText.setText(childAt);
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
