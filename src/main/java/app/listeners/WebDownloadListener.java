/*
 * Catches downloads started in the browser's WebView and asks the user what to do in a dialog
 * showing the guessed filename, size and URL. Download calls the activity's downloadFile with the
 * url and name. Open goes to OpenFileListener, and Cancel to the shared DownloadCancelListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.daltenia.hide.photo.videolock.activity.WebBrowserActivity;

public final class WebDownloadListener implements DownloadListener {
    public final WebBrowserActivity activity;

    public WebDownloadListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The name comes from the Content-Disposition header, the URL and the MIME type.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // Size is bytes divided by 1024 twice, so 5242880 shows as 5.00 MB; a length of -1 would
        // show as -0.00 MB.
        new AlertDialog.Builder(activity).setTitle("Download").setMessage(String.format("Filename: %s\nSize: %.2f MB\nURL: %s", fileName, contentLength / 1024.0 / 1024.0, url)).setPositiveButton("Download", (dialog, which) -> activity.downloadFile(url, fileName, dialog, which)).setNeutralButton("Open", new OpenFileListener(activity, url)).setNegativeButton("Cancel", DownloadCancelListener.INSTANCE).show();
    }
}
