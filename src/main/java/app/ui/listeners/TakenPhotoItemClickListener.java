/*
 * Opens the full-screen viewer for a tapped item in the taken-photo list, at that item's position.
 */
package app.ui.listeners;

import android.content.Intent;

import com.daltenia.hide.photo.videolock.applock.RecyclerListener;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_TakenPhoto;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_ViewImage;

public final class TakenPhotoItemClickListener implements RecyclerListener {
    public final Activity_TakenPhoto activity;

    public TakenPhotoItemClickListener(Activity_TakenPhoto activity) {
        this.activity = activity;
    }

    @Override
    public final void onRecyclerItemClick(int i) {
        Intent intent = new Intent(this.activity, Activity_ViewImage.class);
        // The whole path list and the tapped index are passed, so the viewer opens at position i
        // and can page through every other photo.
        intent.putExtra("arraylist", this.activity.stringArrayList);
        intent.putExtra("pos", i);
        this.activity.startActivity(intent);
    }
}
