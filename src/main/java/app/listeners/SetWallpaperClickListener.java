/*
 * Saves the wallpaper entry from the "position" extra under the "listpos" preference key and sets
 * Wallpaper_screen.mChecknew. It then confirms with a toast and closes the viewer.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.ViewWallpaperActivity;
import com.daltenia.hide.photo.videolock.activity.Wallpaper_screen;

public final class SetWallpaperClickListener implements View.OnClickListener {

    public final ViewWallpaperActivity activity;

    @Override
    public final void onClick(View v) {
        ViewWallpaperActivity activity = this.activity;
        activity.editor.putString("listpos", activity.getIntent().getStringExtra("position"));
        activity.editor.apply();
        // mChecknew is static, so it is shared across all Wallpaper_screen code and outlives this
        // activity.
        Wallpaper_screen.mChecknew = true;
        Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public SetWallpaperClickListener(ViewWallpaperActivity activity) {
        this.activity = activity;
    }
}
