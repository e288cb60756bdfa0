/*
 * Runs on the main thread after DirectoryFragment's delay and shows the progress bar. It picks a
 * scan root from the static FileUtils.usePrimaryStorage flag, which the two storage click
 * listeners set. It then starts an AsyncTask that builds a FileListAdapter from
 * collectDocumentFiles off the main thread. On completion it attaches that adapter, hides the
 * progress bar and sets the empty view.
 */
package app.filepicker.ui;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.UiHelper;
import app.constants.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class DirectoryLoaderRunnable implements Runnable {
    public final DirectoryFragment fragment;

    public DirectoryLoaderRunnable(DirectoryFragment directoryFragment) {
        this.fragment = directoryFragment;
    }

    @Override
    public final void run() {
        DirectoryFragment fragment = this.fragment;
        // This touches views, so it must run on the main thread; the Handler created in
        // onCreateView posts it there.
        fragment.progressBar.setVisibility(View.VISIBLE);
        String absolutePath;
        if (!FileUtils.usePrimaryStorage) {
            // Use the last writable card mount under /mnt that accepts a test folder, else primary storage
            String cardPath = null;
            // When several candidates pass, the later one replaces the earlier one. If both
            // "ext_sd" and "extSdCard" pass the probe, the root becomes /mnt/extSdCard.
            for (String mountName : Arrays.asList("external_sd", "ext_sd", "external", "extSdCard")) {
                File candidate = new File("/mnt/", mountName);
                if (candidate.isDirectory() && candidate.canWrite()) {
                    String previousPath = cardPath;
                    cardPath = candidate.getAbsolutePath();
                    // A per-second timestamp keeps the probe name unlikely to match an existing
                    // folder; if it does exist, mkdirs returns false and the candidate is dropped.
                    String stamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
                    File probe = new File(cardPath, UiHelper.concatStrings("test_", stamp));
                    if (probe.mkdirs()) {
                        probe.delete();
                    } else {
                        // A failed probe restores the previous path, so a mount that looks
                        // writable but rejects mkdirs cannot replace an earlier good one.
                        cardPath = previousPath;
                    }
                }
            }
            absolutePath = (cardPath != null ? new File(cardPath)
                    : new File(Environment.getExternalStorageDirectory().getAbsolutePath())).getAbsolutePath();
        } else {
            absolutePath = Environment.getExternalStorageDirectory().getPath();
        }
        // The recursive scan runs in the background; the result is bound on the main thread.
        final DirectoryFragment target = fragment;
        final String rootPath = absolutePath;
        new AsyncTask<Void, Void, FileListAdapter>() {
            @Override
            public FileListAdapter doInBackground(Void... voids) {
                // The full recursive scan runs here, so a large storage tree delays only the list,
                // not the main thread.
                return new FileListAdapter(target.getActivity(), target.collectDocumentFiles(new File(rootPath)));
            }

            @Override
            public void onPostExecute(FileListAdapter loaded) {
                target.adapter = loaded;
                // The layout manager is set only now, so the list has no layout until the scan
                // completes.
                target.recyclerView.setLayoutManager(new LinearLayoutManager(target.getActivity()));
                target.recyclerView.setAdapter(target.adapter);
                target.progressBar.setVisibility(View.GONE);
                // The empty view is attached along with the adapter, so it appears when the scan
                // found no files.
                target.recyclerView.setEmptyView(target.emptyView);
                target.adapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
