package app.filepicker.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.materialfilepicker.widget.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows document and archive files found anywhere under the chosen storage root. Loading is
 * deferred to DirectoryLoaderRunnable.
 */
@TargetApi(13)
public class DirectoryFragment extends Fragment {

    public ProgressBar progressBar;
    public View emptyView;

    /**
     * collectDocumentFiles appends to this list and never clears it, so a second scan adds the
     * same files again.
     */
    public ArrayList<File> fileList = new ArrayList<>();

    public FileListAdapter adapter;

    public EmptyRecyclerView recyclerView;

    /**
     * Walks the tree depth-first, adding matches to fileList. Return values of the recursive calls
     * are ignored because every call fills the same list.
     */
    public final List<File> collectDocumentFiles(File folder) {
        File[] tmpList = folder.listFiles();
        // listFiles returns null for folders that cannot be read and for non-directories, so those
        // are skipped without error.
        if (tmpList != null) {
            for (File file : tmpList) {
                if (file.isDirectory()) {
                    collectDocumentFiles(file);
                } else if (file.getName().endsWith(".xls") || file.getName().endsWith(".xlk")
                        || file.getName().endsWith(".xlsb") || file.getName().endsWith(".xlsm")
                        || file.getName().endsWith(".xlsx") || file.getName().endsWith(".xlr")
                        || file.getName().endsWith(".xltm") || file.getName().endsWith(".xlw")
                        || file.getName().endsWith(".numbers") || file.getName().endsWith(".ods")
                        || file.getName().endsWith(".ots") || file.getName().endsWith(".pdf")
                        || file.getName().endsWith(".pptx") || file.getName().endsWith(".keynote")
                        || file.getName().endsWith(".ppt") || file.getName().endsWith(".pps")
                        || file.getName().endsWith(".pot") || file.getName().endsWith(".odp")
                        || file.getName().endsWith(".otp") || file.getName().endsWith(".txt")
                        || file.getName().endsWith(".doc") || file.getName().endsWith(".docm")
                        || file.getName().endsWith(".docx") || file.getName().endsWith(".dot")
                        || file.getName().endsWith(".mcw") || file.getName().endsWith(".rtf")
                        || file.getName().endsWith(".pages") || file.getName().endsWith(".odt")
                        || file.getName().endsWith(".ott") || file.getName().endsWith(".cab")
                        || file.getName().endsWith(".7z") || file.getName().endsWith(".alz")
                        || file.getName().endsWith(".arj") || file.getName().endsWith(".bzip2")
                        || file.getName().endsWith(".bz2") || file.getName().endsWith(".dmg")
                        || file.getName().endsWith(".gzip") || file.getName().endsWith(".gz")
                        || file.getName().endsWith(".jar") || file.getName().endsWith(".lz")
                        || file.getName().endsWith(".lzip") || file.getName().endsWith(".lzma")
                        || file.getName().endsWith(".zip") || file.getName().endsWith(".rar")
                        || file.getName().endsWith(".tar")
                        || file.getName().endsWith(".tgz") || file.getName().endsWith(".apk")) {
                    // Suffix matching is case-sensitive, so "REPORT.PDF" is not collected while
                    // "report.pdf" is.
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflatedView = layoutInflater.inflate(R.layout.fragment_directory, viewGroup, false);
        emptyView = inflatedView.findViewById(R.id.directoryemptyview);
        progressBar = inflatedView.findViewById(R.id.progbar);
        recyclerView = inflatedView.findViewById(R.id.directoryrecyclerview);
        inflatedView.findViewById(R.id.backbtn).setOnClickListener(new ToolbarBackClickListener(this));
        // The view is returned before the scan starts, and the scan runs about 100 ms later. The
        // Handler binds to this thread's looper, so loading happens on the main thread.
        new Handler().postDelayed(new DirectoryLoaderRunnable(this), 100L);
        return inflatedView;
    }
}
