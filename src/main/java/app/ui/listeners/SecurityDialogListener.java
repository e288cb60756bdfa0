package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Security;

/**
 * Closes the dialog, then opens the security settings screen using the application context.
 */
public final class SecurityDialogListener implements View.OnClickListener {
    public final Activity_Home activity;
    public final g.b.c.p_2 dialog;

    public SecurityDialogListener(Activity_Home activity, g.b.c.p_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), Activity_Security.class));
    }
}
