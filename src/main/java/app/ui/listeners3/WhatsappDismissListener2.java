package app.ui.listeners3;

import android.content.DialogInterface;

/**
 * Shared stateless listener that only dismisses the clicked dialog.
 */
public final  class WhatsappDismissListener2 implements android.content.DialogInterface.OnClickListener {

  public static final WhatsappDismissListener2 instance = new WhatsappDismissListener2();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
}}
