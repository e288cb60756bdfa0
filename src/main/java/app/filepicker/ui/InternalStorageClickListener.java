/*
 * Clears the shared FileUtils.usePrimaryStorage flag, so DirectoryLoaderRunnable probes the card
 * mounts under /mnt before falling back to primary storage. It then shows the file picker and sets
 * RESULT_OK.
 */
package app.filepicker.ui;

import android.app.Activity;
import android.view.View;

import app.constants.FileUtils;

import com.daltenia.hide.photo.videolock.materialfilepicker.ui.Activity_FilePickerStart;

public final class InternalStorageClickListener implements View.OnClickListener {
    public final Activity_FilePickerStart picker;

    public InternalStorageClickListener(Activity_FilePickerStart activity_FilePickerStart) {
        this.picker = activity_FilePickerStart;
    }

    @Override
    public final void onClick(View view) {
        // The flag is static, so later scans keep this choice until ExternalStorageClickListener
        // sets it back to true.
        FileUtils.usePrimaryStorage = false;
        this.picker.showFilePicker();
        this.picker.setResult(Activity.RESULT_OK);
    }
}
