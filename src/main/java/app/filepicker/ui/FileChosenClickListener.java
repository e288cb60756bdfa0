package app.filepicker.ui;

import android.view.View;

import com.daltenia.hide.photo.videolock.materialfilepicker.ui.ActivityFilePicker;

import java.io.File;

/**
 * A tap on a row chooses its file in the hosting picker.
 */
public final class FileChosenClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final File file;

    public FileChosenClickListener(FileListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        ((ActivityFilePicker) this.adapter.context).onFileClicked(this.file);
    }
}
