package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_SetPassword;

public final class SetPasswordIdleClickListener implements View.OnClickListener {
    public static final SetPasswordIdleClickListener INSTANCE = new SetPasswordIdleClickListener();

    @Override
    public final void onClick(View v) {
        int mode = Activity_SetPassword.ZERO;
    }
}
