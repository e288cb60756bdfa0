/*
 * Shows the non-empty subfolders of the downloader's folder in external storage as a grid of album
 * cards, each with a preview image, a name and an item count. Each onStart runs LoadFoldersTask,
 * which scans the disk on a background thread into its own list. On the main thread it then
 * replaces the shared folderItems list that FolderAdapter reads. A native ad is requested once in
 * onCreate. After a stop, the next onResume opens the calculator screen and finishes, unless the
 * one-shot skipLockDownloadedPosts flag is set.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.downloader.model.Folder_Item_Model;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ui.listeners3.AdLoadListener;
import app.ui.listeners3.AlbumBackClickListener;
import app.ui.listeners3.AlbumItemClickListener;
import app.ui.listeners3.DeleteAlbumClickListener;
import app.ui.listeners3.PostsNativeAdListener;

import java.io.File;
import java.util.ArrayList;

public class Downloaded_Posts_Activity extends ActivityBaseThemed {
    public CardView adLayout;
    public ImageView noDataView;
    public FolderAdapter adapter;
    public NativeAd nativeAd;
    /**
     * Set by onStop and read by onResume, which tells a return from the background apart from the
     * first resume.
     */
    public boolean wasStopped = false;
    public GridView gridView;
    /**
     * Holds the absolute path of every entry in the scanned folder, files and folders alike, and
     * is rewritten on each scan.
     */
    public String[] filePaths;
    /**
     * This list is the adapter's backing list, not a copy. It is changed only in onPostExecute and
     * onBackPressed on the main thread, and each scan's change is followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<Folder_Item_Model> folderItems = new ArrayList<>();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The theme is set before setContentView, so the inflated layout uses the dark or light
        // style.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.creation_activity);
        getWindow().setBackgroundDrawable(null);

        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }

        gridView = findViewById(R.id.rv);
        noDataView = findViewById(R.id.txtnodata);

        adLayout = findViewById(R.id.adlay);
        adLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        findViewById(R.id.imback).setOnClickListener(new AlbumBackClickListener(Downloaded_Posts_Activity.this));
        gridView.setOnItemClickListener(new AlbumItemClickListener(this));
        FrameLayout frameLayout = findViewById(R.id.frmlay);
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, MyManagerPrefrence.getNativeId());
            builder.forNativeAd(new PostsNativeAdListener(this, frameLayout));
            builder.withAdListener(new AdLoadListener(this)).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter holds folderItems itself, so the clear and addAll calls in LoadFoldersTask
        // are exactly what the grid shows.
        adapter = new FolderAdapter(Downloaded_Posts_Activity.this, folderItems);
        gridView.setAdapter(adapter);
    }

    public void onBackPressed() {
        folderItems.clear();
        finish();
    }

    public void onDestroy() {
        super.onDestroy();
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void onResume() {
        super.onResume();
        // If the skip flag is set, this return passes without the lock. The flag is reset either
        // way, so one setting covers a single return. When the lock is shown, this activity
        // finishes behind the calculator screen.
        if (wasStopped) {
            if (!MyManagerPrefrence.skipLockDownloadedPosts) {
                wasStopped = false;
                Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
                intent.addFlags(335544320);
                startActivity(intent);
                finish();
            }
            MyManagerPrefrence.skipLockDownloadedPosts = false;
            wasStopped = false;

        }
    }

    public void onStart() {
        super.onStart();
        // Runs a rescan on every start, so folders added or deleted while away show up on return.
        new LoadFoldersTask(null).execute(new String[0]);

    }

    public void onStop() {
        super.onStop();
        wasStopped = true;
    }


    public class LoadFoldersTask extends AsyncTask<String, String, String> {
        /**
         * Filled only on the background thread and copied into folderItems in onPostExecute, so
         * the adapter's list is never touched off the main thread.
         */
        private final ArrayList<Folder_Item_Model> loaded = new ArrayList<>();

        public LoadFoldersTask(AdLoadListener adLoadListener) {
        }

        public String doInBackground(String... strArr) {
            try {
                // Scans "<external storage>/Download/All Video Downloader". If that path is
                // missing or is not a directory, nothing is added and the grid ends up empty.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Video Downloader");
                if (file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    filePaths = new String[listFiles.length];
                    for (int i = 0; i < listFiles.length; i++) {
                        filePaths[i] = listFiles[i].getAbsolutePath();
                        // Only subfolders with at least one entry become albums; loose files and
                        // empty folders go into filePaths but are not shown. For example, a folder
                        // holding 3 files gives a model whose total item count is "3".
                        if(listFiles[i].isDirectory() && listFiles[i].getAbsolutePath().length()!=0 && new File(listFiles[i].getAbsolutePath()).listFiles().length!=0) {
                            Folder_Item_Model folder_item_model = new Folder_Item_Model();
                            folder_item_model.setFolderPath(listFiles[i].getAbsolutePath());
                            folder_item_model.setFoldername(listFiles[i].getName());
                            folder_item_model.setTotalItem(String.valueOf((long) new File(listFiles[i].getAbsolutePath()).listFiles().length));
                            int length = listFiles[i].listFiles().length;
                            for (int i2 = 0; i2 < length; i2++) {
                                // Each pass overwrites the preview path, so the preview ends up as
                                // the last entry listFiles returned for that folder.
                                folder_item_model.setFolderImage(listFiles[i].listFiles()[i2].getAbsolutePath());
                            }
                            loaded.add(folder_item_model);
                        }
                    }
                }
            } catch (Exception unused) {
            }
            // A scan that throws part way through still reaches this point, and any folders added
            // to loaded before the failure are still published. onPostExecute does not read the
            // returned string.
            return "Executed";
        }

        public void onPostExecute(String str) {
            // The list is replaced as a whole, so a rescan on the next start never duplicates the
            // previous entries.
            folderItems.clear();
            folderItems.addAll(loaded);
            // With zero folders the no-data image shows and the emptied grid is notified too.
            if (folderItems.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                noDataView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds each Folder_Item_Model in the given list to an album card and wires that row's delete
     * button.
     */
    public class FolderAdapter extends BaseAdapter {
        public final Downloaded_Posts_Activity activity;
        public final LayoutInflater inflater;
        public final ArrayList<Folder_Item_Model> items;

        @Override // android.widget.Adapter
        public Object getItem(int i) {
            // Returns the position itself, not the model, so callers that need the folder must
            // index items.
            return Integer.valueOf(i);
        }

        @Override // android.widget.Adapter
        public long getItemId(int i) {
            return i;
        }

        public FolderAdapter(Downloaded_Posts_Activity activity, ArrayList<Folder_Item_Model> arrayList) {
            this.activity = activity;
            this.items = arrayList;
            this.inflater = LayoutInflater.from(activity);
        }

        @SuppressLint("ResourceType")
        @Override // android.widget.Adapter
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row and does not reuse the view passed in.
            View inflate = this.inflater.inflate(R.layout.module_shoeadapter_myalbum, null, false);
            ImageView imageView = inflate.findViewById(R.id.imageView);
            ImageView delete = inflate.findViewById(R.id.imgDelete);
            TextView textView2 = inflate.findViewById(R.id.albumTitle);
            TextView textView = inflate.findViewById(R.id.totalImage);
           // Glide shows the placeholder drawable until the preview path has loaded.
           Glide.with(this.activity).load(this.items.get(i).getFolderImage())
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);
            textView2.setText(this.items.get(i).getFoldername());
            // For example, a total of "3" is shown as "(3 Items)".
            textView.setText("(" + this.items.get(i).getTotalItem() + " Items)");
            // The delete listener gets this adapter and the row position, so it works by index
            // into items.
            delete.setOnClickListener(new DeleteAlbumClickListener(this, i));
            return inflate;
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }

}
