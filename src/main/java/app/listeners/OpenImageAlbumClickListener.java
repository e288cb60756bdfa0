/*
 * Closes the main screen's floating action menu with animation and opens the image album,
 * expecting a result under request code 333.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_ImageAlbum;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.github.clans.fab.FloatingActionMenu;

public final class OpenImageAlbumClickListener implements View.OnClickListener {

    public final Activity_Main activity;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        ((FloatingActionMenu) activity.findViewById(R.id.menu)).close(true);
        // The menu is closed before the album starts, so it is not left open when the user
        // returns.
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), Activity_ImageAlbum.class), 333);
    }

    public OpenImageAlbumClickListener(Activity_Main activity) {
        this.activity = activity;
    }
}
