/*
 * Routes a tap on the bound view to ShowingPhoto_Activity.onBackPressed, so the view acts like the
 * system back button.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

public final class BackClickListener implements View.OnClickListener {
    public final ShowingPhoto_Activity activity;

    public BackClickListener(ShowingPhoto_Activity showingPhoto_Activity) {
        this.activity = showingPhoto_Activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

}
