package com.daltenia.hide.photo.videolock.materialfilepicker.ui;

import android.content.Intent;
import android.os.Bundle;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;

import app.constants.FileUtils;
import app.filepicker.ui.DirectoryFragment;

import java.io.File;

/**
 * Hosts DirectoryFragment with the filter ("arg_filter") and title ("arg_title") it is given. A tapped file is
 * the choice: it goes into FileUtils.pendingPaths, and RESULT_OK carries its path as "result_file_path".
 */
public class ActivityFilePicker extends ActivityBaseThemed {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.h4_activity_file_picker);
        setTitle(getIntent().getStringExtra("arg_title"));
        if (bundle == null) {
            DirectoryFragment fragment = new DirectoryFragment();
            Bundle args = new Bundle();
            args.putSerializable("arg_filter", getIntent().getSerializableExtra("arg_filter"));
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    public void onFileClicked(File file) {
        FileUtils.pendingPaths.clear();
        FileUtils.pendingPaths.add(file.getAbsolutePath());
        setResult(RESULT_OK, new Intent().putExtra("result_file_path", file.getAbsolutePath()));
        finish();
    }
}
