/*
 * Increments the shared adsCounter, then asks the system to open a fixed web page through an
 * ACTION_VIEW intent with request code 15.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class OpenSiteClickListener implements View.OnClickListener {
    public final Start_Vault_Activity vaultActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Start_Vault_Activity start_Vault_Activity = vaultActivity;
        MyManagerPrefrence.adsCounter++;
        // If no app can handle the link, startActivityForResult throws ActivityNotFoundException.
        // The catch logs it, so the tap does nothing instead of crashing.
        try {
            start_Vault_Activity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse("https://sites.google.com/view/examplestudio/home")), 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public OpenSiteClickListener(Start_Vault_Activity activity) {
        this.vaultActivity = activity;
    }
}
