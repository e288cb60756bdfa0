package app.ui.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

public final class HomeBackListener implements View.OnClickListener {
    public final Activity_Home activity;

    public HomeBackListener(Activity_Home activity) {
        this.activity = activity;
    }

    /**
     * MyManagerPrefrence.adsCounter is incremented before onBackPressed, so anything reached from back
     * handling already sees the new value.
     */
    @Override
    public final void onClick(View view) {
        MyManagerPrefrence.adsCounter++;
        this.activity.onBackPressed();
    }
}
