/*
 * Sets the shared FileUtils.usePrimaryStorage flag to true, which makes DirectoryLoaderRunnable
 * scan Environment.getExternalStorageDirectory directly. It then asks the picker to show its file
 * list and marks the activity result RESULT_OK.
 */
package app.filepicker.ui;

import android.app.Activity;
import android.view.View;

import app.constants.FileUtils;

import com.daltenia.hide.photo.videolock.materialfilepicker.ui.Activity_FilePickerStart;

public final class ExternalStorageClickListener implements View.OnClickListener {
    public final Activity_FilePickerStart picker;

    public ExternalStorageClickListener(Activity_FilePickerStart activity_FilePickerStart) {
        this.picker = activity_FilePickerStart;
    }

    @Override
    public final void onClick(View view) {
        // The flag is static and the loader reads it later, so it stays in effect for later scans
        // until InternalStorageClickListener clears it.
        FileUtils.usePrimaryStorage = true;
        this.picker.showFilePicker();
        this.picker.setResult(Activity.RESULT_OK);
    }
}
