/*
 * Checks every row of Activity_Audio's list and rebuilds stringArrayList from the key of each row.
 * Clearing first prevents duplicates. videoViewInfos must hold at least as many entries as the
 * list has rows, in row order.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Audio;

public final class SelectAllAudioListener implements View.OnClickListener {
  public final Activity_Audio activity;

  public SelectAllAudioListener(Activity_Audio activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Activity_Audio activity = this.activity;
    activity.stringArrayList.clear();
    for (int i = 0; i < activity.mListView.getCount(); i++) {
      activity.mListView.setItemChecked(i, true);
      activity.stringArrayList.add(activity.videoViewInfos.get(i).key);
    }
  }
}
