/*
 * Download start-or-resume callback that builds a fresh, non-cancelable progress dialog for the
 * FacebookFragment. It hands the dialog's bar and text views to the fragment, where
 * DownloadProgressListener updates them.
 */
package app.download.ui;

import com.downloader.OnStartOrResumeListener;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daltenia.hide.photo.videolock.R;

public final class ProgressDialogShower implements OnStartOrResumeListener {
    public final FacebookFragment owner;

    public ProgressDialogShower(FacebookFragment owner) {
        this.owner = owner;
    }

    // Builds and shows the download progress dialog.
    @Override
    public final void onStartOrResume() {
        FacebookFragment fragment = this.owner;

        try {
            // Without an activity nothing is built, and progressBar keeps any value it already
            // had.
            if (fragment.getActivity() != null) {
                // A new dialog on each start or resume replaces the fragment's reference to any
                // earlier one.
                fragment.downloadDialog = new Dialog(fragment.getActivity());
                fragment.downloadDialog.setContentView(R.layout.dialog_download_prog);
                // A transparent background leaves only the layout's own background visible.
                fragment.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so back presses and outside taps leave it open.
                fragment.downloadDialog.setCancelable(false);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                fragment.downloadDialog.getWindow().setLayout(-1, -2);

                // Once these are assigned, DownloadProgressListener's null check passes and
                // progress shows.
                fragment.progressBar = fragment.downloadDialog.findViewById(R.id.seekbar);
                fragment.statusText = fragment.downloadDialog.findViewById(R.id.tv_prog);
                Dialog dialog = fragment.downloadDialog;
                if (dialog != null && !dialog.isShowing()) {
                    fragment.downloadDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
