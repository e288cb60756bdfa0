/*
 * Retry button for a no-connection dialog. When the network is back, it closes the dialog and
 * calls downloadFromUrl again; otherwise it shows a toast and leaves the dialog open.
 */
package app.download.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class ConnectionRetryListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DownloadFragment fragment;

    public ConnectionRetryListener(DownloadFragment f, Dialog d) {
        this.fragment = f;
        this.dialog = d;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment f = this.fragment;
        Dialog d = this.dialog;
        if (f.isNetworkAvailable()) {
            // The dismiss is skipped while the activity is finishing. Any exception here, such as
            // a missing activity, is printed, and the download still starts below.
            try {
                if (!f.getActivity().isFinishing()) {
                    d.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            f.downloadFromUrl();
        } else {
            Toast.makeText(f.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
