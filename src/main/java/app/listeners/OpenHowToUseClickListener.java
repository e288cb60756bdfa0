/*
 * Opens the How-To-Use screen from the main activity. It swaps the default transition for the
 * activitychange enter animation and the platform fade_out exit.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_HowToUse;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;

public final class OpenHowToUseClickListener implements View.OnClickListener {

    public final Activity_Main activity;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        Intent intent = new Intent(activity.getApplicationContext(), Activity_HowToUse.class);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply to this transition.
        this.activity.overridePendingTransition(R.anim.activitychange, android.R.anim.fade_out);
    }

    public OpenHowToUseClickListener(Activity_Main activity) {
        this.activity = activity;
    }
}
