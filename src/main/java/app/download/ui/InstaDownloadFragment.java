/*
 * Lists the files in the Download/All Video Downloader/Insta_Saver folder of external storage as a
 * two-column grid. When the adapter reports a tapped position through onIndexChanged, it opens a
 * swipeable preview dialog at that position. loadDownloads rebuilds the shared paths list from
 * disk; it runs on view creation, on every resume and whenever the page becomes visible. The grid
 * adapter and the preview pager are both built from this one list, so a grid position is also a
 * pager index.
 */
package app.download.ui;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.download.callback.IntCallback;
import app.status.ui.InstaDownloadAdapter;
import app.status.ui.PreviewPagerAdapter;

import com.daltenia.hide.photo.videolock.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class InstaDownloadFragment extends Fragment implements IntCallback {
    public static final int startIndex;
    /**
     * Null until onCreateView; setUserVisibleHint only touches it once emptyView is set, which
     * happens in that same step.
     */
    public ArrayList<String> paths;
    public RecyclerView recyclerView;
    public ImageView emptyView;
    public InstaDownloadAdapter adapter;

    @Override
    public void onIndexChanged(int position) {
        // With no files, a tap opens nothing.
        if (this.paths.size() > 0) {
            Context context = this.getActivity();
            // Inflated without a parent because the AlertDialog takes the view through setView.
            View sliderView = LayoutInflater.from(context).inflate(R.layout.image_slider_layout, (ViewGroup) null);
            ViewPager pager = sliderView.findViewById(R.id.vp);
            IndefinitePagerIndicator indicator = sliderView.findViewById(R.id.recyclerview_pager_indicator);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setView(sliderView);
            builder.setCancelable(true);
            Dialog dialog = builder.create();
            // A transparent window background leaves only the slider layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The dialog is shown before the pager gets its adapter, and showing is skipped while
            // the activity is finishing.
            if (!this.getActivity().isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }

            if (this.paths.size() > 0) {
                ArrayList<String> imagePaths = this.paths;
                this.getFragmentManager();
                PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter(imagePaths, this.getActivity());
                pager.setAdapter(pagerAdapter);
                // The grid position indexes the same list, e.g. position 3 opens on paths.get(3),
                // the fourth file in the grid.
                pager.setCurrentItem(position);
            }

            // The indicator is attached after the adapter is set, so it sees the pager's pages.
            indicator.attachToViewPager(pager);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insta_download_fragment, container, false);
        // A fresh list each time the view is created; loadDownloads fills it before the view is
        // returned.
        this.paths = new ArrayList<>();
        this.recyclerView = view.findViewById(R.id.rvdownload);
        this.emptyView = view.findViewById(R.id.ll_nodata);
        this.loadDownloads();
        return view;

    }

    public void loadDownloads() {
        try {
            ArrayList<String> list = this.paths;
            if (list != null) {
                // Cleared in place, so the same list object is reused across reloads.
                list.clear();
            }
            // Resolved on every call, so files added or removed since the last load are picked up.
            File downloadFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "Download/All Video Downloader/Insta_Saver");

            if (downloadFolder.isDirectory()) {
                File[] files = downloadFolder.listFiles();
                // listFiles returns null on an I/O error; the empty view is shown and any existing
                // adapter notified, since paths was just cleared.
                if (files == null) {
                    this.emptyView.setVisibility(View.VISIBLE);
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                } else {
                    // Display order comes from FileDateComparator and is applied before the paths
                    // are copied out.
                    Arrays.sort(files, FileDateComparator.instance);

                    for (File file : files) {
                        this.paths.add(file.getAbsolutePath());
                    }
                    if (this.paths.size() == 0) {
                        this.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        this.emptyView.setVisibility(View.GONE);
                    }

                    // Each load installs a new two-column grid manager.
                    GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 2);
                    this.recyclerView.setLayoutManager(layoutManager);

                    // An adapter is built only when there is something to show, and each such load
                    // builds a new one.
                    if (this.paths.size() > 0) {
                        this.adapter = new InstaDownloadAdapter(this.getActivity(), this.paths, this);
                        this.recyclerView.setAdapter(this.adapter);
                    }
                }
            } else {
                // A missing folder, or a plain file at that path, shows the empty view.
                this.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A failure part way through leaves paths holding whatever was added before it.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the fragment is destroyed.
        this.paths.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadDownloads();
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Requests garbage collection every time the fragment stops; any error is only
            // printed.
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        startIndex = 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible with its view created, the empty view is set from the
        // current list, then the folder is read again.
        if (isVisibleToUser && this.emptyView != null) {
            if (this.paths.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }

            this.loadDownloads();
        }

    }
}
