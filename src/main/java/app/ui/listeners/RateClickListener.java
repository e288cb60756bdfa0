/*
 * Handles the rate entry in a home-screen dialog: it closes the dialog, then offers a rating or
 * says one was already given.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;

import app.constants.RateDialog;

public final class RateClickListener implements View.OnClickListener {
    public final Activity_Home activity;
    public final AlertDialog dialog;

    public RateClickListener(Activity_Home activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // check_rate reads false when unset, so a new install counts as not yet rated and gets the
        // rate dialog.
        if (!this.activity.preferences.getBoolean("check_rate", false)) {
            new RateDialog(this.activity, true).show();
        } else {
            Toast.makeText(this.activity, "Already give rate", Toast.LENGTH_SHORT).show();
        }
    }
}
