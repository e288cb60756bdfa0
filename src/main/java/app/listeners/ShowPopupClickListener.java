/*
 * Forwards a tap to Activity_Main.showPopup, so the popup's contents and placement are decided
 * entirely in the activity.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_Main;

public final class ShowPopupClickListener implements View.OnClickListener {
    public final Activity_Main mainActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        mainActivity.showPopup();
    }
    public ShowPopupClickListener(Activity_Main activity) {
        this.mainActivity = activity;
    }
}
