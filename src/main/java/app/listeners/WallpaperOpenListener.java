/*
 * Counts the tap in MyManagerPrefrence.adsCounter, then opens the wallpaper screen from the vault
 * activity and expects a result back.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.activity.Wallpaper_screen;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class WallpaperOpenListener implements View.OnClickListener {
    public final Start_Vault_Activity activity;

    public WallpaperOpenListener(Start_Vault_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyManagerPrefrence.adsCounter++;
        // Request code 17 is the value the vault activity's onActivityResult receives when the
        // wallpaper screen returns.
        activity.startActivityForResult(new Intent(activity, Wallpaper_screen.class), 17);
    }
}
