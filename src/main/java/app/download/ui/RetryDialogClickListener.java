/*
 * Retry button handler. With a network available, it restarts the FacebookFragment's fetch and
 * closes the dialog; otherwise it shows a toast and leaves the dialog open.
 */
package app.download.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class RetryDialogClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;
    public final Dialog dialog;

    public RetryDialogClickListener(FacebookFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FacebookFragment owner = this.fragment;
        Dialog retryDialog = this.dialog;
        if (owner.isNetworkAvailable()) {
            // The fetch starts before the dismissal, so a failed dismissal does not stop it.
            owner.startFetch();

            try {
                // Dismissal is skipped while the activity is finishing; errors are only printed.
                if (!owner.getActivity().isFinishing()) {
                    retryDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(owner.getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
}
