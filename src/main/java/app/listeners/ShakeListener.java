/*
 * Responds to a calculator shake by reloading the default shared preferences into
 * sharedPreferences1. It opens the locker only if "pass_shake" is enabled.
 */
package app.listeners;

import android.preference.PreferenceManager;

import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

public final class ShakeListener implements Activity_Calculator.OnShakeListener {

    public final Activity_Calculator.PasswordWatcher owner;

    @Override
    public final void OnShake() {
        Activity_Calculator.PasswordWatcher owner = this.owner;
        owner.activity.sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(owner.activity.getApplicationContext());
        // Because the setting is read on each shake, changes to it apply at once. A missing key
        // counts as off.
        if (owner.activity.sharedPreferences1.getBoolean("pass_shake", false))
            owner.activity.openLocker();
    }

    public ShakeListener(Activity_Calculator.PasswordWatcher owner) {
        this.owner = owner;
    }
}
