/*
 * Does nothing when a dialog button is pressed; being stateless, the single INSTANCE is reused
 * instead of creating new listeners.
 */
package app.listeners;

import android.content.DialogInterface;

public final class WebSearchDialogClickListener4 implements DialogInterface.OnClickListener {

    public static final WebSearchDialogClickListener4 INSTANCE = new WebSearchDialogClickListener4();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
