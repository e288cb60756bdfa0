/*
 * Lets the user paste a Facebook or fb.watch link, fetches that page in the background and reads
 * its og:video or og:image meta tags to find the media URL. A video opens a dialog of watch,
 * download and audio choices, while an image is downloaded at once through downloadMedia, which
 * hands the transfer to PRDownloader and writes into the Facebook_Saver folder. The fields hold
 * views bound in onCreateView, the context captured in onAttach, and the last input strings used
 * to ignore a repeat of the same link. After a finished download the result card shows the file's
 * name and thumbnail, and onResume keeps that card visible only while the file still exists.
 */
package app.download.ui;

import com.downloader.Error;

import com.downloader.OnDownloadListener;

import com.downloader.request.DownloadRequest;

import com.downloader.request.DownloadRequestBuilder;

import com.downloader.PRDownloader;

import org.apache.commons.lang3.StringUtils;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import app.DownloaderUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class FacebookFragment extends Fragment {
    public Context context;
    /**
     * Empty until a download completes; while it is empty, onResume leaves the result card's
     * visibility alone.
     */
    public String currentFilePath = "";
    public Dialog downloadDialog;
    public CardView downloadCard;
    public Dialog imageErrorDialog;
    /**
     * Trimmed input text last handled by the failure path of onPostExecute; the same text failing
     * again shows no second dialog.
     */
    public String lastImageUrl = "";
    public String lastUrl = "";
    /**
     * Trimmed input text last handled when media was found; the same text again is ignored, so the
     * options dialog or image download is not repeated.
     */
    public String lastVideoUrl = "";
    public LottieAnimationView loadingAnimation;
    public NativeAd nativeAd;
    /**
     * Set only once the no-internet dialog has actually been shown; while true,
     * showNoInternetDialog returns at once, so these dialogs do not stack.
     */
    public boolean noInternetShown;
    public RoundCornerProgressBar progressBar;
    public TextView titleText;
    public AlertDialog videoOptionsDialog;
    public ImageView playIcon;
    public ImageView thumbnail;
    public EditText urlInput;
    public TextView statusText;
    public ClipboardManager clipboardManager;
    public static final int DEFAULT_STATE = 0;

    /**
     * Blank input does nothing. A malformed URL throws out of the URL constructor and shows the
     * "Enter a valid URL" toast. The network is checked before the host, so an offline device
     * with a bad link gets the no-internet dialog. The host test is a substring match, so any host
     * containing "facebook.com" passes.
     */
    public final void startFetch() {
        try {
            // The folders are created before the input is even checked, so they exist for any
            // download that follows.
            DownloaderUtils.createDownloadDirectories();
            if (!urlInput.getText().toString().trim().equals("")) {
                // Parsing comes before the network check, so a malformed URL reaches the
                // MalformedURLException handler whether or not the device is online.
                String host = new URL(urlInput.getText().toString()).getHost();
                if (isNetworkAvailable()) {
                    // For example host "m.facebook.com" contains "facebook.com" and passes, while
                    // "youtube.com" gets the invalid-URL dialog and no fetch.
                    if (!host.contains("facebook.com") && !host.contains("fb.watch")) {
                        showInvalidUrlDialog("Please enter valid URL");
                        return;
                    }
                    loadingAnimation.setVisibility(View.VISIBLE);
                    // The untrimmed text is fetched, while the duplicate checks in onPostExecute
                    // compare the trimmed text.
                    new FetchPageTask().execute(urlInput.getText().toString());
                    return;
                }
                showNoInternetDialog();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            DownloaderUtils.showToast(context, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String buildVideoFileName(String videoUrl) {
        try {
            return new File(new URL(videoUrl).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    public void showInvalidUrlDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.valid_url_dialog, (ViewGroup) null, false);
        Button button = inflate.findViewById(R.id.btnConfirm);
        ((TextView) inflate.findViewById(R.id.message)).setText(message);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The listener is attached after show and captures the local dialog; the button only
        // dismisses it.
        button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public final boolean isNetworkAvailable() {
        // "connectivity" is the connectivity service name; when there is no active network the
        // info is null and the method returns false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void showNoInternetDialog() {
        try {
            if (noInternetShown) {
                return;
            }
            Dialog nobag = new Dialog(context);
            // FEATURE_NO_TITLE must be requested before setContentView. The transparent background
            // lets the layout's own shape show.
            nobag.requestWindowFeature(Window.FEATURE_NO_TITLE);
            nobag.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            nobag.setContentView(R.layout.dialog_nointernet);
            TextView tryAgain = nobag.findViewById(R.id.tryagain);
            LottieAnimationView animationView = nobag.findViewById(R.id.lottie);
            animationView.setAnimation("no_internet.json");
            animationView.playAnimation();
            tryAgain.setOnClickListener(new RetryDialogClickListener(this, nobag));
            nobag.setOnDismissListener(new NoInternetDismissListener(this));
            try {
                // The dialog is shown only while the activity is not finishing, and the flag is
                // set only after show succeeds, so a skipped show leaves later calls free to try
                // again.
                if (!getActivity().isFinishing() && !nobag.isShowing()) {
                    nobag.show();
                    noInternetShown = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The key listener is attached after the show attempt and even when the dialog was not
            // shown.
            nobag.setOnKeyListener(new BackKeyCloseListener(this, nobag));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Dialog shown when an image could not be downloaded
    public void showImageNotDownloadDialog() {
        // Each call builds a new dialog and replaces the field, so the field refers to the latest
        // one.
        this.imageErrorDialog = new Dialog(context);
        this.imageErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.imageErrorDialog.setContentView(R.layout.image_not_download_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.imageErrorDialog.getWindow().getAttributes());
        // -1 is MATCH_PARENT width, -2 is WRAP_CONTENT height and 17 is Gravity.CENTER, so the
        // dialog spans the screen width and sits in the middle.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.gravity = 17;
        this.imageErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.imageErrorDialog.getWindow().setAttributes(layoutParams);
        // With cancel turned off, back presses and outside taps do not close it; the ok text's
        // listener is attached next.
        this.imageErrorDialog.setCancelable(false);
        ((TextView) this.imageErrorDialog.findViewById(R.id.txtok)).setOnClickListener(new ImageErrorOkClickListener(this));
        try {
            if (this.imageErrorDialog != null) {
                if (!this.imageErrorDialog.isShowing()) {
                    this.imageErrorDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh choice dialog on each call and keeps it in videoOptionsDialog, a field that
     * the listeners, each given this fragment, can reach. Watch, download and audio each receive
     * the same video URL; what each choice does lives in its listener class.
     */
    public void showVideoOptions(String videoUrl) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_videodown, (ViewGroup) null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(true);
        videoOptionsDialog = builder.create();
        ImageView dialogClose = view.findViewById(R.id.btn_close);
        LinearLayout watch = view.findViewById(R.id.cl_watch);
        LinearLayout sd = view.findViewById(R.id.cl_sd);
        LinearLayout mp3 = view.findViewById(R.id.cl_audio);
        dialogClose.setOnClickListener(new DismissDialogClickListener(this));
        watch.setOnClickListener(new VideoPlayListener(this, videoUrl));
        sd.setOnClickListener(new VideoDownloadListener(this, videoUrl));
        mp3.setOnClickListener(new AudioDownloadListener(this, videoUrl));
        videoOptionsDialog.show();
    }

    /**
     * Fetches and parses the page off the main thread, then on the main thread decides in
     * onPostExecute between the video dialog, an image download and the failure dialog.
     */
    public class FetchPageTask extends AsyncTask<String, Void, Document> {
        public Document doc;

        public FetchPageTask() {
        }

        @Override
        public Document doInBackground(String... strings) {
            try {
                this.doc = Jsoup.connect(strings[0]).get();
                return this.doc;
            } catch (java.io.IOException e) {
                e.printStackTrace();
                // On an I/O failure doc is still null, so onPostExecute receives null; every
                // select on it then throws, which ends in the outer handler and the
                // image-not-downloaded dialog.
                return this.doc;
            }
        }

        @Override
        public void onPostExecute(Document result) {
            Document result2 = result;
            try {
                try {
                    // A page whose last og:image is the generic Facebook icon is treated as having
                    // no media, and the method returns with no further step.
                    if (result2.select("meta[property=\"og:image\"]").last().attr("content").equals("https://www.facebook.com/images/fb_icon_325x325.png")) {
                        return;
                    }
                    // When the page has no og:video tag, last() returns null and attr throws
                    // NullPointerException, which sends control to the image branch below.
                    String url = result2.select("meta[property=\"og:video\"]").last().attr("content");
                    // An empty content attribute only hides the loading animation.
                    if (url.equals("")) {
                        loadingAnimation.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        String fileName = buildVideoFileName(url);
                        // A file of the same name already in the save folder means the video is
                        // not offered again.
                        if (!new File(DownloaderUtils.facebookSaverPath + fileName).exists()) {
                            loadingAnimation.setVisibility(View.GONE);
                            // Both branches record the current trimmed input; a match with the
                            // previous input returns first, so the same link twice in a row opens
                            // the options dialog once.
                            if (!lastVideoUrl.equals("")) {
                                if (lastVideoUrl.equals(urlInput.getText().toString().trim())) {
                                    return;
                                }
                                lastVideoUrl = urlInput.getText().toString().trim();
                            } else {
                                lastVideoUrl = urlInput.getText().toString().trim();
                            }
                            showVideoOptions(url);
                        } else {
                            loadingAnimation.setVisibility(View.GONE);
                            // The toast appears only while DownloaderUtils.isDownloading is false,
                            // and the flag is set first, so later hits of this branch stay silent
                            // while the flag remains true.
                            if (!DownloaderUtils.isDownloading) {
                                DownloaderUtils.isDownloading = true;
                                Toast.makeText(context, "Already downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        loadingAnimation.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } catch (NullPointerException e2) {
                    if (!result2.select("meta[property=\"og:image\"]").last().attr("content").equals("https://www.facebook.com/images/fb_icon_325x325.png")) {
                        String url2 = result2.select("meta[property=\"og:image\"]").last().attr("content");
                        // Decodes the five listed percent escapes, cuts at the first '?' and keeps
                        // the text after the last '/'; for example ".../a/b%2Fphoto.jpg%3Fx%3D1"
                        // becomes ".../a/b/photo.jpg?x=1", then ".../a/b/photo.jpg", then
                        // "photo.jpg". Other escapes stay encoded in the name.
                        String patchh = StringUtils.substringAfterLast(StringUtils.substringBefore(url2.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&"), "?"), "/");
                        loadingAnimation.setVisibility(View.GONE);
                        if (!new File(DownloaderUtils.facebookSaverPath + patchh).exists()) {
                            if (!lastVideoUrl.equals("")) {
                                if (lastVideoUrl.equals(urlInput.getText().toString().trim())) {
                                    return;
                                }
                                lastVideoUrl = urlInput.getText().toString().trim();
                            } else {
                                lastVideoUrl = urlInput.getText().toString().trim();
                            }
                            // Images skip the options dialog and download straight away under the
                            // name derived above.
                            downloadMedia(url2, patchh, "Image");
                        } else if (!DownloaderUtils.isDownloading) {
                            DownloaderUtils.isDownloading = true;
                            Toast.makeText(getActivity(), "Already downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e3) {
                // Reached by any other failure, including a null document or a page with neither
                // og:video nor og:image.
                e3.printStackTrace();
                loadingAnimation.setVisibility(View.GONE);
                try {
                    // Same duplicate rule as for videos: the dialog is shown once per distinct
                    // trimmed input, and not at all while the activity is finishing.
                    if (!lastImageUrl.equals("")) {
                        if (lastImageUrl.equals(urlInput.getText().toString().trim())) {
                            return;
                        }
                        lastImageUrl = urlInput.getText().toString().trim();
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        showImageNotDownloadDialog();
                        return;
                    }
                    lastImageUrl = urlInput.getText().toString().trim();
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    showImageNotDownloadDialog();
                } catch (Exception e4) {
                }
            }
        }
    }

    /**
     * Saves fileUrl as nameS in the Facebook_Saver folder, with type choosing a branch among
     * "Video", "Audio" and "Image", compared ignoring case. Each branch creates the folder when
     * absent and deletes an existing file of the same name, so the transfer starts from no file.
     * Start, pause and progress events go to separate listener objects, and the completion
     * callback fills the result card.
     */
    public void downloadMedia(String fileUrl, String nameS, String type) {
        String path = null;
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver/");
        // Rejects names that would resolve outside dir, such as "../x.jpg", before anything is
        // created or deleted.
        if (!isInsideDirectory(dir, nameS)) {
            Toast.makeText(context, "Something went wrong....", Toast.LENGTH_SHORT).show();
            return;
        }
        if (type.equalsIgnoreCase("Video")) {
            if (!fileUrl.contains(".mp4")) {
                path = null;
            } else if (!dir.exists()) {
                dir.mkdir();
                path = dir.getAbsolutePath();
                File file = new File(path, nameS);
                if (file.exists()) {
                    file.delete();
                }
            } else {
                path = dir.getAbsolutePath();
                File file2 = new File(path, nameS);
                if (file2.exists()) {
                    file2.delete();
                }
            }
        } else if (type.equalsIgnoreCase("Audio")) {
            if (!dir.exists()) {
                dir.mkdir();
                path = dir.getAbsolutePath();
                File file3 = new File(path, nameS);
                if (file3.exists()) {
                    file3.delete();
                }
            } else {
                path = dir.getAbsolutePath();
                File file4 = new File(path, nameS);
                if (file4.exists()) {
                    file4.delete();
                }
            }
        } else if (type.equalsIgnoreCase("Image")) {
            if (!dir.exists()) {
                dir.mkdir();
                path = dir.getAbsolutePath();
                File file5 = new File(path, nameS);
                if (file5.exists()) {
                    file5.delete();
                }
            } else {
                path = dir.getAbsolutePath();
                File file6 = new File(path, nameS);
                if (file6.exists()) {
                    file6.delete();
                }
            }
        }
        // Copied into a final local so the anonymous listener below can rebuild the saved file's
        // path.
        final String savedDir = path;
        DownloadRequestBuilder request = PRDownloader.download(fileUrl, path, nameS);
        DownloadRequest task = request.build();
        task.setOnStartOrResumeListener(new ProgressDialogShower(this));
        task.setOnPauseListener(PauseHandler.instance);
        task.setOnProgressListener(new DownloadProgressListener(this));
        task.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Asks the media scanner to index the new file so gallery apps can list it.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(savedDir, nameS))));
                FrameLayout frmad2 = downloadCard;
                frmad2.setVisibility(View.VISIBLE);
                Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT).show();
                try {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                titleText.setText(new File(nameS).getName());
                // Built from DownloaderUtils.facebookSaverPath rather than from dir; onResume uses
                // this path to decide whether the card stays visible.
                currentFilePath = DownloaderUtils.facebookSaverPath + nameS;
                // Input and clipboard are cleared only when a file is found at that path.
                if (new File(currentFilePath).exists()) {
                    urlInput.setText("");
                    clipboardManager.setText("");
                }
                try {
                    if (context != null) {
                        // Names containing ".mp3" get the headphone drawable; any other file is
                        // loaded by Glide from its path as the thumbnail.
                        if (currentFilePath.contains(".mp3")) {
                            Glide.with(context).load(Integer.valueOf(R.drawable.headphone)).placeholder(R.drawable.headphone).into(thumbnail);
                        } else {
                            Glide.with(context).load(currentFilePath).into(thumbnail);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The play icon appears only for names containing ".mp4".
                if (new File(nameS).getName().contains(".mp4")) {
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Error downloadError) {
                // On failure only the toast and the progress dialog dismissal happen here.
                Toast.makeText(context, "Something went wrong....", Toast.LENGTH_SHORT).show();
                try {
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The target must begin with
     * the base plus a separator, so a name that resolves to dir itself fails, and an IOException
     * while resolving also counts as outside.
     */
    private static boolean isInsideDirectory(File dir, String name) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.facebook_activity, container, false);
        view.findViewById(R.id.frmad).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        urlInput = view.findViewById(R.id.et_text);
        thumbnail = view.findViewById(R.id.img);
        playIcon = view.findViewById(R.id.play);
        titleText = view.findViewById(R.id.txtname);
        downloadCard = view.findViewById(R.id.dialog);
        loadingAnimation = view.findViewById(R.id.lottie);
        loadingAnimation.setAnimation("fb_loading_dots.json");
        loadingAnimation.playAnimation();
        DownloaderUtils.createDownloadDirectories();
        // The clipboard manager is fetched here and fetched again on every onResume.
        clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        downloadCard.setOnClickListener(new FacebookOpenFileClickListener(this));
        view.findViewById(R.id.shareimg).setOnClickListener(new ShareFileClickListener(this));
        view.findViewById(R.id.login_btn1).setOnClickListener(new UrlClickListener(this));
        view.findViewById(R.id.tv_paste).setOnClickListener(new PasteFacebookLinkListener(this));
        FragmentActivity activity = getActivity();
        RelativeLayout relativeLayout = view.findViewById(R.id.frmad);
        try {
            // The native ad unit id comes from MyManagerPrefrence. The native listener and
            // BannerAdListener both get the same container, which BannerAdListener hides on
            // failure and shows on load. Exceptions are only logged, so the view is still
            // returned.
            AdLoader.Builder builder = new AdLoader.Builder(activity, MyManagerPrefrence.getNativeId());
            builder.forNativeAd(new NativeAdLoadedListener(this, activity, relativeLayout));
            builder.withAdListener(new BannerAdListener(this, relativeLayout)).build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no native ad has been stored.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // ClipboardCheckTask runs 200 ms later on the thread that called onResume.
        new Handler().postDelayed(new ClipboardCheckTask(this), 200);
        try {
            // An empty path means no download has finished yet, so the card stays as it is;
            // otherwise the card is visible only while the file still exists.
            if (!currentFilePath.equals("")) {
                if (new File(currentFilePath).exists()) {
                    downloadCard.setVisibility(View.VISIBLE);
                } else {
                    downloadCard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
