/*
 * Handles the About entry in a home-screen dialog: it closes that dialog and then opens the About
 * screen from the home activity.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_About;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;

public final class AboutDialogListener implements View.OnClickListener {
    public final Activity_Home activity;
    public final AlertDialog dialog;

    public AboutDialogListener(Activity_Home activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed before the new screen starts, so the dialog is already closed when the user
        // returns to the home screen.
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, Activity_About.class));
    }
}
