/*
 * Stores the tapped list position in the main activity's mPos field; the row view and id are
 * ignored, and nothing else happens on tap.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.daltenia.hide.photo.videolock.activity.Activity_Main;

public final class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity_Main activity;

    public MainItemClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int mPos, long id) {
        activity.mPos = mPos;
    }
}
