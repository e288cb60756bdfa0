/*
 * Downloads the media of a pasted post link and, for a logged-in user, shows story trays and reel
 * items. A submitted link passes a host check and is stripped of its query. It is then sent
 * through the shared API client with a cookie built from the stored user id and session id.
 * jsonObserver parses the reply in one of two JSON shapes and queues each media URL whose file is
 * not yet in the saver folder. SingleDownloadTask or MediaDownloadTask then copies that queue,
 * streams the files to disk and reports the last saved file through downloadDir and
 * downloadedFileName, which drive the preview and media scan. Story trays and reel feeds arrive
 * through storyObserver and reelObserver and fill two RecyclerViews.
 */
package app.download.ui;

import io.reactivex.observers.DisposableObserver;

import androidx.fragment.app.FragmentActivity;

import org.apache.commons.lang3.StringUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.model.DisplayResource_Model;
import com.daltenia.hide.photo.videolock.downloader.model.Download_Model;
import com.daltenia.hide.photo.videolock.downloader.model.EdgeSidecarToChildren_Model;
import com.daltenia.hide.photo.videolock.downloader.model.Edge_Model;
import com.daltenia.hide.photo.videolock.downloader.model.Model_Json;
import com.daltenia.hide.photo.videolock.downloader.model.Response_Model;
import com.daltenia.hide.photo.videolock.downloader.model.story.FullDetail_Model;
import com.daltenia.hide.photo.videolock.downloader.model.story.Story_Model;
import com.daltenia.hide.photo.videolock.downloader.model.story.Tray_Model;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.AppPreferences;
import app.DownloaderUtils;
import app.status.ui.StoryAdapter;
import app.status.ui.TrayAdapter;
import instagram.api.InstaApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in public instance fields shared by the observers, the two download tasks and
 * the listener objects, which receive this fragment in their constructors. The observers and tasks
 * write to views directly, so they depend on onCreateView having bound those fields. context must
 * be set by onAttach before onCreateView or any loader runs, since nearly every method reads it.
 */
public class DownloadFragment extends Fragment {

    public EditText urlInput;
    public Context context;
    public NativeAd nativeAd;
    public TextView hashtagText;
    public ProgressBar loadingBar;
    public LinearLayout loginLayout;
    public BottomSheetDialog loginSheet;
    public View bottomSheetView;
    public RecyclerView userList;
    public TextView loginText;
    public TextView viewStoriesText;
    public TextView noDataText;
    /**
     * Null until a task finishes its first file, then the saver path. Together with
     * downloadedFileName it forms the path that onPostExecute checks, scans and previews, so the
     * tasks write both only after a file has been read to its end.
     */
    public String downloadDir;
    public LottieAnimationView loadingView;

    public ClipboardManager clipboard;
    public LinearLayout previewLayout;
    /**
     * photoPath and videoPath hold the last photo and video URL seen while parsing a reply.
     * jsonObserver resets them before the graphql parse, and the tasks reset them when they clear
     * the queue. An empty videoPath is how the handlers tell that no video was found.
     */
    public String photoPath = "";
    public String videoPath = "";
    public String previewPath = "";

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * File name of the most recently finished download, paired with downloadDir; null before the
     * first success.
     */
    public String downloadedFileName;
    public Switch loginSwitch;

    public ImageView previewImage;
    public ImageView playIcon;
    public TextView previewNameText;
    public String shareText = "";
    public RecyclerView storiesList;
    /**
     * This queue is filled by the response handler, and each download task copies it when it
     * starts. Only items whose files are missing are added, and it is cleared when a task finishes
     * and in onDestroy.
     */
    public final ArrayList<Download_Model> downloadQueue = new ArrayList<>();
    /**
     * storyAdapter holds the TrayAdapter shown in the horizontal user list, and reelAdapter holds
     * the StoryAdapter shown in the stories grid. Each is replaced, not updated, when a new reply
     * arrives.
     */
    public TrayAdapter storyAdapter;
    public StoryAdapter reelAdapter;
    public Dialog infoDialog;
    /**
     * Set to true once showNoInternetDialog has actually shown its dialog; while it stays true,
     * further calls build nothing.
     */
    public boolean dialogShown = false;
    public InstaApiClient apiClient;
    /**
     * Last link for which onError opened the login sheet. Comparing against it keeps a repeated
     * failure on the same link from reopening the sheet.
     */
    public String lastLink = "";
    public String caption = "";
    public String profilePicUrl = "";
    public static final int NO_FLAG = 0;
    /**
     * User id last passed to loadReel. It is stored before the network check, so onResume retries
     * it even when the first attempt found no network.
     */
    public String currentUrl = "";

