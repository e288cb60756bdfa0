/*
 * List row handler for the restore dialog: it only records the tapped row's position in the
 * activity's mPos, which then holds the chosen destination row.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.daltenia.hide.photo.videolock.activity.Activity_ViewImage;

public final class ViewImagePositionListener implements AdapterView.OnItemClickListener {
    public final Activity_ViewImage activity;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        activity.mPos = i;
    }

    public ViewImagePositionListener(Activity_ViewImage activity) {
        this.activity = activity;
    }
}
