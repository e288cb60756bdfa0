/*
 * Cancel button of the viewer's delete dialog. It only dismisses the dialog it was built with and
 * leaves the image untouched.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class ViewImageDeleteCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }
    public ViewImageDeleteCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
