/*
 * Lists document and archive files found anywhere under a storage root. onCreateView inflates the
 * layout, stores the progress bar, empty view and list in fields, and schedules
 * DirectoryLoaderRunnable. That runnable picks the root, runs collectDocumentFiles on a background
 * thread, then sets adapter and binds the list on the main thread. Matches collect in the fileList
 * field, and the adapter later holds and edits that same list object.
 */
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
import java.util.Locale;

@TargetApi(13)
public class DirectoryFragment extends Fragment {

    /**
     * These views are null until onCreateView runs; DirectoryLoaderRunnable reads them, which is
     * why it is scheduled from there.
     */
    public ProgressBar progressBar;
    public View emptyView;

    /**
     * Every call to collectDocumentFiles appends here and this class never clears it, so the list
     * grows across calls.
     */
    public ArrayList<File> fileList = new ArrayList<>();

    /**
     * Set by the loader's onPostExecute on the main thread once the scan finishes.
     */
    public FileListAdapter adapter;

    public EmptyRecyclerView recyclerView;

    /**
     * Walks depth first in listFiles order, recursing into each subdirectory before its later
     * siblings. The recursive return value is ignored because every level appends to fileList.
     * Example: a root holding "a/b.pdf", "c.txt" and "d.mp3" yields b.pdf and c.txt, while
     * directories themselves are never added.
     */
    public final List<File> collectDocumentFiles(File folder) {
        // listFiles returns null for a folder that is unreadable or not a directory; that branch
        // then adds nothing instead of failing.
        File[] tmpList = folder.listFiles();
        if (tmpList != null) {
            for (File file : tmpList) {
                // Locale.ROOT keeps lowercasing the same whatever the device language, so the
                // suffix checks do not shift under locale rules such as the Turkish dotted I.
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (file.isDirectory()) {
                    collectDocumentFiles(file);
                } else if (name.endsWith(".xls") || name.endsWith(".xlk")
                        || name.endsWith(".xlsb") || name.endsWith(".xlsm")
                        || name.endsWith(".xlsx") || name.endsWith(".xlr")
                        || name.endsWith(".xltm") || name.endsWith(".xlw")
                        || name.endsWith(".numbers") || name.endsWith(".ods")
                        || name.endsWith(".ots") || name.endsWith(".pdf")
                        || name.endsWith(".pptx") || name.endsWith(".keynote")
                        || name.endsWith(".ppt") || name.endsWith(".pps")
                        || name.endsWith(".pot") || name.endsWith(".odp")
                        || name.endsWith(".otp") || name.endsWith(".txt")
                        || name.endsWith(".doc") || name.endsWith(".docm")
                        || name.endsWith(".docx") || name.endsWith(".dot")
                        || name.endsWith(".mcw") || name.endsWith(".rtf")
                        || name.endsWith(".pages") || name.endsWith(".odt")
                        || name.endsWith(".ott") || name.endsWith(".cab")
                        || name.endsWith(".7z") || name.endsWith(".alz")
                        || name.endsWith(".arj") || name.endsWith(".bzip2")
                        || name.endsWith(".bz2") || name.endsWith(".dmg")
                        || name.endsWith(".gzip") || name.endsWith(".gz")
                        || name.endsWith(".jar") || name.endsWith(".lz")
                        || name.endsWith(".lzip") || name.endsWith(".lzma")
                        || name.endsWith(".zip") || name.endsWith(".rar")
                        || name.endsWith(".tar")
                        || name.endsWith(".tgz") || name.endsWith(".apk")) {
                    // Suffix matching ignores case, so "REPORT.PDF" is collected just like
                    // "report.pdf".
                    fileList.add(file);
                }
            }
        }
        // Returns the shared field rather than a new list, so the caller and this fragment hold
        // the same object.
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
        // The back button hands off to the host activity's own back handling.
        inflatedView.findViewById(R.id.backbtn).setOnClickListener(new ToolbarBackClickListener(this));
        // The view is returned before the scan starts, and the scan starts about 100 ms later. The
        // Handler binds to this thread's looper; DirectoryLoaderRunnable scans in the background.
        new Handler().postDelayed(new DirectoryLoaderRunnable(this), 100L);
        return inflatedView;
    }
}
