/*
 * Sends a tap on the image viewer to its own back handling, so it matches the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_ViewImage;

public final class ViewImageBackListener implements View.OnClickListener {
    public final Activity_ViewImage activity;

    public ViewImageBackListener(Activity_ViewImage activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
