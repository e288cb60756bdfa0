package app.filepicker.ui;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.UiHelper;
import app.constants.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Runs after the view is created. It chooses a root folder, scans it for document files and binds
 * the result to the list.
 */
public final class DirectoryLoaderRunnable implements Runnable {
    public final DirectoryFragment fragment;

    public DirectoryLoaderRunnable(DirectoryFragment directoryFragment) {
        this.fragment = directoryFragment;
    }

    @Override
    public final void run() {
        DirectoryFragment fragment = this.fragment;
        fragment.progressBar.setVisibility(View.VISIBLE);
        String absolutePath;
        if (!FileUtils.usePrimaryStorage) {
            // Use the last writable card mount under /mnt that accepts a test folder, else primary storage
            String cardPath = null;
            for (String mountName : Arrays.asList("external_sd", "ext_sd", "external", "extSdCard")) {
                File candidate = new File("/mnt/", mountName);
                if (candidate.isDirectory() && candidate.canWrite()) {
                    cardPath = candidate.getAbsolutePath();
                    String stamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
                    // The probe folder name follows test_ddMMyyyy_HHmmss. If mkdirs succeeds the
                    // mount accepts writes, and the probe is deleted at once.
                    File probe = new File(cardPath, UiHelper.concatStrings("test_", stamp));
                    if (probe.mkdirs()) {
                        probe.delete();
                    } else {
                        cardPath = null;
                    }
                }
            }
            absolutePath = (cardPath != null ? new File(cardPath)
                    : new File(Environment.getExternalStorageDirectory().getAbsolutePath())).getAbsolutePath();
        } else {
            absolutePath = Environment.getExternalStorageDirectory().getPath();
        }
        // The Handler that posted this runnable was created on the main thread, so this recursive
        // scan runs there too.
        fragment.adapter = new FileListAdapter(fragment.getActivity(), fragment.collectDocumentFiles(new File(absolutePath)));
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.progressBar.setVisibility(8);
        fragment.recyclerView.setEmptyView(fragment.emptyView);
        fragment.adapter.notifyDataSetChanged();
    }
}
