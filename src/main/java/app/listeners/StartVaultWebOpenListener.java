/*
 * Start screen button that opens the in-app browser: it increments the shared ad counter and
 * starts WebBrowserActivity for a result with request code 786. Unlike the other start screen
 * buttons, it does not call ShowFullAdd.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class StartVaultWebOpenListener implements View.OnClickListener {
    public final Start_Vault_Activity activity;

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = this.activity;
        Objects.requireNonNull(activity);
        MyManagerPrefrence.adsCounter++;

        activity.startActivityForResult(new Intent(activity, WebBrowserActivity.class), 786);
    }

    public StartVaultWebOpenListener(Start_Vault_Activity activity) {
        this.activity = activity;
    }
}
