package app.constants;

import android.content.DialogInterface;

/**
 * Simple {@link DialogInterface.OnClickListener} that dismisses the dialog
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Single {@link DismissClickListener} instance
     */
    public static final DismissClickListener instance = new DismissClickListener();

    /**
     * It keeps no state, so one shared instance serves every dialog that uses it.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
