/*
 * Handles the file-picker entry of the main screen's floating action menu. It closes the menu with
 * animation, then starts Activity_FilePickerStart for a result under request code 666, which keeps
 * its result separate from the audio screen's 555 in Activity_Main.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.materialfilepicker.ui.Activity_FilePickerStart;
import com.github.clans.fab.FloatingActionMenu;

public final class FilePickerMenuClickListener implements View.OnClickListener {
    public final Activity_Main mainActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_Main activity_Main = mainActivity;
        ((FloatingActionMenu) activity_Main.findViewById(R.id.menu)).close(true);
        activity_Main.startActivityForResult(new Intent(activity_Main.getApplicationContext(), Activity_FilePickerStart.class), 666);
    }
    public FilePickerMenuClickListener(Activity_Main activity) {
        this.mainActivity = activity;
    }
}
