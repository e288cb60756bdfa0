/*
 * Select-all button handler for the photo grid: it asks the activity's current grid adapter to
 * mark every item selected. The adapter is read at click time, so a tap before the adapter exists
 * does nothing.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ImagePhoto;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGridImage;

public final class ImageSelectAllListener implements View.OnClickListener {
    public final Activity_ImagePhoto activity;

    @Override
    public final void onClick(View view) {
        Adapter_MyGridImage adapter_MyGridImage = activity.myGridImageAdapter;
        if (adapter_MyGridImage != null) {
            adapter_MyGridImage.setAllSelected();
        }
    }

    public ImageSelectAllListener(Activity_ImagePhoto activity) {
        this.activity = activity;
    }
}
