package app.ui.listeners3;

import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.activities.ViewImage_Activity;
import h.f.a;
import h.f.b;

/**
 * Dismisses the progress dialog (if any) and toasts "Download completed" on both success
 * and error paths; on success the download button is also hidden.
 */
public class ViewImageDownloadListener implements b {
    private final ViewImage_Activity activity;

    public ViewImageDownloadListener(ViewImage_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            // The null and isShowing checks let this run whether or not a dialog was shown. A
            // failing dismiss is only logged, so the toast still appears.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a() hides downloadButton. b() leaves it visible.
        activity.downloadButton.setVisibility(View.GONE);
        Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(a downloadError) {
        try {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(activity, "Download completed", Toast.LENGTH_SHORT).show();
    }
}
