/*
 * Asks the user to confirm deleting the status shown in the status viewer. Yes runs
 * DeleteStatusConfirmListener on that activity and no uses the shared
 * DeleteStatusCancelListener.instance.
 */
package app.ui.listeners3;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;

import java.util.Objects;

public final class DeleteStatusClickListener implements View.OnClickListener {
    public final Whatsapp_ViewImage_Activity activity;

    public DeleteStatusClickListener(Whatsapp_ViewImage_Activity whatsapp_viewImage_Activity) {
        this.activity = whatsapp_viewImage_Activity;
    }

    public final void onClick(View view) {
        Whatsapp_ViewImage_Activity whatsapp_ViewImage_Activity = this.activity;
        // A listener built without an activity fails here with a NullPointerException before any
        // dialog is made.
        Objects.requireNonNull(whatsapp_ViewImage_Activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(whatsapp_ViewImage_Activity);
        builder.setMessage("Are you sure want to delete?");
        builder.setPositiveButton(R.string.yes, new DeleteStatusConfirmListener(whatsapp_ViewImage_Activity));
        builder.setNegativeButton("No", DeleteStatusCancelListener.instance);
        // Back presses and outside touches are ignored, so only the buttons close the dialog.
        builder.setCancelable(false);
        builder.show();
    }
}
