/*
 * Deletes the file behind the status shown in the viewer after the user confirms, then refreshes
 * the viewer. It chooses the file path by Android version and by the activity's deleteType,
 * deletes and rescans the file, and removes the entry from statusList only for the "del" type. The
 * viewer then closes when the list is empty, or otherwise restarts with its own intent. An
 * exception is printed and ends the method without a toast.
 */
package app.ui.listeners3;

import androidx.documentfile.provider.DocumentFile;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class DeleteStatusConfirmListener implements DialogInterface.OnClickListener {
    public final Whatsapp_ViewImage_Activity activity;

    public DeleteStatusConfirmListener(Whatsapp_ViewImage_Activity whatsapp_viewImage_Activity) {
        this.activity = whatsapp_viewImage_Activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Whatsapp_ViewImage_Activity whatsapp_ViewImage_Activity = this.activity;
        Objects.requireNonNull(whatsapp_ViewImage_Activity);
        try {
            ArrayList<Status_Model> arrayList = whatsapp_ViewImage_Activity.statusList;
            if (arrayList != null && arrayList.size() != 0) {
                // Wraps the current item's full path as a document URI and keeps the text after
                // its last '%'. Newer Android uses this text as the file name.
                String[] split = DocumentFile.fromSingleUri(whatsapp_ViewImage_Activity, Uri.parse(whatsapp_ViewImage_Activity.statusList.get(whatsapp_ViewImage_Activity.viewPager.getCurrentItem()).getFull_path())).getUri().toString().split("%");
                String fileName = split[split.length - 1];
                // Above Android Q, a "del" entry uses that name on its own and any other type
                // looks in the saver folder. On Q and below, the name is the last segment of the
                // plain path, placed in the saver folder.
                File file = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? whatsapp_ViewImage_Activity.deleteType.equals("del") ? new File(fileName) : new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/" + fileName) : new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", new File(whatsapp_ViewImage_Activity.statusList.get(whatsapp_ViewImage_Activity.viewPager.getCurrentItem()).getFull_path()).getName());
                if (file.exists()) {
                    // A file that exists but will not delete ends the method with no toast and no
                    // list change. A missing file is treated as already deleted.
                    if (!file.delete()) {
                        return;
                    }
                    MediaScannerConnection.scanFile(whatsapp_ViewImage_Activity, new String[]{String.valueOf(file)}, null, WhatsappScanListener.instance);
                }
                try {
                    // The entry is removed only when deleteType is "del". An index error here is
                    // printed and does not stop the refresh below.
                    if (!whatsapp_ViewImage_Activity.deleteType.equals("") && whatsapp_ViewImage_Activity.deleteType.equals("del")) {
                        whatsapp_ViewImage_Activity.statusList.remove(whatsapp_ViewImage_Activity.viewPager.getCurrentItem());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<Status_Model> arrayList2 = whatsapp_ViewImage_Activity.statusList;
                if (arrayList2 != null) {
                    // With no entries left, the viewer simply closes. Otherwise it restarts with
                    // the same intent and with animations off, to show the changed list.
                    if (arrayList2.size() == 0) {
                        whatsapp_ViewImage_Activity.finish();
                    } else {
                        whatsapp_ViewImage_Activity.finish();
                        whatsapp_ViewImage_Activity.overridePendingTransition(0, 0);
                        whatsapp_ViewImage_Activity.startActivity(whatsapp_ViewImage_Activity.getIntent());
                        whatsapp_ViewImage_Activity.overridePendingTransition(0, 0);
                    }
                }
            }
            // Shown unless a delete fails or an exception occurs, also when the list was null or empty.
            Toast.makeText(whatsapp_ViewImage_Activity, "Deleted successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
