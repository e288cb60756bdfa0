/*
 * OK button of the fragment's image error dialog. It dismisses the dialog only when it exists and
 * is showing, and prints any exception instead of throwing it.
 */
package app.download.ui;

import android.view.View;

public final class ImageErrorOkClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;

    public ImageErrorOkClickListener(FacebookFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        FacebookFragment f = this.fragment;
        try {
            if (f.imageErrorDialog != null && f.imageErrorDialog.isShowing()) {
                f.imageErrorDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
