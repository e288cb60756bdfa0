/*
 * Menu item handler on the main screen: it collapses the floating action menu with animation, then
 * calls the activity's showAlert, so the menu is already closing when the alert appears.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.github.clans.fab.FloatingActionMenu;

public final class MainAlertListener implements View.OnClickListener {
    public final Activity_Main activity;

    @Override
    public final void onClick(View view) {
        Activity_Main activity = this.activity;
        ((FloatingActionMenu) activity.findViewById(R.id.menu)).close(true);
        activity.showAlert();
    }

    public MainAlertListener(Activity_Main activity) {
        this.activity = activity;
    }
}