    /**
     * Receives the post JSON requested by loadProfileFromUrl. onNext first reads it as a graphql
     * reply. Any exception there, from a missing field to an empty resource list, drops it into
     * the second, items-shaped parse in the catch block.
     */
    public final DisposableObserver<JsonObject> jsonObserver = new DisposableObserver<JsonObject>() {
        public void onComplete() {
        }

        public void onNext(JsonObject jsonObject) {
            ArrayList<Download_Model> arrayList;
            try {
                caption = "";
                photoPath = "";
                videoPath = "";
                // Every getter in this chain is dereferenced without a null check. A reply lacking
                // graphql, shortcode_media, owner or the caption edges therefore throws here and
                // is retried by the items parse.
                Response_Model response_Model = new Gson().fromJson(jsonObject.toString(), new ResponseTypeToken().getType());
                EdgeSidecarToChildren_Model edge_sidecar_to_children = response_Model.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                profilePicUrl = response_Model.getGraphql().getShortcode_media().getOwner().getProfile_pic_url();
                // The loop overwrites caption on each pass, so the last caption edge wins; with no
                // edges, caption stays the empty string set above.
                for (int i2 = 0; i2 < response_Model.getGraphql().getShortcode_media().getEdge_media_to_caption().getEdges().size(); i2++) {
                    caption = response_Model.getGraphql().getShortcode_media().getEdge_media_to_caption().getEdges().get(i2).getNode().getText();
                }
                // A non-null sidecar object carries a list of child edges, each examined and
                // queued if its file is missing. Without it, the post is read as one photo or
                // video in the else branch.
                if (edge_sidecar_to_children != null) {
                    List<Edge_Model> edges = edge_sidecar_to_children.getEdges();
                    for (int i3 = 0; i3 < edges.size(); i3++) {
                        if (edges.get(i3).getNode().isIs_video()) {
                            DownloadFragment.this.videoPath = edges.get(i3).getNode().getVideo_url();
                            if (!new File(DownloaderUtils.instaSaverPath, videoFileName(videoPath)).exists()) {
                                Download_Model download_Model = new Download_Model();
                                download_Model.setPath(videoPath);
                                download_Model.setName(videoFileName(videoPath));
                                download_Model.setType("video");
                                arrayList = downloadQueue;
                                arrayList.add(download_Model);
                            }
                        } else {
                            List<DisplayResource_Model> display_resources = edges.get(i3).getNode().getDisplay_resources();
                            // The last entry of display_resources is taken as the photo URL. An
                            // empty list throws IndexOutOfBoundsException and sends the reply to
                            // the items parse.
                            String src = display_resources.get(display_resources.size() - 1).getSrc();
                            DownloadFragment.this.photoPath = src;
                            if (!new File(DownloaderUtils.instaSaverPath, photoFileName(photoPath)).exists()) {
                                Download_Model download_Model2 = new Download_Model();
                                download_Model2.setPath(photoPath);
                                download_Model2.setType("photo");
                                download_Model2.setName(photoFileName(photoPath));
                                downloadQueue.add(download_Model2);
                            }
                        }
                    }
                    // An empty saver folder means no file can already exist, so every child was
                    // queued and the existence checks are skipped. Exactly one queued item goes to
                    // SingleDownloadTask, and any other count goes to MediaDownloadTask.
                    if (DownloaderUtils.instaSaverDir.listFiles().length == 0) {
                        loadingView.setVisibility(View.GONE);

                        if (!hasNetwork()) {
                            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (downloadQueue.size() == 1) {
                            // Both tasks copy downloadQueue in onPreExecute, which AsyncTask runs
                            // inside execute() on this thread. The queue must therefore be
                            // complete before this call, and it is.
                            new SingleDownloadTask().execute(new String[0]);
                            return;
                        } else {
                            new MediaDownloadTask().execute(new String[]{videoPath, DownloaderUtils.instaSaverPath, videoFileName(videoPath)});
                            return;
                        }
                    } else {
                        // In the non-empty folder case, the last photo or video URL seen is
                        // checked, together with whether any item was queued as missing.
                        File file = new File(DownloaderUtils.instaSaverPath, photoFileName(photoPath));
                        File file2 = new File(DownloaderUtils.instaSaverPath, videoFileName(videoPath));
                        // Only the last URL of each kind is checked. Example: children photo A,
                        // video B, photo C give videoPath = B and photoPath = C, so the video
                        // branch runs and looks at B's file. If B exists but A was missing, the
                        // queue is non-empty and the download still starts.
                        if (videoPath.equals("")) {
                            loadingView.setVisibility(View.GONE);

                            // The already-downloaded toast needs both the last URL's file and an
                            // empty queue. It appears only while DownloaderUtils.isCompleted is
                            // false, and showing it sets that flag, so repeats stay silent while
                            // the flag stays true.
                            if (file.exists() && downloadQueue.isEmpty()) {
                                if (!DownloaderUtils.isCompleted) {
                                    DownloaderUtils.isCompleted = true;
                                    DownloadFragment.this.photoPath = "";
                                    Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                return;
                            } else if (!hasNetwork()) {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (downloadQueue.size() == 1) {
                                new SingleDownloadTask().execute(new String[0]);
                                return;
                            } else {
                                new MediaDownloadTask().execute(new String[]{photoPath, DownloaderUtils.instaSaverPath, photoFileName(photoPath)});
                                DownloadFragment.this.photoPath = "";
                                return;
                            }
                        } else {
                            loadingView.setVisibility(View.GONE);

                            if (file2.exists() && downloadQueue.isEmpty()) {
                                if (!DownloaderUtils.isCompleted) {
                                    DownloaderUtils.isCompleted = true;
                                    DownloadFragment.this.videoPath = "";
                                    Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                return;
                            } else if (!hasNetwork()) {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (downloadQueue.size() == 1) {
                                new SingleDownloadTask().execute(new String[0]);
                                return;
                            } else {
                                new MediaDownloadTask().execute(new String[]{videoPath, DownloaderUtils.instaSaverPath, videoFileName(videoPath)});
                                DownloadFragment.this.videoPath = "";
                                return;
                            }
                        }
                    }
                } else {
                    // A single post queues at most one item, so the choice below needs no queue
                    // size: SingleDownloadTask handles every download in this branch.
                    if (response_Model.getGraphql().getShortcode_media().isIs_video()) {
                        DownloadFragment.this.videoPath = response_Model.getGraphql().getShortcode_media().getVideo_url();
                        if (!new File(DownloaderUtils.instaSaverPath, videoFileName(videoPath)).exists()) {
                            Download_Model download_Model4 = new Download_Model();
                            download_Model4.setPath(videoPath);
                            download_Model4.setType("video");
                            download_Model4.setName(videoFileName(videoPath));
                            downloadQueue.add(download_Model4);
                        }
                    } else {
                        List<DisplayResource_Model> display_resources2 = response_Model.getGraphql().getShortcode_media().getDisplay_resources();
                        String src2 = display_resources2.get(display_resources2.size() - 1).getSrc();
                        DownloadFragment.this.photoPath = src2;
                        if (!new File(DownloaderUtils.instaSaverPath, photoFileName(photoPath)).exists()) {
                            Download_Model download_Model5 = new Download_Model();
                            download_Model5.setPath(photoPath);
                            download_Model5.setType("photo");
                            download_Model5.setName(photoFileName(photoPath));
                            downloadQueue.add(download_Model5);
                        }
                    }
                    // With an empty folder, the one item is surely queued and is downloaded
                    // without an existence check.
                    if (DownloaderUtils.instaSaverDir.listFiles().length == 0) {
                        loadingView.setVisibility(View.GONE);

                        if (!hasNetwork()) {
                            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            new SingleDownloadTask().execute(new String[]{videoPath, DownloaderUtils.instaSaverPath, videoFileName(videoPath)});
                            return;
                        }
                    } else {
                        File file3 = new File(DownloaderUtils.instaSaverPath, photoFileName(photoPath));
                        File file4 = new File(DownloaderUtils.instaSaverPath, videoFileName(videoPath));
                        if (videoPath.equals("")) {
                            loadingView.setVisibility(View.GONE);

                            // Here the existence check alone decides, because with one item the
                            // queue is empty exactly when that file exists.
                            if (file3.exists()) {
                                if (!DownloaderUtils.isCompleted) {
                                    DownloaderUtils.isCompleted = true;
                                    DownloadFragment.this.photoPath = "";
                                    Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                return;
                            } else if (!hasNetwork()) {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                new SingleDownloadTask().execute(new String[]{photoPath, DownloaderUtils.instaSaverPath, photoFileName(photoPath)});
                                DownloadFragment.this.photoPath = "";
                                return;
                            }
                        } else {
                            loadingView.setVisibility(View.GONE);

                            if (file4.exists()) {
                                if (!DownloaderUtils.isCompleted) {
                                    DownloaderUtils.isCompleted = true;
                                    DownloadFragment.this.videoPath = "";
                                    Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                return;
                            } else if (!hasNetwork()) {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                new SingleDownloadTask().execute(new String[]{videoPath, DownloaderUtils.instaSaverPath, videoFileName(videoPath)});
                                DownloadFragment.this.videoPath = "";
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The response did not match the graphql format; try the items format
                try {
                    // In the second reply shape, each item is a carousel of media or a single
                    // video or photo. Videos use the first entry of video_versions, photos use the
                    // first image candidate, and each missing file is queued as in the graphql
                    // path.
                    Model_Json model_Json = new Gson().fromJson(jsonObject.toString(), new ModelTypeToken().getType());
                    for (int i4 = 0; i4 < model_Json.getItems().size(); i4++) {
                        // Each item overwrites caption and profilePicUrl, so the last item wins. A
                        // missing caption object leaves the caption as it was.
                        if (model_Json.getItems().get(i4).getCaption() != null) {
                        DownloadFragment.this.caption = model_Json.getItems().get(i4).getCaption().getText();
                        }
                        DownloadFragment.this.profilePicUrl = model_Json.getItems().get(i4).getUser().getProfile_pic_url();
                        if (model_Json.getItems().get(i4).getCarousel_media() != null) {
                            for (int i5 = 0; i5 < model_Json.getItems().get(i4).getCarousel_media().size(); i5++) {
                                if (model_Json.getItems().get(i4).getCarousel_media().get(i5).getVideo_versions() != null) {
                                    DownloadFragment.this.videoPath = model_Json.getItems().get(i4).getCarousel_media().get(i5).getVideo_versions().get(0).getUrl();
                                    if (!new File(DownloaderUtils.instaSaverPath, videoFileName(videoPath)).exists()) {
                                        Download_Model download_Model6 = new Download_Model();
                                        download_Model6.setPath(videoPath);
                                        download_Model6.setType("video");
                                        download_Model6.setName(videoFileName(videoPath));
                                        downloadQueue.add(download_Model6);
                                    }
                                } else {
                                    DownloadFragment.this.photoPath = model_Json.getItems().get(i4).getCarousel_media().get(i5).getImage_versions2().getCandidates().get(0).getUrl();
                                    if (!new File(DownloaderUtils.instaSaverPath, photoFileName(photoPath)).exists()) {
                                        Download_Model download_Model7 = new Download_Model();
                                        download_Model7.setPath(photoPath);
                                        download_Model7.setType("photo");
                                        download_Model7.setName(photoFileName(photoPath));
                                        downloadQueue.add(download_Model7);
                                    }
                                }
                            }
                        } else if (model_Json.getItems().get(i4).getVideo_versions() != null) {
                            DownloadFragment.this.videoPath = model_Json.getItems().get(i4).getVideo_versions().get(0).getUrl();
                            if (!new File(DownloaderUtils.instaSaverPath, videoFileName(videoPath)).exists()) {
                                Download_Model download_Model8 = new Download_Model();
                                download_Model8.setPath(videoPath);
                                download_Model8.setType("video");
                                download_Model8.setName(videoFileName(videoPath));
                                downloadQueue.add(download_Model8);
                            }
                        } else {
                            DownloadFragment.this.photoPath = model_Json.getItems().get(i4).getImage_versions2().getCandidates().get(0).getUrl();
                            if (!new File(DownloaderUtils.instaSaverPath, photoFileName(photoPath)).exists()) {
                                Download_Model download_Model9 = new Download_Model();
                                download_Model9.setPath(photoPath);
                                download_Model9.setType("photo");
                                download_Model9.setName(photoFileName(photoPath));
                                downloadQueue.add(download_Model9);
                            }
                        }
                    }
                    File file5 = new File(DownloaderUtils.instaSaverPath, photoFileName(photoPath));
                    File file6 = new File(DownloaderUtils.instaSaverPath, videoFileName(videoPath));
                    // As in the graphql path, only the last seen URL and the queue decide. A video
                    // here goes to MediaDownloadTask whatever the queue size. For photos, more
                    // than one queued item chooses MediaDownloadTask, and one or none chooses
                    // SingleDownloadTask.
                    if (!videoPath.equals("")) {
                        if (file6.exists() && downloadQueue.isEmpty()) {
                            loadingView.setVisibility(View.GONE);
                            if (!DownloaderUtils.isCompleted) {
                                DownloaderUtils.isCompleted = true;
                                DownloadFragment.this.videoPath = "";
                                Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            loadingView.setVisibility(View.GONE);

                            if (!hasNetwork()) {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            } else {
                                new MediaDownloadTask().execute(new String[]{videoPath, DownloaderUtils.instaSaverPath, videoFileName(videoPath)});
                                DownloadFragment.this.videoPath = "";
                            }
                        }
                    } else if (file5.exists() && downloadQueue.isEmpty()) {
                        loadingView.setVisibility(View.GONE);

                        if (!DownloaderUtils.isCompleted) {
                            DownloaderUtils.isCompleted = true;
                            DownloadFragment.this.photoPath = "";
                            Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!hasNetwork()) {
                        loadingView.setVisibility(View.GONE);

                        Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    } else {
                        loadingView.setVisibility(View.GONE);

                        if (downloadQueue.size() > 1) {
                            new MediaDownloadTask().execute(new String[]{photoPath, DownloaderUtils.instaSaverPath, videoFileName(videoPath)});
                        } else {
                            new SingleDownloadTask().execute(new String[]{photoPath, DownloaderUtils.instaSaverPath, photoFileName(photoPath)});
                        }
                        DownloadFragment.this.photoPath = "";
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Runs after either outcome of the items parse, so the loading view is hidden even
                // when both parses fail. The exception printed is the first one, from the graphql
                // parse.
                loadingView.setVisibility(View.GONE);

                e.printStackTrace();
            }
        }

        // A failed request opens the login sheet only for users without the stored login flag. The
        // trimmed link is remembered in lastLink and saved under link_insta. Example: link A fails
        // and the sheet opens; A fails again and nothing happens; link B fails and the sheet opens
        // again. Logged-in users get a toast instead.
        public void onError(Throwable e) {
            loadingView.setVisibility(View.GONE);
            try {
                if (!Boolean.valueOf(AppPreferences.getInstance(context).prefs.getBoolean("IsInstaLogin", false)).booleanValue()) {
                    if (lastLink.equals("")) {
                        lastLink = urlInput.getText().toString().trim();
                        prefsEditor = prefs.edit();
                        prefsEditor.putString("link_insta", urlInput.getText().toString().trim());
                        prefsEditor.apply();
                        if (loginSheet != null) {
                            loginSheet.show();
                        }
                    } else if (!lastLink.equals(urlInput.getText().toString().trim())) {
                        lastLink = urlInput.getText().toString().trim();
                        prefsEditor = prefs.edit();
                        prefsEditor.putString("link_insta", urlInput.getText().toString().trim());
                        prefsEditor.apply();
                        if (loginSheet != null) {
                            loginSheet.show();
                        }
                    }
                } else {
                    Toast.makeText(context, "There is issue with this url please try different URL", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    };

    /**
     * The cookie is assembled from the stored user_id and session_id preferences, and absent
     * values become empty strings that are still sent. Nothing is requested while apiClient is
     * null. The loading bar shown here is hidden by reelObserver.
     */
    public final void loadReel(String userId) {
        try {
            currentUrl = userId;
            if (!new DownloaderUtils(context).isNetworkAvailable()) {
                showNoInternetDialog();
            } else if (apiClient != null) {
                loadingBar.setVisibility(View.VISIBLE);
                apiClient.fetchReelFeed(this.reelObserver, userId, "ds_user_id=" + AppPreferences.getInstance(context).prefs.getString("user_id", "") + "; sessionid=" + AppPreferences.getInstance(context).prefs.getString("session_id", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same network check and cookie as loadReel. The reply goes to storyObserver, which
     * fills the horizontal user list.
     */
    public final void loadStories() {
        try {
            if (!new DownloaderUtils(context).isNetworkAvailable()) {
                showNoInternetDialog();
            } else if (apiClient != null) {
                loadingBar.setVisibility(View.VISIBLE);
                apiClient.fetchStories(storyObserver, "ds_user_id=" + AppPreferences.getInstance(context).prefs.getString("user_id", "") + "; sessionid=" + AppPreferences.getInstance(context).prefs.getString("session_id", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadProfileFromUrl(String url) {
        try {
            URI uri = new URI(url);
            url = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            DownloaderUtils.showToast(context, getResources().getString(R.string.enter_valid_url));
            // On an unparsable URL, a toast is shown and url becomes empty. The request below
            // still runs, with only the appended query as its URL.
            url = "";
        }
        url = url + "?__a=1&__d=dis";
        try {
            if (!new DownloaderUtils(context).isNetworkAvailable()) {
                showNoInternetDialog();
            } else if (apiClient != null) {
                apiClient.fetchPostJson(jsonObserver, url, "ds_user_id=" + AppPreferences.getInstance(context).prefs.getString("user_id", "") + "; sessionid=" + AppPreferences.getInstance(context).prefs.getString("session_id", ""));
            }
        } catch (Exception e2) {
            loadingView.setVisibility(View.GONE);

            e2.printStackTrace();
        }
    }

    public final DisposableObserver<FullDetail_Model> reelObserver = new DisposableObserver<FullDetail_Model>() {
        public void onComplete() {
            loadingBar.setVisibility(View.GONE);
        }

        // An empty item list shows the no-data text and still installs an empty adapter, clearing
        // the previous grid. A missing reel feed throws, is printed, and leaves the grid as it
        // was.
        public void onNext(FullDetail_Model fullDetail_Model) {
            // The api wrappers ignore the subscription, so a result arriving after onDestroy
            // disposed this observer is dropped here.
            if (isDisposed()) {
                return;
            }
            FullDetail_Model fullDetail_Model2 = fullDetail_Model;
            userList.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            try {
                if (fullDetail_Model2.getReel_feed().getItems().size() != 0) {
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
                DownloadFragment fragment2 = DownloadFragment.this;
                fragment2.reelAdapter = new StoryAdapter(fragment2.context, fullDetail_Model2.getReel_feed().getItems());
                storiesList.setAdapter(reelAdapter);
                reelAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onError(Throwable th) {
            loadingBar.setVisibility(View.GONE);
            th.printStackTrace();
        }
    };

    public final DisposableObserver<Story_Model> storyObserver = new DisposableObserver<Story_Model>() {
        public void onComplete() {
            loadingBar.setVisibility(View.GONE);
        }

        // Tray entries without a user are dropped. The adapter is replaced only when at least one
        // entry remains, so a reply with no usable entries keeps the previous tray while the list
        // is still made visible.
        public void onNext(Story_Model story_Model) {
            if (isDisposed()) {
                return;
            }
            Story_Model story_Model2 = story_Model;
            try {
                ArrayList<Tray_Model> arrayList = new ArrayList<>();
                for (int i2 = 0; i2 < story_Model2.getTray().size(); i2++) {
                    if (story_Model2.getTray().get(i2).getUser() != null) {
                        arrayList.add(story_Model2.getTray().get(i2));
                    }
                }
                userList.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                try {
                    if (arrayList.size() != 0) {
                        DownloadFragment fragment2 = DownloadFragment.this;
                        fragment2.storyAdapter = new TrayAdapter(fragment2.context, arrayList, new ViewHolderRef(DownloadFragment.this));
                        userList.setAdapter(storyAdapter);
                        storyAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        public void onError(Throwable th) {
            loadingBar.setVisibility(View.GONE);
            th.printStackTrace();
        }
    };

    /**
     * Downloads one file, the first queued item, behind a non-cancelable dialog with a percentage
     * bar. On success it shows the caption, clears the input and clipboard, asks the media scanner
     * to index the file, and shows its preview.
     */
    @SuppressLint("StaticFieldLeak")
    public class SingleDownloadTask extends AsyncTask {

        public ProgressDialog progressDialog;
        public ArrayList<Download_Model> items;

        public void onPreExecute() {
            super.onPreExecute();
            // The copy is taken on the UI thread before doInBackground runs, so clearing
            // downloadQueue in onPostExecute or onDestroy cannot empty the list being read in the
            // background. An empty queue makes items.get(0) throw, and that text is returned as
            // the error.
            items = new ArrayList<>(downloadQueue);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(1);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            String[] strArr = (String[]) objArr;
            HttpURLConnection httpURLConnection = null;
            OutputStream outputStream = null;
            InputStream inputStream = null;
            // finished becomes true only when read returns -1 after a 200 answer. A cancel or a
            // non-200 answer leaves it false, and the task then returns the failure text.
            boolean finished = false;
            try {
                // This task always downloads the head of downloadQueue, as it stood when the task
                // started, and ignores the strings passed to execute(), so callers must leave
                // exactly the wanted item at index 0.
                httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(items.get(0).getPath()).openConnection());
                httpURLConnection.connect();
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    int contentLength = httpURLConnection.getContentLength();
                    inputStream = httpURLConnection.getInputStream();

                    // The target path is built by plain concatenation, so it matches the
                    // File(instaSaverPath, name) paths tested in jsonObserver only when
                    // instaSaverPath ends with a separator. Opening with append false overwrites
                    // any existing file of that name.
                    outputStream = new FileOutputStream(DownloaderUtils.instaSaverPath + items.get(0).getName(), false);

                    byte[] bArr = new byte[4096];
                    long j = 0;
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1) {
                            finished = true;
                            break;
                        } else if (isCancelled()) {
                            inputStream.close();
                            break;
                        } else {
                            j += read;
                            if (contentLength > 0) {
                                // Progress is a percentage computed in long arithmetic. Example:
                                // contentLength 2,000,000 and 500,000 bytes read give 500,000 ×
                                // 100 / 2,000,000 = 25. A server that sends no length makes
                                // getContentLength return -1, and the bar then stays at zero.
                                publishProgress(new Integer[]{(int) ((j * 100) / contentLength)});
                            }
                            outputStream.write(bArr, 0, read);
                        }
                    }
                }
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception unused) {
                }
            } catch (Exception e) {
                // A failure closes both streams, disconnects and returns the exception text, which
                // onPostExecute shows as a toast. downloadDir and downloadedFileName keep whatever
                // they held before.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception unused3) {
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                    return e.toString();
                }
                return e.toString();
            } catch (Throwable th) {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception unused5) {
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw th;
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // After a non-200 response or a cancel, these fields keep their values from the last
            // completed download, so an error text is returned instead.
            if (finished) {
                downloadDir = DownloaderUtils.instaSaverPath;
                downloadedFileName = items.get(0).getName();
            }
            return finished ? null : "Download failed";
        }

        /**
         * The bar keeps ProgressBar's default maximum of 100, matching the percentage sent from
         * doInBackground.
         */
        public void onProgressUpdate(Object[] objArr) {
            progressDialog.setProgress(((Integer[]) objArr)[0]);
        }

        /**
         * error is null on success, otherwise an error text from doInBackground.
         */
        public void onPostExecute(Object result) {
            // The queue and both URL fields are cleared whether or not the download succeeded, so
            // the next link starts from an empty queue.
            String error = (String) result;
            try {
                if (downloadQueue.size() != 0) {
                    downloadQueue.clear();
                    photoPath = "";
                    videoPath = "";
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ex) {

            }
            if (error != null) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                if (!caption.equals("")) {
                    hashtagText.setText(caption);
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            // This is set once the download succeeded.
            DownloaderUtils.isCompleted = true;
            // The input and clipboard are cleared only if the file is really on disk under the
            // reported name.
            if (new File(downloadDir + downloadedFileName).exists()) {
                urlInput.setText("");
                clipboard.setText("");
            }

            try {
                // The scan broadcast lets the system media store pick up the new file. A name
                // containing .mp4 is treated as a video and gets the play icon over its preview.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(downloadDir + downloadedFileName))));
                if (!downloadedFileName.equals("")) {
                    previewLayout.setVisibility(View.VISIBLE);
                    previewPath = downloadDir + downloadedFileName;
                    if (!TextUtils.isEmpty(previewPath)) {
                        Glide.with(context).load(previewPath).into(previewImage);
                    }
                    previewNameText.setText(downloadedFileName);
                    if (downloadedFileName.contains(".mp4")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                    }
                } else {
                    previewLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads each queued item in turn into the saver folder, showing a bar counted in files
     * rather than bytes. It stops at the first failure; files saved before it stay on disk, and
     * the preview shows the last one that finished.
     */
    public class MediaDownloadTask extends AsyncTask {
        public InputStream inputStream;
        public OutputStream outputStream;
        public HttpURLConnection connection;
        public ProgressDialog progressDialog;
        public ArrayList<Download_Model> items;

        public void onPreExecute() {
            super.onPreExecute();
            items = new ArrayList<>(downloadQueue);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(1);
            progressDialog.setCanceledOnTouchOutside(false);
            // items was copied just above from the same queue, so this maximum equals the number
            // of files to fetch. The dialog is shown only while the activity is not finishing.
            progressDialog.setMax(downloadQueue.size());
            progressDialog.setCancelable(false);
            try {
                if (!getActivity().isFinishing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The execute() strings are ignored. Every item queued when the task started is
         * downloaded in order, and the return value is null on full success or cancel, otherwise
         * an error text.
         */
        public Object doInBackground(Object[] objArr) {
            String[] strArr = (String[]) objArr;
            String error = null;
            for (int i = 0; i < items.size(); i++) {
                try {
                    try {
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(items.get(i).getPath()).openConnection());
                        connection.connect();
                        // A non-200 answer ends the whole run at this item. Example with three
                        // items where the second answers 404: the first file is saved and named by
                        // downloadDir and downloadedFileName, and the third is never requested.
                        // The returned text then reads Server returned HTTP 404 followed by the
                        // server's message.
                        if (connection.getResponseCode() != 200) {
                            error = "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                            try {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException ignored) {
                            }
                            if (connection != null) {
                                connection.disconnect();
                            }
                            return error;
                        } else {
                            int contentLength = connection.getContentLength();
                            inputStream = connection.getInputStream();
                            // inputStream, outputStream and connection are fields reused by every
                            // iteration. Each pass opens fresh ones and closes them before the
                            // next pass starts.
                            outputStream = new FileOutputStream(DownloaderUtils.instaSaverPath + items.get(i).getName(), false);
                            byte[] bArr = new byte[4096];
                            boolean cancelled = false;
                            while (true) {
                                int read = inputStream.read(bArr);
                                if (read == -1) {
                                    break;
                                } else if (isCancelled()) {
                                    inputStream.close();
                                    cancelled = true;
                                    break;
                                } else {
                                    if (contentLength > 0) {
                                        // Progress is the zero-based queue index, not a
                                        // percentage. setMax is the queue size, so with 3 items
                                        // the bar reads 1 of 3 while the second file is loading,
                                        // and it reaches the max once the last file finishes.
                                        publishProgress(new Integer[]{i});
                                    }
                                    outputStream.write(bArr, 0, read);
                                }
                            }
                            try {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (IOException ignored) {
                            }
                            if (connection != null) {
                                connection.disconnect();
                            }
                            // A cancel returns null, which onPostExecute handles like success: no
                            // toast, and a preview of the last completed file.
                            if (cancelled) {
                                return null;
                            }
                            // These fields are updated after each completed file, so they name the
                            // latest file saved, and progress then moves to i + 1. Example with
                            // three items: after the third file the bar shows 3 of 3.
                            downloadDir = DownloaderUtils.instaSaverPath;
                            downloadedFileName = items.get(i).getName();
                            publishProgress(new Integer[]{i + 1});
                        }
                    } catch (Exception e) {
                        error = e.toString();
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException ignored) {
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                        return error;
                    } catch (Throwable th) {
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException ignored) {
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                        throw th;
                    }
                } catch (Exception e) {
                    // This outer handler sees only exceptions that escape the inner blocks. It
                    // ends the loop and returns whatever error text was set.
                    e.printStackTrace();
                    return error;
                }
            }
            return error;
        }

        /**
         * The value is a file count measured against the queue size given to setMax, not a
         * percentage.
         */
        public void onProgressUpdate(Object[] objArr) {
            super.onProgressUpdate((Integer[]) objArr);
            progressDialog.setProgress(((Integer[]) objArr)[0]);
        }

        /**
         * Unlike SingleDownloadTask, an error does not end this method. After the toast, the input
         * clearing, media scan and preview still run for the last completed file. isCompleted is
         * set even when the run failed.
         */
        public void onPostExecute(Object result) {
            String error = (String) result;
            if (downloadQueue.size() != 0) {
                downloadQueue.clear();
                photoPath = "";
                videoPath = "";
            }
            DownloaderUtils.isCompleted = true;
            try {
                if (!caption.equals("")) {
                    hashtagText.setText(caption);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!getActivity().isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
            }
            if (error != null) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
            if (new File(downloadDir + downloadedFileName).exists()) {
                urlInput.setText("");
                clipboard.setText("");
            }
            try {
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(downloadDir + downloadedFileName))));
                if (!downloadedFileName.equals("")) {
                    previewLayout.setVisibility(View.VISIBLE);
                    previewPath = downloadDir + downloadedFileName;
                    if (!(context == null || TextUtils.isEmpty(previewPath))) {
                        Glide.with(context).load(previewPath).into(previewImage);
                    }
                    previewNameText.setText(downloadedFileName);
                    if (downloadedFileName.contains(".mp4")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                    }
                } else {
                    previewLayout.setVisibility(View.GONE);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void downloadFromUrl() {
        try {
            DownloaderUtils.createDownloadDirectories();
            // Text without a scheme throws MalformedURLException here, and a message is shown.
            String host = new URL(urlInput.getText().toString()).getHost();
            if (!isNetworkAvailable()) {
                showNoInternetDialog();
            } else if (host.equals("www.instagram.com")) {
                loadingView.setVisibility(View.VISIBLE);
                loadProfileFromUrl(urlInput.getText().toString());
            } else {
                DownloaderUtils.showToast(context, getResources().getString(R.string.enter_valid_url));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            DownloaderUtils.showToast(context, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String photoFileName(String url) {
        return StringUtils.substringAfterLast(StringUtils.substringBefore(url, "?"), "/");
    }

    /**
     * Computes the name exactly as photoFileName does, so a photo and a video with the same last
     * path segment map to the same file.
     */
    public String videoFileName(String url) {
        return StringUtils.substringAfterLast(StringUtils.substringBefore(url, "?"), "/");
    }

    /**
     * For the login result, the toggle follows the stored flag. When the flag is set, the login
     * prompts are hidden and the tray is requested; when it is not, the toggle is cleared. Any
     * other result changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // 100 is the request code checked here. The login flag is re-read from preferences, not
            // taken from the result intent.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (Boolean.valueOf(AppPreferences.getInstance(context).prefs.getBoolean("IsInstaLogin", false)).booleanValue()) {
                    loginSwitch.setChecked(true);
                    showLoggedInState();
                    loadStories();
                    return;
                }
                loginSwitch.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field that the observers and tasks use, so no loader may run before this
     * completes. The API client is a lazily created singleton whose static activity is repointed
     * at this fragment's activity on every call. The native ad request is started last, and its
     * failure is only printed.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_insta, viewGroup, false);
        // A software layer type makes these two views draw without hardware acceleration.
        inflate.findViewById(R.id.frmad).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        inflate.findViewById(R.id.cv_showimg).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        urlInput = inflate.findViewById(R.id.et_text);
        userList = inflate.findViewById(R.id.RVUserList);
        loginSwitch = inflate.findViewById(R.id.SwitchLogin);
        loginText = inflate.findViewById(R.id.tvLogin);
        loginLayout = inflate.findViewById(R.id.lllogin);
        storiesList = inflate.findViewById(R.id.RVStories);
        viewStoriesText = inflate.findViewById(R.id.tvViewStories);
        loadingBar = inflate.findViewById(R.id.pr_loading_bar);
        previewNameText = inflate.findViewById(R.id.txtname);
        previewImage = inflate.findViewById(R.id.img);
        previewLayout = inflate.findViewById(R.id.dialog);
        playIcon = inflate.findViewById(R.id.play);
        noDataText = inflate.findViewById(R.id.txt_nodata);
        hashtagText = inflate.findViewById(R.id.hashtag);
        loadingView = inflate.findViewById(R.id.lottie);
        loadingView.setAnimation("loading.json");
        loadingView.playAnimation();
        FragmentActivity requireActivity = getActivity();
        if (InstaApiClient.instance == null) {
            InstaApiClient.instance = new InstaApiClient();
        }
        InstaApiClient.activity = requireActivity;
        apiClient = InstaApiClient.instance;
        // The "link" file holds the link saved by the error handler.
        prefs = requireActivity().getSharedPreferences("link", Context.MODE_PRIVATE);
        // The login sheet is built once per view and shown later from jsonObserver.onError. Each
        // of its three buttons gets a listener holding this fragment.
        bottomSheetView = View.inflate(getActivity(), R.layout.fragment_bottom_sheet_dialog, null);
        loginSheet = new BottomSheetDialog(getActivity());
        loginSheet.setContentView(bottomSheetView);
        bottomSheetView.findViewById(R.id.btn_ppc).setOnClickListener(new WebsiteClickListener(this));
        bottomSheetView.findViewById(R.id.btn_whylogin).setOnClickListener(new LoginPromptListener(this));
        bottomSheetView.findViewById(R.id.btn_logininsta).setOnClickListener(new InstaLoginListener(this));
        DownloaderUtils.createDownloadDirectories();
        // Reads context from onAttach; onResume fetches the clipboard service again each time the
        // fragment resumes.
        clipboard = (ClipboardManager) context.getSystemService("clipboard");
        inflate.findViewById(R.id.download_profiel).setOnClickListener(new ProfileClickListener(this));
        inflate.findViewById(com.bumptech.glide.R.id.info).setOnClickListener(new ProfileTipClickListener(this));
        inflate.findViewById(R.id.copy).setOnClickListener(new CopyTextClickListener(this));
        previewLayout.setOnClickListener(new OpenFileClickListener(this));
        inflate.findViewById(R.id.shareimg).setOnClickListener(new ShareClickListener(this));
        inflate.findViewById(R.id.login_btn1).setOnClickListener(new UrlSubmitListener(this));
        inflate.findViewById(R.id.tv_paste).setOnClickListener(new PasteInstagramLinkListener(this));
        // Span 1 with horizontal orientation gives a single scrolling row of users.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 1);
        userList.setLayoutManager(linearLayoutManager);
        userList.setNestedScrollingEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // With the stored login flag set, the logged-in layout is shown and the tray requested at
        // once; otherwise only the switch is cleared.
        if (Boolean.valueOf(AppPreferences.getInstance(context).prefs.getBoolean("IsInstaLogin", false)).booleanValue()) {
            showLoggedInState();
            loadStories();
            loginSwitch.setChecked(true);
        } else {
            loginSwitch.setChecked(false);
        }
        loginText.setOnClickListener(new LoginClickListener(this));
        inflate.findViewById(R.id.RLLoginInstagram).setOnClickListener(new InstaDownloadListener(this));
        // Two columns with vertical orientation for the stories grid.
        LinearLayoutManager linearLayoutManager2 = new GridLayoutManager(context, 2);
        storiesList.setLayoutManager(linearLayoutManager2);
        storiesList.setNestedScrollingEnabled(false);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(1);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        // This local context is the activity and shadows the field, so the ad loader and both ad
        // listeners receive the activity.
        FragmentActivity context = getActivity();
        RelativeLayout nativeAdLayout = inflate.findViewById(R.id.frmad);
        try {
            AdLoader.Builder withAdListener = new AdLoader.Builder(context, MyManagerPrefrence.getNativeId()).forNativeAd(new AdLoadedListener(this, context, nativeAdLayout)).withAdListener(new AdVisibilityListener(this, nativeAdLayout));
            withAdListener.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }

    /**
     * Disposing the three observers lets reelObserver and storyObserver drop replies that arrive
     * later. A native ad stored in nativeAd is destroyed here.
     */
    public void onDestroy() {
        super.onDestroy();
        this.jsonObserver.dispose();
        this.reelObserver.dispose();
        this.storyObserver.dispose();
        // Running tasks download their own copy of the queue, taken when they started, so
        // clearing it here leaves them their items.
        downloadQueue.clear();
        NativeAd nativeAd2 = this.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
    }

    /**
     * The reel reload repeats the last user request each time the fragment resumes. The clipboard
     * manager is refreshed, and the clipboard task is posted 200 ms later on a Handler tied to the
     * main thread's looper.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Until a user's reel was asked for, currentUrl is empty and there is nothing to repeat.
        if (!currentUrl.equals("")) {
            loadReel(currentUrl);
        }
        this.clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        new Handler().postDelayed(new InstagramClipboardCheckTask(this), 200);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Both calls only ask the runtime for a collection; neither makes one run.
     */
    public void onStop() {
        super.onStop();
        try {
            System.gc();
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While dialogShown is false, the dialog is built on every call, but it is shown, and the flag
     * set, only if the activity is not finishing. The retry text and the back key are handled by
     * listeners that receive the dialog, and dismissal goes to a listener holding this fragment.
     */
    public void showNoInternetDialog() {
        try {
            if (!this.dialogShown) {
                Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_nointernet);
                TextView textView = dialog.findViewById(R.id.tryagain);
                LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottie);
                lottieAnimationView.setAnimation("no_internet.json");
                lottieAnimationView.playAnimation();
                textView.setOnClickListener(new ConnectionRetryListener(this, dialog));
                dialog.setOnDismissListener(new DialogDismissListener(this));
                try {
                    if (!getActivity().isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                        this.dialogShown = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.setOnKeyListener(new BackKeyDismissListener(this, dialog));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns true only for an active network that is connected. With no active network the info
     * is null and the result is false. Reads context from onAttach.
     */
    public final boolean isNetworkAvailable() {
        Context context = this.context;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean hasNetwork() {
        return isNetworkAvailable();
    }

    /**
     * Switches the header to the stories title and hides both login prompts. It is called when the
     * stored login flag is set, from onCreateView and after a successful login result.
     */
    public void showLoggedInState() {
        viewStoriesText.setText(context.getResources().getString(R.string.stories));
        loginText.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
    }
}
