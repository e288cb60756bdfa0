/*
 * On the restored-image viewer's back control, adds one to the static
 * MyManagerPrefrence.adsCounter, then performs the activity's normal back handling.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.RestoreImageActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class RestoreImageBackClickListener implements View.OnClickListener {

    public final RestoreImageActivity activity;

    @Override
    public final void onClick(View v) {
        RestoreImageActivity activity = this.activity;
        MyManagerPrefrence.adsCounter++;
        activity.onBackPressed();
    }

    public RestoreImageBackClickListener(RestoreImageActivity activity) {
        this.activity = activity;
    }
}
