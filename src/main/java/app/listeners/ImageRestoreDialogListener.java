/*
 * Builds and shows the restore-destination chooser for the image viewer. On a click, it collects
 * two parallel lists: labels, and the directories they stand for. The first pair is the current
 * image's own folder; a second pair is added for the removable-storage root when the device
 * reports one. Tapping a row stores its position in the activity's mPos through
 * ViewImagePositionListener. The OK button passes the directory list and the dialog to
 * RestoreConfirmClickListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_ViewImage;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_DialogUnhideList;

import app.ads.UiHelper;
import app.constants.FileUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;

public final class ImageRestoreDialogListener implements View.OnClickListener {
    public final Activity_ViewImage activity;

    @Override
    public final void onClick(View view) {
        Activity_ViewImage activity = this.activity;

        // Does nothing unless the bottom controls are showing and the image list is not empty.
        if (activity.mRlBottom.getVisibility() == View.VISIBLE && activity.imageModelArrayList.size() > 0) {
            // Sets a default restore folder (external storage root plus the app name) only when
            // the shared static has no value yet.
            if (FileUtils.restorePath == null) {
                FileUtils.restorePath = Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name);
            }
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            arrayList.add("File Path (internal memory)");
            // The destination is derived from the current image's stored value: each '~' becomes
            // '/', everything after the last '/' is dropped, '.lock' is removed and a trailing '/'
            // is added. For example, 'a~b~c.jpg' gives 'a/b/'.
            arrayList2.add(StringUtils.substringBeforeLast(activity.imageModelArrayList.get(activity.mIndex).value.replace("~", "/"), "/").replace(".lock", "") + "/");
            Context applicationContext = activity.getApplicationContext();
            // Entry 0 is primary storage; any further entry belongs to secondary storage such as
            // an SD card.
            File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(applicationContext, ".Calculator");
            if (externalFilesDirs.length > 1) {
                // Removes '/Android/data/<package>/files' from the app-specific path to reach the
                // volume root. For example, '/storage/X/Android/data/<package>/files/.Calculator'
                // becomes '/storage/X/.Calculator'.
                String replace = new File(externalFilesDirs[1], "").getAbsolutePath()
                        .replace(UiHelper.newBuilderFrom("/Android/data/").append(activity.getPackageName()).append("/files").toString(),
                                "");
                // If the package name is still in the path, the removal did not match, so no SD
                // card option is offered.
                if (!replace.contains(activity.getPackageName())) {
                    arrayList.add("File Path (external sdcard)");
                    arrayList2.add(replace);
                }
            }
            View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_restore_chooser, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(inflate);
            builder.setCancelable(true);
            AlertDialog create = builder.create();
            // A transparent window background means only the inflated layout's own styling shows.
            create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            create.show();
            ListView listView = inflate.findViewById(R.id.filespath);
            listView.setAdapter(new Adapter_DialogUnhideList(arrayList, arrayList2, activity.getApplicationContext()));
            // The OK handler receives the directory list, whose order matches the labels, together
            // with this dialog.
            inflate.findViewById(R.id.btnok).setOnClickListener(new RestoreConfirmClickListener(activity, arrayList2, create));
            // Tapping a row only records its position on the activity.
            listView.setOnItemClickListener(new ViewImagePositionListener(activity));
        }
    }

    public ImageRestoreDialogListener(Activity_ViewImage activity) {
        this.activity = activity;
    }
}
