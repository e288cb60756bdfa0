/*
 * Opens the status screen from the main downloader activity, asking for folder access first on
 * Android above Q. It raises adsCounter and sets skipLockMainWhatsapp. If check_permission is
 * true, or the device runs Q or older, it starts Downloader_Whatsapp_Activity reordered to the
 * front and calls ShowFullAdd. Otherwise it builds a document-tree picker pointed at the statuses
 * folder and starts it with request code 1011, so the result comes back to the main activity.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.ads.UiHelper;

import java.util.Objects;

public final class WhatsappButtonListener implements View.OnClickListener {
    public final Downloader_Main_Activity activity;

    public WhatsappButtonListener(Downloader_Main_Activity downloader_main_activity) {
        this.activity = downloader_main_activity;
    }

    public final void onClick(View view) {
        Intent intent;
        Downloader_Main_Activity downloader_main_activity = this.activity;
        Objects.requireNonNull(downloader_main_activity);
        MyManagerPrefrence.adsCounter++;
        MyManagerPrefrence.skipLockMainWhatsapp = true;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > Build.VERSION_CODES.Q) {
            // A true check_permission value in permissionPrefs skips the picker. The false default
            // means the picker is shown.
            if (downloader_main_activity.permissionPrefs.getBoolean("check_permission", false)) {
                Intent intent2 = new Intent(downloader_main_activity, Downloader_Whatsapp_Activity.class);
                // REORDER_TO_FRONT brings an existing instance of the status screen forward
                // instead of stacking a new one.
                intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                downloader_main_activity.startActivity(intent2);
                downloader_main_activity.ShowFullAdd();
                return;
            }
            // Ask for access to the WhatsApp statuses folder
            StorageManager storageManager = (StorageManager) downloader_main_activity.getSystemService("storage");
            // The picker starts in the Android/media location, the only tree that
            // onActivityResult accepts. The path stays URL-encoded, with slashes written as %2F.
            String initialPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
            if (sdkInt >= Build.VERSION_CODES.Q) {
                intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                // Takes the picker's default initial URI for the primary volume and swaps its
                // /root/ segment for /document/. It then appends "%3A" and the encoded folder
                // path, giving a document URI that names the statuses folder.
                String initialUri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().replace("/root/", "/document/");
                initialPath = UiHelper.concatThreeStrings(initialUri, "%3A", initialPath);
            } else {
                intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            }
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initialPath));
            // The read, write, prefix and persistable grant flags ask for access to the whole
            // chosen tree in a form that can be kept after the result comes back.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            try {
                // A failure to launch the picker is only printed, and the click then has no
                // visible effect.
                downloader_main_activity.startActivityForResult(intent, 1011);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On Q and older the status screen opens directly, with no picker.
            Intent intent4 = new Intent(downloader_main_activity, Downloader_Whatsapp_Activity.class);
            intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            downloader_main_activity.startActivity(intent4);
            downloader_main_activity.ShowFullAdd();
        }
    }
}
