package app.ui.listeners3;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

import shared.util.text.path.PathUtils;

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
        // PathUtils.joinPath of that dataList entry with "/".
        String childAt = PathUtils.joinPath(activity.dataList.get(activity.viewPager.getCurrentItem()), "/");
        activity.titleText.setText(childAt);
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
