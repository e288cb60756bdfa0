/*
 * Handles the confirm button of a create-folder dialog. It reads the name from the dialog's
 * foldername field and creates that folder under FileUtils.currentPath. It then closes the dialog
 * and refreshes the main activity's file list. A blank name or an existing folder leaves the
 * dialog open and shows a toast instead.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.constants.FileUtils;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;

import java.io.File;

public final class CreateFolderClickListener implements View.OnClickListener {

    public final Activity_Main activity;
    public final View view;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        String message;
        // The name is trimmed, so a name made only of spaces counts as empty.
        if (((EditText) view.findViewById(R.id.foldername)).getText().toString().trim().length() > 0) {
            File folder = new File(FileUtils.currentPath + "/" + ((EditText) view.findViewById(R.id.foldername)).getText().toString().trim());
            if (!folder.exists()) {
                folder.mkdirs();
                dialog.dismiss();
                activity.setResult(Activity.RESULT_OK);
                // The file list is rebuilt before notifyDataSetChanged, so the adapter redraws
                // with the new folder included.
                activity.getListFilesForCurrent();
                activity.lazyAdapter.notifyDataSetChanged();
                return;
            }
            else {
                message = "Error!! Directory already exists.";
            }
        }
        else {
            message = "Please enter folder name";
        }
        activity.showToast(message);
    }

    public CreateFolderClickListener(Activity_Main activity, View view, Dialog dialog) {
        this.activity = activity;
        this.view = view;
        this.dialog = dialog;
    }
}
