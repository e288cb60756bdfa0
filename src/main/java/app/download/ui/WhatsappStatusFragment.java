/*
 * Shows the files saved in a fixed status folder as a two-column grid, or a help layout when there
 * are none. Both loaders list the folder on the calling thread, sort and filter it in an
 * AsyncTask's background step, then swap in the new list and build a fresh CreationAdapter in
 * onPostExecute on the main thread. onResume picks the loader from DownloaderUtils.currentUrl,
 * where "all" means every supported type and any other value is used as a filename suffix;
 * onTrigger always runs the unfiltered load.
 */
package app.download.ui;


import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.DownloaderUtils;
import app.download.callback.CallbackMarker;
import app.download.callback.VoidCallback;
import app.status.ui.CreationAdapter;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("StaticFieldLeak")
public class WhatsappStatusFragment extends Fragment implements VoidCallback {

    /**
     * Shown instead of the grid when the folder is missing or nothing matches.
     */
    public LinearLayout helpLayout;
    /**
     * Replaced with a new list on every load, and empty until the background step finishes.
     */
    public ArrayList<Status_Model> statuses;
    public RecyclerView recyclerView;
    /**
     * Handed to each new CreationAdapter; read once from the activity's static instance in
     * onCreateView.
     */
    public CallbackMarker downloadSource;
    public CreationAdapter adapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wp_down, container, false);
        this.recyclerView = rootView.findViewById(R.id.rv_status);
        this.helpLayout = rootView.findViewById(R.id.llhelp);
        rootView.findViewById(R.id.ok).setVisibility(View.GONE);
        this.recyclerView.setHasFixedSize(true);
        // Read at view creation, so a later change to the activity's instance does not reach
        // adapters built afterwards.
        this.downloadSource = Downloader_Whatsapp_Activity.instance;
        return rootView;
    }

    /**
     * Called through VoidCallback; always reloads every supported type, whatever filter onResume
     * last used.
     */
    @Override
    public void onTrigger() {
        loadStatuses();
    }

    @SuppressWarnings("deprecation")
    public void loadStatuses() {
        // The list is cleared right away, so until onPostExecute runs, statuses is empty.
        this.statuses = new ArrayList<>();
        final ArrayList<Status_Model> found = new ArrayList<>();
        File target = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/");
        if (target.exists()) {
            // The folder is listed here on the calling thread; only sorting and filtering happen
            // in the background.
            final File[] files = target.listFiles();
            // A one-element array lets the anonymous task assign the path while the variable stays
            // effectively final.
            final String[] path = {""};
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... params) {
                    if (files == null) {
                        return null;
                    }
                    // Newest first.
                    Arrays.sort(files, NewestFirstComparator.instance);
                    for (File file : files) {
                        // Only ".gif" lacks the dot, so any name that merely ends in "gif" also
                        // matches.
                        if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4") || file.getName().endsWith(".m4v")) {
                            path[0] = "/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/" + file.getName();
                            // The title drops the last four characters: "clip.mp4" becomes "clip"
                            // and "pic.jpg" becomes "pic".
                            Status_Model status = new Status_Model(path[0], file.getName().substring(0, file.getName().length() - 4), 0);
                            found.add(status);
                        }
                    }
                    return null;
                }

                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // found is filled in doInBackground and read only here, after AsyncTask has
                    // finished the background step.
                    WhatsappStatusFragment.this.statuses = found;
                    try {
                        // If onCreateView has not run yet, recyclerView is null and the result is
                        // stored but never shown.
                        if (WhatsappStatusFragment.this.recyclerView != null) {
                            // With no matches the grid is hidden and the method returns before a
                            // new adapter is built, so the old adapter stays attached to the
                            // hidden grid.
                            if (WhatsappStatusFragment.this.statuses.size() == 0) {
                                WhatsappStatusFragment.this.helpLayout.setVisibility(View.VISIBLE);
                                WhatsappStatusFragment.this.recyclerView.setVisibility(View.GONE);
                                return;
                            }

                            WhatsappStatusFragment.this.recyclerView.setVisibility(View.VISIBLE);
                            // Each load builds a new adapter and layout manager rather than
                            // updating the existing ones.
                            WhatsappStatusFragment.this.adapter = new CreationAdapter(WhatsappStatusFragment.this.getActivity(), WhatsappStatusFragment.this.statuses, WhatsappStatusFragment.this.downloadSource);
                            WhatsappStatusFragment.this.recyclerView.setAdapter(WhatsappStatusFragment.this.adapter);
                            WhatsappStatusFragment.this.recyclerView.setLayoutManager(new GridLayoutManager(WhatsappStatusFragment.this.getActivity(), 2));
                            WhatsappStatusFragment.this.helpLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.execute(new Void[0]);
        } else {
            // Missing folder: only the help layout is changed, and only if the view has been
            // created.
            try {
                if (this.helpLayout != null) {
                    this.helpLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Same flow as loadStatuses, but keeps only files whose name ends with x instead of the fixed
     * list of media extensions.
     */
    @SuppressWarnings("deprecation")
    public void loadFilteredStatuses(final String x) {
        this.statuses = new ArrayList<>();
        final ArrayList<Status_Model> found = new ArrayList<>();
        File target = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/");
        if (target.exists()) {
            final File[] files = target.listFiles();
            final String[] path = {""};
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... params) {
                    if (files == null) {
                        return null;
                    }
                    // Newest first.
                    Arrays.sort(files, NewestFirstComparator.instance);
                    for (File file : files) {
                        // x comes from currentUrl, for example ".mp4" keeps just MP4 files.
                        if (file.getName().endsWith(x)) {
                            path[0] = "/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/" + file.getName();
                            // Same four-character trim as the unfiltered load, whatever the length
                            // of x.
                            Status_Model status = new Status_Model(path[0], file.getName().substring(0, file.getName().length() - 4), 0);
                            found.add(status);
                        }
                    }
                    return null;
                }


                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    WhatsappStatusFragment.this.statuses = found;
                    try {
                        if (WhatsappStatusFragment.this.recyclerView != null) {
                            if (WhatsappStatusFragment.this.statuses.size() == 0) {
                                WhatsappStatusFragment.this.helpLayout.setVisibility(View.VISIBLE);
                                WhatsappStatusFragment.this.recyclerView.setVisibility(View.GONE);
                                return;
                            }

                            WhatsappStatusFragment.this.recyclerView.setVisibility(View.VISIBLE);
                            WhatsappStatusFragment.this.adapter = new CreationAdapter(WhatsappStatusFragment.this.getActivity(), WhatsappStatusFragment.this.statuses, WhatsappStatusFragment.this.downloadSource);
                            WhatsappStatusFragment.this.recyclerView.setAdapter(WhatsappStatusFragment.this.adapter);
                            WhatsappStatusFragment.this.recyclerView.setLayoutManager(new GridLayoutManager(WhatsappStatusFragment.this.getActivity(), 2));
                            WhatsappStatusFragment.this.helpLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }.execute(new Void[0]);
        } else {
            try {
                if (this.helpLayout != null) {
                    this.helpLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reloads only while the fragment is marked visible, so off-screen pages in a pager skip the
     * file scan.
     */
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            // "all" means every supported type; any other value is passed on as a name suffix.
            if (DownloaderUtils.currentUrl.equals("all")) {
                loadStatuses();
            } else {
                loadFilteredStatuses(DownloaderUtils.currentUrl);
            }
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reruns the onResume logic when the fragment becomes visible after it is already resumed
        // and has a view, since onResume itself will not be called again then.
        if (getView() != null && isVisibleToUser && isVisibleToUser && isResumed()) {
            onResume();
        }
    }
}
