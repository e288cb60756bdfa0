/*
 * Passes a tap to the home activity's addimagedailog, so the add-image flow lives in the activity
 * and not here.
 */
package app.ui.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;

public final class AddImageClickListener implements View.OnClickListener {
    public final Activity_Home activity;

    public AddImageClickListener(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.addimagedailog();
    }
}
