/*
 * Click handler that opens the system chooser to share, as plain text, a store page link for the
 * hosting activity's own package.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;

/**
 * Menu item that shares the app's store link through the system share sheet.
 */
public final class ShareAppListener implements View.OnClickListener {
    public final Activity_Home activity;

    public ShareAppListener(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link ends with getPackageName(), so it follows whatever application id the build
        // uses.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        this.activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
