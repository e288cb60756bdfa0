/*
 * Marks every item in the video grid as selected when tapped, through the activity's current grid
 * adapter.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_VidePhoto;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_MyGridVideo;

public final class VideoSelectAllListener implements View.OnClickListener {
    public final Activity_VidePhoto activity;

    public VideoSelectAllListener(Activity_VidePhoto activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Adapter_MyGridVideo myGridVideoAdapter = activity.myGridVideoAdapter;
            // The adapter is read at click time and may not exist yet; in that case the tap does
            // nothing.
            if (myGridVideoAdapter != null) {
                myGridVideoAdapter.setAllSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
