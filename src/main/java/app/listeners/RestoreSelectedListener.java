/*
 * Confirm handler for the main screen's restore dialog. It takes the destination at row position
 * mPos and makes sure that folder exists. It then restores each selected item through the
 * activity, leaves edit mode and closes the dialog. With nothing selected, it only shows a toast
 * and leaves the dialog open.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;

import app.constants.FileUtils;
import app.model.ConfigEntry;

import java.io.File;
import java.util.ArrayList;

public final class RestoreSelectedListener implements View.OnClickListener {
    public final Activity_Main activity;
    public final ArrayList files;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        Activity_Main activity = this.activity;
        ArrayList arrayList = this.files;
        AlertDialog alertDialog = this.dialog;

        // The chosen path is stored in the shared static before the selection is checked, so it
        // changes even when the restore is refused.
        FileUtils.restorePath = (String) arrayList.get(activity.mPos);
        ArrayList<ConfigEntry> selectedModel = activity.lazyAdapter.getSelectedModel();
        if (selectedModel.size() < 1) {
            Toast.makeText(activity.getApplicationContext(), "No items selected to restore", Toast.LENGTH_SHORT).show();
        } else {
            // Falls back to external storage plus the app name when the chosen list entry was
            // null.
            if (FileUtils.restorePath == null) {
                FileUtils.restorePath = Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name);
            }
            File file = new File(FileUtils.restorePath);
            // mkdirs also creates any missing parent folders.
            if (!file.exists()) {
                file.mkdirs();
            }
            // Items are restored one at a time in selection order; edit mode ends only after the
            // loop.
            for (int i = 0; i < selectedModel.size(); i++) {
                activity.RestoreSingleFileMethod(selectedModel.get(i));
            }
            activity.hideHeaderEditView();
            alertDialog.dismiss();
        }
    }

    public RestoreSelectedListener(Activity_Main activity, ArrayList arrayList, AlertDialog alertDialog) {
        this.activity = activity;
        this.files = arrayList;
        this.dialog = alertDialog;
    }
}
