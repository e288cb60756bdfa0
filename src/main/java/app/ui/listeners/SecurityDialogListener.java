/*
 * Handles the security entry in a home-screen dialog: it closes that dialog and then opens the
 * security settings screen.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Security;

public final class SecurityDialogListener implements View.OnClickListener {
    public final Activity_Home activity;
    public final AlertDialog dialog;

    public SecurityDialogListener(Activity_Home activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the dialog is already closed when the user comes back to the home
        // screen.
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), Activity_Security.class));
    }
}
