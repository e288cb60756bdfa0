/*
 * Binds story items to rows that show a thumbnail, a play icon for video, and either a download
 * action or the saved-state layout. Each bind checks the disk for the saved file, so
 * notifyDataSetChanged after a download or delete refreshes the state of every row. Row actions go
 * to per-row listeners given this adapter and the item, plus the holder for download and delete.
 * downloadStory runs the PRDownloader request behind a non-cancelable progress dialog.
 */
package app.status.ui;

import com.downloader.request.DownloadRequest;

import com.downloader.request.DownloadRequestBuilder;

import com.downloader.PRDownloader;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.model.story.Candidates_Model;
import com.daltenia.hide.photo.videolock.downloader.model.story.Item_Model;

import java.io.File;
import java.util.ArrayList;

import app.DownloaderUtils;

/**
 * Lists story items and shows, per row, whether the story is already saved. A row counts as saved
 * when story_<id>.mp4 (for video) or story_<id>.png (for other types) exists in
 * DownloaderUtils.instaSaverPath.
 */
public class StoryAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder never indexes it.
     */
    public final ArrayList<Item_Model> items;
    public final Context context;

    /**
     * Each downloadStory call replaces this with a new dialog, so only the latest one is held
     * here.
     */
    public ProgressDialog progressDialog;

    public StoryAdapter(Context context, ArrayList<Item_Model> items) {
        this.context = context;
        this.items = items;
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as offline, and so does a network that exists but is not yet
        // connected.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.items_whatsapp_view, parent, false);
        return new StoryViewHolder(inflatedView);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        Item_Model model = items.get(position);
        // Thumbnail errors, such as an empty candidates list, are caught here so the saved-state
        // check below still runs.
        try {
            // media type 2 is a video story
            if (model.getMedia_type() == 2) {
                storyViewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                storyViewHolder.playIcon.setVisibility(View.GONE);
            }
            // The first image candidate's url is the thumbnail for both photo and video stories.
            Glide.with(context).load(((Candidates_Model) model.getImage_versions2().getCandidates().get(0)).getUrl()).into(storyViewHolder.pcwIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Rows are recycled, so both visibility states are set explicitly. A file on disk shows
        // downloadShowLayout and hides downloadText, and a missing file does the reverse. For
        // example, media type 2 with id 5 checks story_5.mp4.
        try {
            File file1;
            if (model.getMedia_type() == 2) {
                file1 = new File(DownloaderUtils.instaSaverPath, "story_" + model.getId() + ".mp4");
                Log.i("sss", "file1: " + file1);
                if (!file1.exists()) {
                    storyViewHolder.downloadShowLayout.setVisibility(View.GONE);
                    storyViewHolder.downloadText.setVisibility(View.VISIBLE);
                } else {
                    storyViewHolder.downloadShowLayout.setVisibility(View.VISIBLE);
                    storyViewHolder.downloadText.setVisibility(View.GONE);
                }
            } else {
                file1 = new File(DownloaderUtils.instaSaverPath, "story_" + model.getId() + ".png");
                Log.i("sss", "file2: " + file1);
                if (!file1.exists()) {
                    storyViewHolder.downloadShowLayout.setVisibility(View.GONE);
                    storyViewHolder.downloadText.setVisibility(View.VISIBLE);
                } else {
                    storyViewHolder.downloadShowLayout.setVisibility(View.VISIBLE);
                    storyViewHolder.downloadText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Listeners are replaced on each bind so a recycled holder never acts on the item it
        // showed before.
        storyViewHolder.downloadText.setOnClickListener(new StoryDownloadClickListener(this, model, storyViewHolder));
        storyViewHolder.shareIcon.setOnClickListener(new StoryShareClickListener(this, model));
        storyViewHolder.deleteIcon.setOnClickListener(new DeleteClickListener(this, model, storyViewHolder));
        storyViewHolder.itemView.setOnClickListener(new StoryItemClickListener(this, model));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }

    }

    /**
     * The arguments go to PRDownloader.download in order: url, directory path and file name.
     */
    public void downloadStory(String str, String str2, String str3, LinearLayout linearLayout, TextView textView) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        // Not cancelable, so the user cannot leave it while the download runs, and nothing in this
        // method dismisses it.
        progressDialog.show();

        DownloadRequestBuilder downloadRequest = PRDownloader.download(str, str2, str3);
        DownloadRequestBuilder downloadRequest2 = downloadRequest;
        // The request is built first so its listeners can be attached before start.
        DownloadRequest downloadTask = downloadRequest2.build();

        // Start/resume and pause events go to shared single instances rather than per-call
        // objects.
        downloadTask.setOnStartOrResumeListener(StartOrResumeNoOpListener.instance);
        downloadTask.setOnPauseListener(PauseNoOpListener.instance);
        downloadTask.setOnProgressListener(new DownloadUpdateListener(this));
        // The listener given to start receives this row's layout and text view, so it can update
        // the row.
        downloadTask.start(new StoryDownloadResultListener(this, linearLayout, textView));
    }

}
