/*
 * Shows the files of a status media folder in a two-column grid. onResume reads
 * DownloaderUtils.currentUrl to choose between every supported type and one file ending.
 * loadAllStatuses or loadStatuses then builds a fresh list on a background AsyncTask and, in
 * onPostExecute, either fills the RecyclerView or shows the help layout when nothing is found.
 * Below Android R, files come from java.io.File; from R on, they come from a document tree whose
 * URI string is read from preferences in onViewCreated. The statuses field marks the newest load,
 * so the results of an older task are dropped.
 */
package app.download.ui;

import androidx.documentfile.provider.DocumentFile;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import app.DownloaderUtils;
import app.download.callback.CallbackMarker;
import app.download.callback.VoidCallback;
import app.status.ui.StatusAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("StaticFieldLeak")
public class StatusFragment extends Fragment {
    /**
     * Taken from the activity's static instance in onViewCreated and passed to each new adapter.
     */
    public CallbackMarker clickHandler;
    /**
     * Set in onAttach. It is used for preferences, the document tree and adapters.
     */
    public Context context;
    public LinearLayout helpLayout;
    /**
     * Tree URI string read from preferences in onViewCreated and parsed by listDocumentFiles.
     */
    public String whatsappValue;
    /**
     * Replaced with a new list at the start of each load. Background tasks compare their own list
     * against it to know whether they are still current.
     */
    public ArrayList<Status_Model> statuses;
    public StatusAdapter statusAdapter;
    /**
     * Shared item callback handed to every adapter.
     */
    public final VoidCallback itemCallback = NoopActionListener.instance;
    /**
     * Folder of the chosen candidate path. The background task reads it to build full file paths.
     */
    public String statusFolderPath;
    public RecyclerView recyclerView;

    public StatusFragment() {
    }

