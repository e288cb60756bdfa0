/*
 * Start screen button that opens the downloader screen. It increments the shared ad counter and
 * starts Downloader_Main_Activity for a result with request code 159. It then calls ShowFullAdd,
 * so the ad call comes after the new screen is launched.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class StartVaultDownloaderOpenListener implements View.OnClickListener {
    public final Start_Vault_Activity activity;

    @Override
    public final void onClick(View view) {
        Start_Vault_Activity activity = this.activity;
        Objects.requireNonNull(activity);
        MyManagerPrefrence.adsCounter++;

        activity.startActivityForResult(new Intent(activity, Downloader_Main_Activity.class), 159);
        activity.ShowFullAdd();
    }

    public StartVaultDownloaderOpenListener(Start_Vault_Activity activity) {
        this.activity = activity;
    }
}
