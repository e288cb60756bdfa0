/*
 * Dialog button listener that logs the DownloadFragment out. It clears the stored login flag,
 * cookies, csrf, session_id and user_id preferences, reads the flag back to set the login switch
 * and the related views, then cancels the dialog.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.view.View;

import app.AppPreferences;

import com.daltenia.hide.photo.videolock.R;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final DownloadFragment fragment;

    public LogoutClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadFragment owner = this.fragment;
        // Each key is written through its own editor with apply; apply updates the in-memory
        // values at once and saves to disk in the background.
        AppPreferences.getInstance(owner.context).prefs.edit().putBoolean("IsInstaLogin", false).apply();
        AppPreferences.getInstance(owner.context).prefs.edit().putString("Cookies", "").apply();
        AppPreferences.getInstance(owner.context).prefs.edit().putString("csrf", "").apply();
        AppPreferences.getInstance(owner.context).prefs.edit().putString("session_id", "").apply();
        AppPreferences.getInstance(owner.context).prefs.edit().putString("user_id", "").apply();
        // Because apply has already updated memory, this read sees false, so the else branch runs.
        Boolean isLoggedIn = AppPreferences.getInstance(owner.context).prefs.getBoolean("IsInstaLogin", false);
        if (isLoggedIn) {
            owner.loginSwitch.setChecked(true);
        } else {
            owner.loginSwitch.setChecked(false);
            owner.userList.setVisibility(View.GONE);
            owner.storiesList.setVisibility(View.GONE);
            // Restores the view-stories label from resources and shows the login prompts again.
            owner.viewStoriesText.setText(owner.context.getResources().getText(R.string.view_stories));
            owner.loginText.setVisibility(View.VISIBLE);
            owner.loginLayout.setVisibility(View.VISIBLE);
        }

        // Cancelling, rather than dismissing, also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
