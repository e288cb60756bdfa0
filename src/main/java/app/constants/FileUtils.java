package app.constants;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;

/**
 * State that the vault's screens share, and the small file helpers they call.
 * One member for each thing, whatever name a screen used for it.
 */
public class FileUtils {
    /** The vault folder: external storage + "/.Calculator/.locker1762". */
    public static String vaultPath;
    /** The folder that a vault screen shows now. */
    public static String currentPath;
    /** Where an unhidden file goes when no other place is chosen: external storage + "/" + app name. */
    public static String rootPath;
    /** The restore place that the user chose for the next unhide. */
    public static String restorePath;
    public static boolean vaultFlag;
    public static int screenWidth;
    public static int screenHeight;
    /** Grid columns that a module screen set for its list (portrait, landscape). */
    public static int spanCount;
    public static int spanCountAlt;
    public static int counterA;
    public static int counterB;
    /** Paths picked in the file picker, waiting to be hidden. */
    public static ArrayList<String> pendingPaths = new ArrayList<>();
    public static boolean usePrimaryStorage;
    /** The app-lock home's loading dialog has been shown (cleared when the home is left by the HOME key). */
    public static boolean isLoading;
    /** Set when a locked app was unlocked: the lock service lets the next few windows through. */
    public static boolean skipLockCheck;
    /** Windows let through since skipLockCheck was set; at 3 the service checks again. */
    public static int skipCount;

    /** Starts the launcher activity of the given package, if it has one. */
    public static void launchApp(Context context, PackageManager packageManager, String packageName) {
        if (packageName == null) {
            return;
        }
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Tells the media store that a file was added, changed or removed. */
    public static void scanMediaFile(Context context, File file, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
    }

    /** Deletes a file or a whole folder, quietly. */
    public static void removeFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                removeFile(child);
            }
        }
        file.delete();
    }
}
