/*
 * Click listener that launches Activity_ImageAlbum from Activity_Pictures with
 * startActivityForResult and request code 333. The outcome returns through Activity_Pictures'
 * onActivityResult under that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ImageAlbum;
import com.daltenia.hide.photo.videolock.activity.Activity_Pictures;

import java.util.Objects;

public final class PicturesAlbumListener implements View.OnClickListener {
  public final Activity_Pictures activity;

  public PicturesAlbumListener(Activity_Pictures activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Activity_Pictures activity = this.activity;
    Objects.requireNonNull(activity);
    activity.startActivityForResult(new Intent(activity.getApplicationContext(), Activity_ImageAlbum.class), 333);
  }
}
