/*
 * Opens ShowingPhoto_Activity for the photo at a fixed adapter position. It sets
 * MyManagerPrefrence.flagZ, then passes the position as "mCurpos" and the static
 * PhotoCreation_Activity.photoPaths as "dataList".
 */
package app.ui.listeners3;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.PhotoCreation_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final  class OpenPhotoClickListener implements android.view.View.OnClickListener {
   public final PhotoCreation_Activity.PhotoAdapter adapter;

   /**
    * The index is captured when the listener is built and is not read again at click time.
    */
   public final int position;

    public  OpenPhotoClickListener(PhotoCreation_Activity.PhotoAdapter adapter2, int position2) {
     this.adapter = adapter2;
     this.position = position2;
  }

    @Override
    public final void onClick(View view) {
  PhotoCreation_Activity.PhotoAdapter adapter = this.adapter;
  int position = this.position;
  MyManagerPrefrence.flagZ = true;
  Intent intent = new Intent(adapter.activity, ShowingPhoto_Activity.class);
  intent.putExtra("mCurpos", position);
  // The static photoPaths list is sent rather than adapter.paths, so the receiver reads "mCurpos"
  // against photoPaths.
  intent.putStringArrayListExtra("dataList", PhotoCreation_Activity.photoPaths);
      adapter.activity.startActivity(intent);
  }
}
