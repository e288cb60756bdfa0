/*
 * A stateless dialog button listener whose onClick ignores the dialog and the button; the shared
 * INSTANCE serves every caller.
 */
package app.listeners;

import android.content.DialogInterface;

public final class WebSearchDialogClickListener2 implements DialogInterface.OnClickListener {

    public static final WebSearchDialogClickListener2 INSTANCE = new WebSearchDialogClickListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
