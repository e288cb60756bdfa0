package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_SetPassword;

public final class EmptyClickListener implements View.OnClickListener {
  /**
   * Shared stateless instance; a click only reads ZERO.
   */
  public static final EmptyClickListener INSTANCE = new EmptyClickListener();

  @Override
  public final void onClick(View v) {
    int number = Activity_SetPassword.ZERO;
  }
}
