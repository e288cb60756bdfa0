/*
 * Dialog button handler that only dismisses its dialog; it holds no state, so one shared instance
 * can serve every dialog.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

public final  class DeleteStatusCancelListener implements android.content.DialogInterface.OnClickListener {

  public static final DeleteStatusCancelListener instance = new DeleteStatusCancelListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
}}
