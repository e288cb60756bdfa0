package app.applock.listeners;

import android.app.Dialog;
import android.view.View;

import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;

/**
 * Closes the dialog it was built with and does nothing more.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        String str = Fragment_ApplockSetting.patternState;
        dialog.dismiss();
    }
}
