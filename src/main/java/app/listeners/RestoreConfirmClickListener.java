/*
 * Confirm button of the restore dialog. It reads the destination folder for mPos from files into
 * the static FileUtils.restorePath and creates the folder if it is absent. It then starts
 * RestoreSingleFileAsync on the image at mIndex, clears Activity_Calculator.mCheck and dismisses
 * the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.activity.Activity_ViewImage;

import app.constants.FileUtils;

import java.io.File;
import java.util.ArrayList;

public final class RestoreConfirmClickListener implements View.OnClickListener {
    public final Activity_ViewImage viewImageActivity;
    public final ArrayList files;
    public final AlertDialog dialog;

    public RestoreConfirmClickListener(Activity_ViewImage viewImageActivity, ArrayList files, AlertDialog dialog) {
        this.viewImageActivity = viewImageActivity;
        this.files = files;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity_ViewImage activity = viewImageActivity;
        // Fall back to a folder named after the app on external storage
        if ((FileUtils.restorePath = (String) files.get(activity.mPos)) == null) {
            FileUtils.restorePath = Environment.getExternalStorageDirectory() + "/"
                    + activity.getResources().getString(R.string.app_name);
        }
        // mkdirs also creates missing parent folders, and the restore task starts whether or not
        // creation succeeded.
        File file = new File(FileUtils.restorePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Any exception from picking the image or starting the task is swallowed, so mCheck is
        // still cleared and the dialog still closes.
        try {
            activity.new RestoreSingleFileAsync(activity.imageModelArrayList.get(activity.mIndex)).execute(new Void[0]);
        } catch (Exception e) {
        }
        Activity_Calculator.mCheck = false;
        dialog.dismiss();
    }
}
