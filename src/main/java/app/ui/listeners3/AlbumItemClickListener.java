/*
 * Opens PhotoCreation_Activity for the tapped album and passes the album's folder name in the
 * "Name" extra.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloaded_Posts_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.PhotoCreation_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final Downloaded_Posts_Activity activity;

    public AlbumItemClickListener(Downloaded_Posts_Activity downloaded_Posts_Activity) {
        this.activity = downloaded_Posts_Activity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Downloaded_Posts_Activity downloaded_Posts_Activity = this.activity;
        Objects.requireNonNull(downloaded_Posts_Activity);
        // This static flag is set before startActivity, so any code that reads it already sees
        // true when the new screen starts.
        MyManagerPrefrence.skipLockDownloadedPosts = true;
        Intent intent = new Intent(downloaded_Posts_Activity.getApplicationContext(), PhotoCreation_Activity.class);
        // The tapped position indexes folderItems, so that list must stay in the same order as the
        // data behind the AdapterView.
        intent.putExtra("Name", downloaded_Posts_Activity.folderItems.get(position).getFoldername());
        downloaded_Posts_Activity.startActivity(intent);
    }
}
