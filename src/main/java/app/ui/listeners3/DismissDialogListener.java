/*
 * Stateless dialog button handler that just dismisses the dialog, so one shared instance is
 * reused, for example as PhotoDeleteClickListener's "no" button.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

public final  class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
  public static final DismissDialogListener instance = new DismissDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
  }
}
