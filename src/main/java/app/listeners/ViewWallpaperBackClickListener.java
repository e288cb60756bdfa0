/*
 * Passes a tap on the wallpaper viewer's back control to that activity's onBackPressed, matching
 * the system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.ViewWallpaperActivity;

public final class ViewWallpaperBackClickListener implements View.OnClickListener {

    public final ViewWallpaperActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public ViewWallpaperBackClickListener(ViewWallpaperActivity activity) {
        this.activity = activity;
    }
}
