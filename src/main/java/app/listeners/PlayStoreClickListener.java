/*
 * Increments the shared adsCounter and opens a fixed store search link through an ACTION_VIEW
 * intent with request code 14, the same code PicturesClickListener uses.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class PlayStoreClickListener implements View.OnClickListener {
    public final Start_Vault_Activity vaultActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Start_Vault_Activity start_Vault_Activity = vaultActivity;
        MyManagerPrefrence.adsCounter++;
        // If no app can handle the link, ActivityNotFoundException propagates out of this onClick.
        start_Vault_Activity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=pub%3AExample%20Studio&c=apps&hl=en")), 14);
    }
    public PlayStoreClickListener(Start_Vault_Activity activity) {
        this.vaultActivity = activity;
    }
}
