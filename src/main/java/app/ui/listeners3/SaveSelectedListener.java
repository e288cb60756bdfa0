/*
 * Saves every status checked in StatusAdapter.statuses into the saver folder from the status list
 * screen, then leaves selection mode. It first requires the fragment's adapter to exist and at
 * least one status to be checked, and shows a toast otherwise. The checked full paths are gathered
 * into the adapter's selectedPaths. Each path not yet in the saver folder is copied with
 * copyRecursively and announced to the media scanner. The screen's static views are then switched
 * from the download bar back to the normal layout.
 */
package app.ui.listeners3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import app.status.ui.StatusAdapter;

import java.io.File;

public final class SaveSelectedListener implements View.OnClickListener {
    public final Downloader_Whatsapp_Activity activity;

    public SaveSelectedListener(Downloader_Whatsapp_Activity downloader_whatsapp_activity) {
        this.activity = downloader_whatsapp_activity;
    }

    public final void onClick(View view) {
        Toast makeText;
        if (this.activity.statusFragment.statusAdapter != null) {
            boolean anyChecked = false;
            // Scans from the end. Once a checked entry is found, anyChecked stays true, so this
            // loop only answers whether any entry is checked.
            for (int size = StatusAdapter.statuses.size() - 1; size >= 0; size--) {
                if (anyChecked || StatusAdapter.statuses.get(size).isChecked()) {
                    anyChecked = true;
                }
            }
            if (anyChecked) {
                // Walks the statuses backwards and runs the save block for each entry that is
                // checked when the walk reaches it.
                for (int size2 = StatusAdapter.statuses.size() - 1; size2 >= 0; size2--) {
                    if (StatusAdapter.statuses.get(size2).isChecked()) {
                        StatusAdapter adapter = this.activity.statusFragment.statusAdapter;
                        // selectedPaths is emptied and then refilled from every checked status, so
                        // it never keeps paths from an earlier selection.
                        if (adapter.selectedPaths.size() != 0) {
                            adapter.selectedPaths.clear();
                        }
                        for (Status_Model status_Model : StatusAdapter.statuses) {
                            if (status_Model.isChecked()) {
                                adapter.selectedPaths.add(status_Model.getFull_path());
                            }
                        }
                        if (adapter.selectedPaths.size() != 0) {
                            for (int index = 0; index < adapter.selectedPaths.size(); index++) {
                                File file = new File(adapter.selectedPaths.get(index));
                                // A name that already exists in the saver folder is skipped, so
                                // saving the same status twice does not copy it again.
                                if (!new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", file.getName()).exists()) {
                                    String path = adapter.selectedPaths.get(index);
                                    adapter.copyRecursively(path, "/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", adapter.currentHolder);
                                    // updateCounter runs once for each file that is actually
                                    // copied.
                                    adapter.updateCounter();
                                    Context context = adapter.context;
                                    // A MEDIA_SCANNER_SCAN_FILE broadcast is sent for the copied
                                    // file's new path, so media apps can find it.
                                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", file.getName()))));
                                }
                            }
                            makeText = Toast.makeText(adapter.context, "Status Saved", Toast.LENGTH_SHORT);
                        } else {
                            // This toast appears only if no checked status produced a path.
                            makeText = Toast.makeText(adapter.context, "Please select images or videos", Toast.LENGTH_SHORT);
                        }
                        makeText.show();
                        // Restores the layout used outside selection mode: the select-all and
                        // download bars are hidden, and the open button and ad container are
                        // shown.
                        Downloader_Whatsapp_Activity.selectAllLayout.setVisibility(View.GONE);
                        Downloader_Whatsapp_Activity.openWhatsAppButton.setVisibility(View.VISIBLE);
                        Downloader_Whatsapp_Activity.downloadLayout.setVisibility(View.GONE);
                        Downloader_Whatsapp_Activity.adContainer.setVisibility(View.VISIBLE);
                        StatusAdapter adapter2 = this.activity.statusFragment.statusAdapter;
                        // Selection mode is turned off and the adapter is refreshed before
                        // clearSelection runs. The pager is then made swipeable again.
                        adapter2.selectionMode = false;
                        adapter2.notifyDataSetChanged();
                        this.activity.statusFragment.statusAdapter.clearSelection();
                        Downloader_Whatsapp_Activity.selectionDismissed = true;
                        Downloader_Whatsapp_Activity.viewPager.setSwipeable(true);
                    }
                }
                // Returns so that the shared toast at the end appears only in the two failure
                // cases.
                return;
            }
            makeText = Toast.makeText(Downloader_Whatsapp_Activity.instance, "Please select item first", Toast.LENGTH_SHORT);
        } else {
            makeText = Toast.makeText(this.activity, "Something went wrong...", Toast.LENGTH_SHORT);
        }
        makeText.show();
    }
}
