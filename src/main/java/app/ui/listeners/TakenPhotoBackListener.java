/*
 * Sends a tap on the taken-photo screen to its own back handling, so it matches the system back
 * key.
 */
package app.ui.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_TakenPhoto;

public final class TakenPhotoBackListener implements View.OnClickListener {
    public final Activity_TakenPhoto activity;

    public TakenPhotoBackListener(Activity_TakenPhoto activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
