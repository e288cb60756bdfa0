/*
 * Bound to one wallpaper grid item, opens the wallpaper viewer for it. It sets the static
 * MyManagerPrefrence.featureFlagA and passes that item's string from the adapter's list as the
 * "position" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.ViewWallpaperActivity;
import com.daltenia.hide.photo.videolock.activity.Wallpaper_screen;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class WallpaperItemClickListener implements View.OnClickListener {

    public final Wallpaper_screen.WallpaerAdapter adapter;
    /**
     * The index is fixed when the listener is built, so it must still be a valid index into
     * stringArrayList when the item is tapped.
     */
    public final int position;

    @Override
    public final void onClick(View v) {
        Wallpaper_screen.WallpaerAdapter adapter = this.adapter;
        int position = this.position;
        MyManagerPrefrence.featureFlagA = true;
        Intent intent = new Intent(adapter.context, ViewWallpaperActivity.class);
        intent = intent.putExtra("position", adapter.stringArrayList.get(position));
        adapter.context.startActivity(intent);
    }

    public WallpaperItemClickListener(Wallpaper_screen.WallpaerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
