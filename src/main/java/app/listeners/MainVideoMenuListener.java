/*
 * Click handler in Activity_Main that opens Activity_VideoAlbum for a result. It first closes the
 * floating action menu with id R.id.menu, with animation. It then launches the album with request
 * code 444, and the main activity's onActivityResult receives the outcome under that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.activity.Activity_VideoAlbum;
import com.github.clans.fab.FloatingActionMenu;

public final class MainVideoMenuListener implements View.OnClickListener {
  public final Activity_Main activity;

  public MainVideoMenuListener(Activity_Main activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    int requestCode;
    Activity_Main activity = this.activity;
    ((FloatingActionMenu) activity.findViewById(R.id.menu)).close(true);
    Intent intent = new Intent(activity.getApplicationContext(), Activity_VideoAlbum.class);
    requestCode = 444;
    activity.startActivityForResult(intent, requestCode);
  }
}