    @SuppressLint("ResourceType")
    public void loadStatuses(String extension) {
        final ArrayList<Status_Model> list = new ArrayList<>();
        this.statuses = list;
        this.statusFolderPath = "";
        // The first path is tested as a literal; when it exists, the same folder is rebuilt from
        // the external storage root. Otherwise the second location is taken without a check at
        // this point.
        if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
            this.statusFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            this.statusFolderPath = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
        }
        File f = new File(this.statusFolderPath);
        // The task runs only when this folder exists and can be listed. This holds even on R and
        // later, where the entries are read from the document tree instead.
        if (f.exists()) {
            File[] allFiles = f.listFiles();
            if (allFiles != null) {
                final String[] fPath = new String[]{""};
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... voids) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            for (int i = 0; i < allFiles.length; i++) {
                                if (allFiles[i].getName().endsWith(extension)) {
                                    fPath[0] = statusFolderPath + allFiles[i].getName();
                                    // The title drops the last four characters, so clip.mp4
                                    // becomes clip. This fits names that end in a dot and a
                                    // three-letter extension.
                                    Status_Model fm = new Status_Model(fPath[0], allFiles[i].getName().substring(0, allFiles[i].getName().length() - 4), 0);
                                    list.add(fm);
                                }
                            }
                        } else {
                            try {
                                // A null result from listDocumentFiles throws inside this loop and
                                // is caught below, leaving the list empty.
                                for (DocumentFile each : listDocumentFiles(StatusFragment.this)) {
                                    // .nomedia entries and empty URIs are skipped. The URI string
                                    // serves as both the path and the title.
                                    if (!each.getUri().toString().contains(".nomedia") && !each.getUri().toString().equals("")) {
                                        String checkEnd = each.getUri().getLastPathSegment();
                                        // The extension is tested on the last path segment of the
                                        // document URI.
                                        if (checkEnd.endsWith(extension)) {
                                            Status_Model model = new Status_Model(each.getUri().toString(), each.getUri().toString(), 0);
                                            list.add(model);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        try {
                            // A newer load has replaced statuses, so this result is ignored.
                            if (list != statuses) return;
                            // Nothing happens without a RecyclerView. The else branch belongs to
                            // the inner empty-list test.
                            if (recyclerView != null) if (statuses.toArray().length <= 0) {
                                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                                helpLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                // Select all is hidden from R on, where entries come from the
                                // document tree, and shown below R.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                                } else {
                                    Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.VISIBLE);
                                }
                                recyclerView.setVisibility(View.VISIBLE);
                                helpLayout.setVisibility(View.GONE);
                                // Reverses the collected order in place before the adapter
                                // receives the list.
                                Collections.reverse(statuses);
                                statusAdapter = new StatusAdapter(context, statuses, itemCallback, clickHandler);
                                recyclerView.setAdapter(statusAdapter);
                                GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(context, 2);
                                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }.execute(new Void[0]);
            }
        } else {
            try {
                if (helpLayout != null) {
                    helpLayout.setVisibility(View.VISIBLE);
                    Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @SuppressLint("ResourceType")
    public void loadAllStatuses() {
        final ArrayList<Status_Model> list = new ArrayList<>();
        this.statuses = list;
        this.statusFolderPath = "";
        if (new File("/storage/emulated/0/WhatsApp/Media/.Statuses/").exists()) {
            this.statusFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            this.statusFolderPath = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
        }
        final File f = new File(this.statusFolderPath);
        if (f.exists()) {
            File[] allFiles = f.listFiles();
            if (allFiles != null) {
                final String[] fp = new String[]{""};
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... voids) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            for (int i = 0; i < allFiles.length; i++) {
                                if (allFiles[i].getName().endsWith(".jpg") || allFiles[i].getName().endsWith("gif") || allFiles[i].getName().endsWith(".mp4")) {
                                    fp[0] = statusFolderPath + allFiles[i].getName();
                                    // The title drops four characters, so abc.gif becomes abc.
                                    Status_Model fm = new Status_Model(fp[0], allFiles[i].getName().substring(0, allFiles[i].getName().length() - 4), 0);
                                    list.add(fm);
                                }
                            }
                        } else {
                            try {
                                for (DocumentFile each : listDocumentFiles(StatusFragment.this)) {
                                    each.getUri();
                                    if (!each.getUri().toString().contains(".nomedia") && !each.getUri().toString().equals("")) {
                                        Status_Model model = new Status_Model(each.getUri().toString(), each.getUri().toString(), 0);
                                        list.add(model);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        try {
                            // Drops this result when a later load has replaced statuses.
                            if (list != statuses) return;
                            if (recyclerView != null) if (statuses.toArray().length <= 0) {
                                helpLayout.setVisibility(View.VISIBLE);
                                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                                } else {
                                    Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.VISIBLE);
                                }
                                helpLayout.setVisibility(View.GONE);
                                Collections.reverse(statuses);
                                statusAdapter = new StatusAdapter(context, statuses, itemCallback, clickHandler);
                                recyclerView.setAdapter(statusAdapter);
                                GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(context, 2);
                                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }.execute(new Void[0]);
            }
        } else {
            try {
                if (helpLayout != null) {
                    helpLayout.setVisibility(View.VISIBLE);
                    Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wp_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views must exist before a load finishes. onPostExecute tests only recyclerView for
        // null, and any other failure there is caught and printed.
        this.recyclerView = view.findViewById(R.id.rv_status);
        this.helpLayout = view.findViewById(R.id.llhelp);
        view.findViewById(R.id.ok).setVisibility(View.GONE);
        this.clickHandler = Downloader_Whatsapp_Activity.instance;
        this.recyclerView.setHasFixedSize(true);
        // This read depends on context, which onAttach set earlier. On R and later,
        // listDocumentFiles parses this string.
        this.whatsappValue = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible while its view exists and it is resumed, onResume is
        // called again so the list reloads.
        if (getView() != null && isVisibleToUser) {
            if (isVisibleToUser && isResumed()) {
                onResume();
            }
        }
    }

    public static final int MODE;

    static {
        MODE = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads happen only while the fragment is visible to the user, and an empty currentUrl
        // loads nothing.
        if (!getUserVisibleHint()) {
            return;
        }
        if (DownloaderUtils.currentUrl.equals("")) {
            return;
        }
        // The value all loads every supported type. Any other value is used as the file name
        // ending, such as .jpg.
        if (DownloaderUtils.currentUrl.equals("all")) {
            loadAllStatuses();
        } else {
            loadStatuses(DownloaderUtils.currentUrl);
        }
    }

    /** Lists the children of the saved WhatsApp tree URI, or returns null when it is not a readable and writable directory. */
    public static DocumentFile[] listDocumentFiles(StatusFragment fragment) {
        Context context = fragment.context;
        DocumentFile root = DocumentFile.fromTreeUri(context, Uri.parse(fragment.whatsappValue));
        // All four checks on the tree root must pass before children are listed; otherwise null
        // is returned. A failed listing gives an empty array, not null.
        if (root.exists() && root.isDirectory() && root.canRead() && root.canWrite()) {
            return root.listFiles();
        }
        return null;
    }

}
