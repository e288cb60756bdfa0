package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_SetPassword;

public final class SetPasswordIgnoreClickListener implements View.OnClickListener {
    public static final SetPasswordIgnoreClickListener INSTANCE = new SetPasswordIgnoreClickListener();

    @Override
    public final void onClick(View v) {
        int mode = Activity_SetPassword.ZERO;
    }
}
