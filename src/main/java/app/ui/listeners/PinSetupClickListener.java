/*
 * Opens the screen where the user sets a PIN, launched from the security settings.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Security;
import com.daltenia.hide.photo.videolock.applock.pinlock.Activity_Set_Pinlock;

public final class PinSetupClickListener implements View.OnClickListener {
    public final Activity_Security activity;

    public PinSetupClickListener(Activity_Security activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The base context only gives the package for this explicit intent; the launch goes
        // through the activity.
        this.activity.startActivity(new Intent(this.activity.getBaseContext(), Activity_Set_Pinlock.class));
    }
}
