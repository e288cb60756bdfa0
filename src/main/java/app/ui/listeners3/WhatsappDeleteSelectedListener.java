/*
 * Deletes every checked entry of the static CreationAdapter.statuses list. For each checked entry,
 * it deletes the file if present, removes the entry from the list and notifies the adapter;
 * afterwards the screen leaves selection mode. When nothing is checked it only asks the user to
 * select an item, and when the download fragment has no adapter it shows an error toast. The outer
 * loop only finds whether any item is checked; the inner loop does the work, and the outer loop
 * then stops.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.Toast;

import app.status.ui.CreationAdapter;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

import java.io.File;
import java.util.Objects;

public final class WhatsappDeleteSelectedListener implements View.OnClickListener {
    public final Downloader_Whatsapp_Activity activity;

    public WhatsappDeleteSelectedListener(Downloader_Whatsapp_Activity downloader_Whatsapp_Activity) {
        this.activity = downloader_Whatsapp_Activity;
    }

    public final void onClick(View view) {
        Downloader_Whatsapp_Activity whatsapp_Activity = this.activity;
        // Only the adapter's presence is tested here; the list the loops walk is the static
        // statuses field.
        if (whatsapp_Activity.downloadFragment.adapter != null) {
            // Walks from the last item. The prompt toast shows only when no item is checked.
            for (int i = CreationAdapter.statuses.size() - 1; i >= 0; i--) {
                if (!CreationAdapter.statuses.get(i).isChecked()) {
                    if (i == 0) {
                    Toast.makeText(Downloader_Whatsapp_Activity.instance,"Please select item first",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CreationAdapter adapter = whatsapp_Activity.downloadFragment.adapter;
                    Objects.requireNonNull(adapter);

                    // Walking backwards keeps the remaining indices valid during removal. With
                    // checked items at 1 and 3, index 3 is removed first, so index 1 still points
                    // at the same item.
                    for (int index = CreationAdapter.statuses.size() - 1; index >= 0; index--) {
                        if (CreationAdapter.statuses.get(index).isChecked()) {
                            String full_path =  CreationAdapter.statuses.get(index).getFull_path();
                            File file = new File(full_path);
                            // A missing file shows no toast, but its entry is still removed below.
                            if (file.exists()) {
    
                                if (file.delete()) {
                                    adapter.notifyDataSetChanged();
                                    System.out.println("File deleted :" + full_path);
                                    Toast.makeText(adapter.context, "Deleted successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(adapter.context, "Delete failed", Toast.LENGTH_SHORT).show();
                                    System.out.println("File not deleted :" + full_path);
                                }
                            }
                            // The entry is removed even when the file was missing or could not be
                            // deleted, so no checked entry is left in the list after this loop.
                            CreationAdapter.statuses.remove(index);
                            adapter.notifyItemRemoved(index);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // These static views restore the normal layout: the select-all and download
                    // bars are hidden, and the open button and ad container are shown again.
                    Downloader_Whatsapp_Activity.selectAllLayout.setVisibility(View.GONE);
                    Downloader_Whatsapp_Activity.openWhatsAppButton.setVisibility(View.VISIBLE);
                    Downloader_Whatsapp_Activity.downloadLayout.setVisibility(View.GONE);
                    Downloader_Whatsapp_Activity.adContainer.setVisibility(View.VISIBLE);
                    // The adapter leaves selection mode and clears its selection after the list
                    // change has been reported.
                    whatsapp_Activity.downloadFragment.adapter.selectionMode = false;
                    whatsapp_Activity.downloadFragment.adapter.notifyDataSetChanged();
                    whatsapp_Activity.downloadFragment.adapter.clearSelection();
                    // selectionDismissed is set to true here and set back to false by
                    // WhatsappDismissListener.
                    Downloader_Whatsapp_Activity.selectionDismissed = true;
                    // Paging between tabs is turned back on now that selection mode has ended.
                    Downloader_Whatsapp_Activity.viewPager.setSwipeable(true);
                    // The list has shrunk, so the remaining indices are no longer valid
                    break;
                }
            }


        } else {
            Toast.makeText(whatsapp_Activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }
}
