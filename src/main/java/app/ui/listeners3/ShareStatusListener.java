/*
 * Shares the status shown in the viewer directly to the com.whatsapp package through a
 * FileProvider content URI. Above Android Q it shares the copy in the saver folder, first saving
 * it with saveToGallery if that copy is missing. On Q and below it shares the original file, but
 * only after checking that the package is installed. Newer Android shows a failure toast when the
 * share cannot be built or sent. Older Android shows a toast when the package is missing.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import app.ads.UiHelper;

import java.io.File;
import java.util.ArrayList;

public final class ShareStatusListener implements View.OnClickListener {
    public final Whatsapp_ViewImage_Activity activity;

    public ShareStatusListener(Whatsapp_ViewImage_Activity whatsapp_viewImage_Activity) {
        this.activity = whatsapp_viewImage_Activity;
    }

    public final void onClick(View view) {
        Whatsapp_ViewImage_Activity whatsapp_ViewImage_Activity = this.activity;
        // The video is paused before the share screen opens.
        if (whatsapp_ViewImage_Activity.videoView.isPlaying()) {
            whatsapp_ViewImage_Activity.videoView.pause();
        }
        ArrayList<Status_Model> arrayList = whatsapp_ViewImage_Activity.statusList;
        if (arrayList != null && arrayList.size() != 0) {
            String message;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // The file name is the text after the last '%' of the full path, the same name
                // used to look in the saver folder.
                String[] split = whatsapp_ViewImage_Activity.statusList.get(whatsapp_ViewImage_Activity.viewPager.getCurrentItem()).getFull_path().split("%");
                String fileName = split[split.length - 1];
                // Save the status first when it is not in the saver folder yet
                if (!new File(UiHelper.concatStrings("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", fileName)).exists()) {
                    if (!whatsapp_ViewImage_Activity.saveToGallery(whatsapp_ViewImage_Activity, whatsapp_ViewImage_Activity.statusList.get(whatsapp_ViewImage_Activity.viewPager.getCurrentItem()).getFull_path())) {
                        // If saving fails, the share is dropped without any toast.
                        return;
                    }
                    // A fresh save also switches the viewer to show the delete bar, as
                    // SaveStatusListener does.
                    whatsapp_ViewImage_Activity.deleteLayout.setVisibility(View.VISIBLE);
                    whatsapp_ViewImage_Activity.tabDownloadLayout.setVisibility(View.GONE);
                }
                try {
                    File file = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/" + fileName);
                    // The authority is the app's package name plus ".provider". If that authority
                    // or the file location is not covered by the app's FileProvider setup,
                    // getUriForFile throws and control falls through to the failure toast.
                    Uri uri = FileProvider.getUriForFile(whatsapp_ViewImage_Activity, whatsapp_ViewImage_Activity.getPackageName() + ".provider", file);
                    if (uri != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        // Read access to the URI is granted to the receiving app, which gets the
                        // file only through this URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, whatsapp_ViewImage_Activity.getContentResolver().getType(uri));
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        // Setting the package sends the intent straight to that app with no
                        // chooser. If the app is absent, startActivity throws, the catch prints it
                        // and the failure toast follows.
                        intent.setPackage("com.whatsapp");
                        whatsapp_ViewImage_Activity.startActivity(intent);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                message = "Fail to sharing";
            } else {
                boolean installed = false;
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, and that exception is how this check decides.
                    whatsapp_ViewImage_Activity.getPackageManager().getPackageInfo("com.whatsapp", 128);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // WhatsApp is not installed
                }
                if (installed) {
                    Uri uri = FileProvider.getUriForFile(whatsapp_ViewImage_Activity, whatsapp_ViewImage_Activity.getPackageName() + ".provider",
                            new File(whatsapp_ViewImage_Activity.statusList.get(whatsapp_ViewImage_Activity.viewPager.getCurrentItem()).getFull_path()));
                    if (uri != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, whatsapp_ViewImage_Activity.getContentResolver().getType(uri));
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.setPackage("com.whatsapp");
                        whatsapp_ViewImage_Activity.startActivity(intent);
                    }
                    // On this path a null URI ends the method without a toast.
                    return;
                }
                message = "Can't find Whatsapp, please download and try it again";
            }
            Toast.makeText(whatsapp_ViewImage_Activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
