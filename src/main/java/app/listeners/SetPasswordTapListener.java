package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_SetPassword;

public final class SetPasswordTapListener implements View.OnClickListener {
    public static final SetPasswordTapListener instance = new SetPasswordTapListener();

    @Override
    public final void onClick(View view) {
        int i = Activity_SetPassword.ZERO;
    }
}
