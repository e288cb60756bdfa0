/*
 * On the trash screen's back control, adds one to the static MyManagerPrefrence.adsCounter, then
 * performs the activity's normal back handling.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.TrashActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class TrashBackClickListener implements View.OnClickListener {

    public final TrashActivity activity;

    @Override
    public final void onClick(View v) {
        TrashActivity activity = this.activity;
        MyManagerPrefrence.adsCounter++;
        activity.onBackPressed();
    }

    public TrashBackClickListener(TrashActivity activity) {
        this.activity = activity;
    }
}
