/*
 * Forces CENTER_CROP on each ImageView added as a direct child of the ViewGroup this listener is
 * attached to. Removing a child does nothing.
 */
package app.ui.listeners3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;

public class HierarchyScaleListener implements ViewGroup.OnHierarchyChangeListener {
    public HierarchyScaleListener(Downloader_Main_Activity activity) {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Children that are not ImageViews are left with their own scale settings.
        if (child instanceof ImageView)
            ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }
}
