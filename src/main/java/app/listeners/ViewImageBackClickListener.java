/*
 * Back button of the image viewer. It calls Activity_ViewImage.onBackPressed, so leaving the
 * viewer follows the activity's own back handling rather than a plain finish.
 */
package app.listeners;

import android.view.View;

import com.daltenia.hide.photo.videolock.activity.Activity_ViewImage;

public final class ViewImageBackClickListener implements View.OnClickListener {
    public final Activity_ViewImage viewImageActivity;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity_ViewImage viewImage = viewImageActivity;
        // Taps act only while the top bar is shown.
        if (viewImage.mRlTop.getVisibility() == View.VISIBLE) {
            viewImage.onBackPressed();
        }
    }
    public ViewImageBackClickListener(Activity_ViewImage activity) {
        this.viewImageActivity = activity;
    }
}
