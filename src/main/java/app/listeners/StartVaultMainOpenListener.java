/*
 * Start screen button that opens the main vault. It increments the shared ad counter, clears the
 * calculator's static mCheck flag and starts Activity_Main for a result with request code 11. It
 * then calls ShowFullAdd. Because mCheck is cleared before the launch, the flag is already false
 * when the main screen starts.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.util.Objects;

public final class StartVaultMainOpenListener implements View.OnClickListener {
    public final Start_Vault_Activity activity;

    @Override
    public final void onClick(View view) {
        Start_Vault_Activity activity = this.activity;
        Objects.requireNonNull(activity);
        MyManagerPrefrence.adsCounter++;

        Activity_Calculator.mCheck = false;
        activity.startActivityForResult(new Intent(activity, Activity_Main.class), 11);
        activity.ShowFullAdd();
    }

    public StartVaultMainOpenListener(Start_Vault_Activity activity) {
        this.activity = activity;
    }
}
