/*
 * Opens the videos screen for a result from the vault start screen, bumping the shared ads counter
 * and then calling the activity's full-screen ad method.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Videos;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class StartVaultVideosClickListener implements View.OnClickListener {
    public final Start_Vault_Activity activity;

    public StartVaultVideosClickListener(Start_Vault_Activity activity) {
        this.activity = activity;
    }

    @Override

    public final void onClick(View v) {
        MyManagerPrefrence.adsCounter++;
        Intent intent = new Intent(activity, Activity_Videos.class);
        // Request code 13 identifies this result. startActivityForResult only queues the launch,
        // so ShowFullAdd runs right after it.
        activity.startActivityForResult(intent, 13);
        activity.ShowFullAdd();
    }
}
