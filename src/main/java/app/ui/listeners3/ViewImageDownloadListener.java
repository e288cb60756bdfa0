package app.ui.listeners3;

import com.downloader.Error;

import com.downloader.OnDownloadListener;

import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;

/**
 * Dismisses the progress dialog (if any) and toasts "Download completed" on success, "Download failed" on
 * error; on success the download button is also hidden.
 */
public class ViewImageDownloadListener implements OnDownloadListener {
    private final ViewImage_Activity activity;

    public ViewImageDownloadListener(ViewImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete() {
        try {
            // The null and isShowing checks let this run whether or not a dialog was shown. A
            // failing dismiss is only logged, so the toast still appears.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only onDownloadComplete() hides downloadButton. onError() leaves it visible.
        activity.downloadButton.setVisibility(View.GONE);
        Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Error downloadError) {
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
