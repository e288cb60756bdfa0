package app.listeners;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
  /**
   * Shared stateless instance; a click does nothing.
   */
  public static final EmptyClickListener INSTANCE = new EmptyClickListener();

  @Override
  public final void onClick(View v) {
  }
}
