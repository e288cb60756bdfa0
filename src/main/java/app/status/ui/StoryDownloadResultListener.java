/*
 * Receives the end of one story download. It switches the row's progress layout and status text,
 * closes the adapter's shared progress dialog if it is showing, and toasts the outcome. It keeps
 * the adapter for its context and dialog, plus the two row views it was built with.
 */
package app.status.ui;

import com.downloader.Error;

import com.downloader.OnDownloadListener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Callback for the end of a story download.
 */
public class StoryDownloadResultListener implements OnDownloadListener {

    public final StoryAdapter parent;
    public final LinearLayout progressLayout;
    public final TextView statusText;

    public StoryDownloadResultListener(StoryAdapter parent, LinearLayout progressLayout, TextView statusText) {
        this.parent = parent;
        this.progressLayout = progressLayout;
        this.statusText = statusText;
    }

    /**
     * onError() hides the progress layout and shows the status text; onDownloadComplete() does the
     * reverse. Both dismiss a showing dialog and toast the result.
     */
    @Override
    public void onError(final Error it) {
        // View and dialog calls sit in a try block, so an exception there is printed and the toast
        // below still shows.
        try {
            progressLayout.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            // The dialog is shared through the adapter and may be null or already closed, hence
            // both checks before dismiss.
            if (parent.progressDialog != null && parent.progressDialog.isShowing()) {
                parent.progressDialog.dismiss();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Toast.makeText(parent.context, "Download failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadComplete() {
        try {
            progressLayout.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            if (parent.progressDialog != null && parent.progressDialog.isShowing()) {
                parent.progressDialog.dismiss();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Toast.makeText(parent.context, "Download completed", Toast.LENGTH_SHORT).show();
    }

}
