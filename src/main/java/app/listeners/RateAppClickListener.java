/*
 * Shows the rating dialog from the vault start screen unless the check_rate preference records a
 * given rating; in that case only a toast appears.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;

import app.constants.RateDialog;

public final class RateAppClickListener implements View.OnClickListener {
    public final Start_Vault_Activity activity;

    public RateAppClickListener(Start_Vault_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The flag defaults to false, so the dialog keeps appearing until check_rate is stored as
        // true.
        if (!activity.preferences.getBoolean("check_rate", false)) {
            RateDialog rt = new RateDialog(activity, true);
            rt.show();
        } else {
            Toast.makeText(activity, "The rate is already given", Toast.LENGTH_SHORT).show();
        }
    }
}
