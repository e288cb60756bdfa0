/*
 * Holds shared static download state and fixed storage folders, along with small helpers: opening
 * another app by package name, creating the three saver folders, finding a MIME type from a URL's
 * extension, a loose emptiness test, a connectivity check and a centred short toast. Other code
 * reads the static fields currentFileName and currentSource, VideoDownloadClickListener among
 * them, so they must be set before a download is started. Only isNetworkAvailable needs an
 * instance, because it uses the Context given to the constructor. All other helpers are static and
 * take the Context as an argument.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

public class DownloaderUtils {

    /**
     * Static flags shared by every user of this class; nothing in this class reads or writes them.
     */
    public static boolean isCompleted = false;
    public static boolean isDownloading = false;
    public final Context context;
    public  static String currentUrl = "";
    public static String currentFileName = "", currentSource = "";

    /**
     * Both path strings are built once, when the class loads, and end with a slash so a file name
     * can be appended directly. The File fields below name the same folders without the trailing
     * slash.
     */
    public static final String facebookSaverPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver/";
    public static final String instaSaverPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver/";

    public static final File facebookSaverDir= new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Facebook_Saver");
    public static final File instaSaverDir=    new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Insta_Saver");
    public static final File whatsappSaverDir= new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/All Video Downloader/Whatsapp_Saver");
    public DownloaderUtils(Context context) {
        this.context = context;
    }


    public static void openApp(Context context, String packageName) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("android-app://" + packageName));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(context, "App not found");
            }
        } else {
            @SuppressLint("QueryPermissionsNeeded") Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            } else {
                showToast(context, "App not found");
            }
        }
    }

    /**
     * mkdirs also creates any missing parent folders, such as the shared Download subfolder. Its
     * boolean result and any exception are ignored, so a caller can't tell from this method
     * whether the folders now exist.
     */
    public static void createDownloadDirectories() {
        try {
            if (!facebookSaverDir.exists()) {
                facebookSaverDir.mkdirs();
            }
            if (!instaSaverDir.exists()) {
                instaSaverDir.mkdirs();
            }
            if (!whatsappSaverDir.exists()) {
                whatsappSaverDir.mkdirs();
            }
        }
        catch (Exception ignored) {
        }
    }

    public static String getMimeType(final String url) {
        String mimeType = null;
        // A URL with no known extension leads to a null MIME type, so callers must handle null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    public static boolean isEmptyOrNull(String s) {
        // Besides null and the empty string, the literals "null" and "0" count as empty in any
        // letter case. For example "NULL" gives true, while " " and "00" give false.
        return s == null || s.length() == 0 || s.equalsIgnoreCase("null") || s.equalsIgnoreCase("0");
    }

    public boolean isNetworkAvailable() {
        // "connectivity" is the string value of Context.CONNECTIVITY_SERVICE. When there is no
        // active network, NetworkInfo is null and the method returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Centres the toast with zero offsets instead of using the default position near the
        // bottom of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
