/*
 * Opens the camera screen for a result from the vault start screen, first bumping the shared
 * static ads counter.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Camera;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class StartVaultCameraClickListener implements View.OnClickListener {
    public final Start_Vault_Activity activity;

    public StartVaultCameraClickListener(Start_Vault_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyManagerPrefrence.adsCounter++;
        Intent intent = new Intent(activity, Activity_Camera.class);
        // Request code 15 lets the start activity's onActivityResult tell this result apart from
        // other launches, such as the videos screen's 13.
        activity.startActivityForResult(intent, 15);
    }
}
