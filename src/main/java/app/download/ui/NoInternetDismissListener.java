/*
 * Clears the FacebookFragment's noInternetShown flag whenever the dialog is dismissed, by whatever
 * route, so the flag cannot stay set after the dialog closes.
 */
package app.download.ui;

import android.content.DialogInterface;

public final class NoInternetDismissListener implements DialogInterface.OnDismissListener {
    public final FacebookFragment fragment;

    public NoInternetDismissListener(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fragment.noInternetShown = false;
    }
}
