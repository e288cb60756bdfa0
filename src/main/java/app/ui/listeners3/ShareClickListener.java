/*
 * Shares the file on ShowingPhoto_Activity's current page. It records the pager's current item in
 * the activity's lastPosition and turns that dataList entry into a FileProvider content URI. It
 * then looks up the MIME type from the same path and opens a share chooser. Exceptions from the
 * lookup or from starting the chooser are only printed.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.DownloaderUtils;

import com.daltenia.hide.photo.videolock.downloader.activities.ShowingPhoto_Activity;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final ShowingPhoto_Activity activity;

    @Override
    public final void onClick(View view) {
        ShowingPhoto_Activity showingPhoto_Activity = this.activity;
        // Storing the index on the activity lets the URI and MIME lookups below read the same
        // entry.
        showingPhoto_Activity.lastPosition = showingPhoto_Activity.viewPager.getCurrentItem();
        Uri uriForFile = FileProvider.getUriForFile(showingPhoto_Activity, this.activity.getPackageName() + ".provider", new File(this.activity.dataList.get(this.activity.lastPosition)));
        try {
            String mimeType = DownloaderUtils.getMimeType(this.activity.dataList.get(this.activity.lastPosition));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(mimeType);
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            // createChooser makes the user pick the receiving app each time.
            this.activity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShareClickListener(ShowingPhoto_Activity showingPhoto_Activity) {
        this.activity = showingPhoto_Activity;
    }
}
