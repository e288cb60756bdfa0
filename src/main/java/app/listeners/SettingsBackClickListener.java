/*
 * Counts the tap in the shared MyManagerPrefrence.adsCounter, then runs the vault settings
 * activity's back handling.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Vault_lock_Setting;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class SettingsBackClickListener implements View.OnClickListener {
    public final Activity_Vault_lock_Setting activity;

    public SettingsBackClickListener(Activity_Vault_lock_Setting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Incremented before going back, so the tap is counted even when back handling finishes
        // the activity.
        MyManagerPrefrence.adsCounter++;
        activity.onBackPressed();
    }
}
