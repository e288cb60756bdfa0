/*
 * Saves the status shown in the viewer, then swaps the download bar for the delete bar. Above
 * Android Q it uses the activity's saveToGallery and stops if that returns false. On Q and below
 * it copies the file into the saver folder with copyDirectory. An exception is printed and leaves
 * the layout unchanged.
 */
package app.ui.listeners3;

import android.os.Build;
import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Whatsapp_ViewImage_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import java.util.ArrayList;
import java.util.Objects;

public final class SaveStatusListener implements View.OnClickListener {
    public final Whatsapp_ViewImage_Activity activity;

    public SaveStatusListener(Whatsapp_ViewImage_Activity whatsapp_viewImage_Activity) {
        this.activity = whatsapp_viewImage_Activity;
    }

    public final void onClick(View view) {
        Whatsapp_ViewImage_Activity whatsapp_ViewImage_Activity = this.activity;
        Objects.requireNonNull(whatsapp_ViewImage_Activity);
        try {
            ArrayList<Status_Model> arrayList = whatsapp_ViewImage_Activity.statusList;
            // A null or empty statusList means nothing is on screen, so the click is ignored.
            if (arrayList != null && arrayList.size() != 0) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    Whatsapp_ViewImage_Activity whatsapp_ViewImage_Activity2 = this.activity;
                    // The item saved is the one at the pager's current index in statusList.
                    if (!whatsapp_ViewImage_Activity2.saveToGallery(whatsapp_ViewImage_Activity2, whatsapp_ViewImage_Activity2.statusList.get(this.activity.viewPager.getCurrentItem()).getFull_path())) {
                        // A failed save keeps the download bar visible and changes nothing else.
                        return;
                    }
                    this.activity.deleteLayout.setVisibility(View.VISIBLE);
                    this.activity.tabDownloadLayout.setVisibility(View.GONE);
                } else {
                    Whatsapp_ViewImage_Activity whatsapp_ViewImage_Activity3 = this.activity;
                    // The original full path is copied into the saver folder, with no existence
                    // check in this branch.
                    whatsapp_ViewImage_Activity3.copyDirectory(whatsapp_ViewImage_Activity3.statusList.get(this.activity.viewPager.getCurrentItem()).getFull_path(), "/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/");
                    this.activity.deleteLayout.setVisibility(View.VISIBLE);
                    this.activity.tabDownloadLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
