/*
 * Increments the shared adsCounter and starts TrashActivity from the vault screen for a result
 * under request code 123. That code differs from 14, 15 and 16, so Start_Vault_Activity can tell
 * the trash screen's result apart.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.activity.TrashActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class TrashClickListener implements View.OnClickListener {
    public final Start_Vault_Activity vaultActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Start_Vault_Activity start_Vault_Activity = vaultActivity;
        MyManagerPrefrence.adsCounter++;
        start_Vault_Activity.startActivityForResult(new Intent(start_Vault_Activity, TrashActivity.class), 123);
    }
    public TrashClickListener(Start_Vault_Activity activity) {
        this.vaultActivity = activity;
    }
}
