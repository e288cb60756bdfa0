package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Security;
import com.daltenia.hide.photo.videolock.applock.pinlock.Activity_Set_Pinlock;

public final class LockTypeConfirmListener implements View.OnClickListener {
    public final Activity_Security activity;
    public final Dialog dialog;

    public LockTypeConfirmListener(Activity_Security activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("screenLock", Context.MODE_PRIVATE).edit();
        // mSel is set by LockTypeRadioListener: 0 stores pattern, 1 stores pin, and any other
        // value leaves lockType unchanged.
        if (this.activity.mSel == 0) {
            editor.putString("lockType", "pattern");
            editor.apply();
        }
        if (this.activity.mSel == 1) {
            // No PIN stored yet, so ask the user to set one; "pin" is saved only once a PIN
            // exists, so no lock type is left that nothing can open.
            if (this.activity.getSharedPreferences("pinlockprefs", Context.MODE_PRIVATE).getString("mypinprefs", "gg").equals("gg")) {
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), Activity_Set_Pinlock.class));
            } else {
                editor.putString("lockType", "pin");
                editor.commit();
            }
        }
        // The dialog closes in every case, including when neither branch ran.
        this.dialog.dismiss();
    }
}
