/*
 * Counts the tap in MyManagerPrefrence.adsCounter, then opens the note screen from the vault
 * activity and expects a result back.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Note;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class VaultNoteOpenListener implements View.OnClickListener {
    public final Start_Vault_Activity activity;

    public VaultNoteOpenListener(Start_Vault_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyManagerPrefrence.adsCounter++;
        // Request code 12 is the value the vault activity's onActivityResult receives when the
        // note screen returns.
        activity.startActivityForResult(new Intent(activity, Activity_Note.class), 12);
    }
}
