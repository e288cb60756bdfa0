/*
 * Increments the shared adsCounter and starts Activity_Pictures for a result under request code
 * 14. It then calls ShowFullAdd on the vault screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Pictures;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class PicturesClickListener implements View.OnClickListener {
    public final Start_Vault_Activity vaultActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Start_Vault_Activity start_Vault_Activity = vaultActivity;
        MyManagerPrefrence.adsCounter++;
        start_Vault_Activity.startActivityForResult(new Intent(start_Vault_Activity, Activity_Pictures.class), 14);
        // startActivityForResult only queues the launch, so ShowFullAdd still runs on this screen
        // during the same tap.
        start_Vault_Activity.ShowFullAdd();
    }
    public PicturesClickListener(Start_Vault_Activity activity) {
        this.vaultActivity = activity;
    }
}
