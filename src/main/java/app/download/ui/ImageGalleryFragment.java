/*
 * Lists the files in Download/All Video Downloader/Facebook_Saver on external storage as a
 * two-column grid and opens a swipeable preview dialog when an item reports its index.
 * reloadDownloads rebuilds the shared imagePaths list on each resume and each time the fragment
 * becomes visible to the user; the grid adapter and the preview pager both read that list. This
 * fragment is passed to the adapter as its IntCallback, so the adapter can call onIndexChanged.
 */
package app.download.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import app.download.callback.IntCallback;
import app.status.ui.InstaDownloadAdapter;
import app.status.ui.PreviewPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGalleryFragment extends Fragment implements IntCallback {
    public static final int DEFAULT_STATE = 0;
    public RecyclerView recyclerView;
    public ImageView emptyView;
    /**
     * Absolute paths in sorted order; an index passed to onIndexChanged is a position in this
     * list.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();

    @Override // app.download.callback.IntCallback
    public void onIndexChanged(int selectedIndex) {
        if (imagePaths.size() != 0) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.image_slider_layout, null);
            ViewPager vp = inflate.findViewById(R.id.vp);
            IndefinitePagerIndicator recyclerview_pager_indicator = inflate.findViewById(R.id.recyclerview_pager_indicator);
            FragmentActivity mContext = getActivity();
            AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
            builder1.setView(inflate);
            builder1.setCancelable(true);
            Dialog alertDialog2 = builder1.create();
            alertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // While the activity is finishing the dialog is not shown, though the pager is still
            // set up.
            if (!getActivity().isFinishing() && !alertDialog2.isShowing()) {
                alertDialog2.show();
            }
            if (imagePaths.size() > 0) {
                ArrayList<String> arrayList = imagePaths;
                FragmentActivity mContext1 = getActivity();
                getFragmentManager();
                PreviewPagerAdapter adapter = new PreviewPagerAdapter(arrayList, mContext1);
                vp.setAdapter(adapter);
                vp.setCurrentItem(selectedIndex);
            }
            recyclerview_pager_indicator.attachToViewPager(vp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fb_download_fragment, container, false);
        recyclerView = view.findViewById(R.id.rvfb);
        emptyView = view.findViewById(R.id.ll_nodata);
        return view;
    }

    /**
     * Rebuilds imagePaths from scratch every time, so repeated calls are harmless. listFiles
     * returns null on an I/O error, which is treated as an empty folder and shows the empty view.
     * A missing folder shows the empty view.
     */
    public void reloadDownloads() {
        // Any exception here is swallowed, so a failure leaves the grid and empty view as they
        // were.
        try {
            if (imagePaths.size() != 0) {
                imagePaths.clear();
            }
            File sdCardPath = Environment.getExternalStorageDirectory();
            String path = sdCardPath.getAbsolutePath();
            File fbDirectory = new File(path, "Download/All Video Downloader/Facebook_Saver");
            // A path that is not a directory, including a missing one, goes straight to showing
            // the empty view.
            if (fbDirectory.isDirectory()) {
                File[] fbPics = fbDirectory.listFiles();
                if (fbPics == null) {
                    fbPics = new File[0];
                }
                // Sorted before the paths are added, so the grid and the pager share one order.
                Arrays.sort(fbPics, NewestFirstComparator.instance);
                for (File o : fbPics) {
                    imagePaths.add(o.getAbsolutePath());
                }
                if (imagePaths.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    // When empty, no new adapter is set; an existing adapter is only told to
                    // refresh.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // A new two-column layout manager replaces the old one on every reload.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                recyclerView.setLayoutManager(layoutManager);
                if (imagePaths.size() > 0) {
                    // Each non-empty reload gets a fresh adapter over the same list.
                    RecyclerView.Adapter adapter = new InstaDownloadAdapter(getActivity(), imagePaths, this);
                    recyclerView.setAdapter(adapter);
                    return;
                }
                return;
            }
            emptyView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadDownloads();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Reloads only when the fragment becomes visible; becoming hidden changes nothing.
        if (visible) {
            reloadDownloads();
        }
    }
}
