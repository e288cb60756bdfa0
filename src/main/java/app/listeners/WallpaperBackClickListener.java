/*
 * Sends a click to the wallpaper screen's onBackPressed, so it behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Wallpaper_screen;

public final class WallpaperBackClickListener implements View.OnClickListener {
    public final Wallpaper_screen activity;

    public WallpaperBackClickListener(Wallpaper_screen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
