/*
 * Opens the screen where the user draws their first unlock pattern, launched from the security
 * settings.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Security;
import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_SetInitialPattern;

public final class PatternSetupClickListener implements View.OnClickListener {
    public final Activity_Security activity;

    public PatternSetupClickListener(Activity_Security activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The context only gives the package for this explicit intent; the launch itself goes
        // through the activity.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), Activity_SetInitialPattern.class));
    }
}
