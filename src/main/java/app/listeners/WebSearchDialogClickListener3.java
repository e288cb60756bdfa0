/*
 * Dialog button listener with an empty onClick and no state, so one shared INSTANCE can be handed
 * to any dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class WebSearchDialogClickListener3 implements DialogInterface.OnClickListener {

    public static final WebSearchDialogClickListener3 INSTANCE = new WebSearchDialogClickListener3();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
