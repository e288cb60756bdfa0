package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

/**
 * Shares the app's store link from the vault through the system share sheet.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final Start_Vault_Activity vaultActivity;

    public ShareAppClickListener(Start_Vault_Activity activity) {
        this.vaultActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyManagerPrefrence.adsCounter++;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + vaultActivity.getPackageName());
        // Request code 180 is one that clears mCheckMain, so coming back from the share sheet
        // stays in the vault.
        vaultActivity.startActivityForResult(Intent.createChooser(intent, "Share via"), 180);
    }
}
