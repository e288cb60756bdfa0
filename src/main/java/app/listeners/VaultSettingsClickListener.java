/*
 * Increments the shared adsCounter and opens Activity_Vault_lock_Setting for a result under
 * request code 16. That code differs from the 14, 15 and 123 used by the vault screen's other
 * buttons, so its result can be matched.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Vault_lock_Setting;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class VaultSettingsClickListener implements View.OnClickListener {
    public final Start_Vault_Activity vaultActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Start_Vault_Activity start_Vault_Activity = vaultActivity;
        MyManagerPrefrence.adsCounter++;
        start_Vault_Activity.startActivityForResult(new Intent(start_Vault_Activity, Activity_Vault_lock_Setting.class), 16);
    }
    public VaultSettingsClickListener(Start_Vault_Activity activity) {
        this.vaultActivity = activity;
    }
}
