/*
 * Clears the photo grid's current selection when clicked.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ImagePhoto;

public final class ImageClearSelectionClickListener implements View.OnClickListener {
    public final Activity_ImagePhoto activity;

    public ImageClearSelectionClickListener(Activity_ImagePhoto activity) {
        this.activity = activity;
    }

    @Override

    public final void onClick(View v) {
        // The adapter field may still be null; in that case the click is ignored instead of
        // crashing.
        if (activity.myGridImageAdapter != null) {
            activity.myGridImageAdapter.clearSelection();
        }
    }
}
