/*
 * Saves a status into a fixed Download subfolder, or toggles its selection while the adapter is in
 * selection mode. A save first checks whether a file with the target name already exists. Above
 * API 29 it copies through adapter.saveFile using the item's content Uri; otherwise it copies with
 * copyRecursively. After either path it refreshes the counter and asks the media scanner to index
 * the target file. The position and the holder are fixed when the listener is built, so the item
 * is looked up in the static StatusAdapter.statuses list by that bound index.
 */
package app.status.ui;

import androidx.documentfile.provider.DocumentFile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import java.io.File;

public final class SaveStatusClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;
    public final int position;
    public final StatusAdapter.StatusViewHolder holder;

    // Constructor for the SaveStatusClickListener class
    public SaveStatusClickListener(StatusAdapter adapter, int position, StatusAdapter.StatusViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    // Method that is called when the item is clicked
    @Override
    public final void onClick(View view) {
        StatusAdapter adapter = this.adapter;
        int position = this.position;
        StatusAdapter.StatusViewHolder holder = this.holder;
        if (!adapter.selectionMode) {
            // The share listener is triggered on every non-selection tap, before the existence
            // check, so it also fires when the file was already saved.
            adapter.shareListener.onTrigger();
            Status_Model model = StatusAdapter.statuses.get(position);
            String path = model.getFull_path(); // Get the absolute path of the selected status
            File file = new File(path);
            // The target keeps the source file's own name (above API 29 the text after the last
            // '%', as saveFile names it), so a status already saved is reported and not copied
            // again.
            String[] parts = path.split("%");
            // For example, "a%b%clip.mp4" gives "clip.mp4"; below API 30, "/x/y/clip.mp4" gives
            // "clip.mp4".
            String savedName = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? parts[parts.length - 1] : file.getName();
            File newFile = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", savedName);
            if (newFile.exists()) {
                Toast.makeText(adapter.context, "Exist", Toast.LENGTH_SHORT).show();
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                    // Above API 29 the stored path is parsed as a Uri string; the copy is given
                    // that Uri back as a string.
                    DocumentFile res = DocumentFile.fromSingleUri(adapter.context, Uri.parse(model.getFull_path()));
                    // Only a true result hides the download button and shows the saved toast.
                    if (adapter.saveFile(adapter.context, res.getUri().toString())) {
                        holder.downloadButton.setVisibility(View.GONE);
                        Toast.makeText(adapter.context, "Status Saved", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // On this branch the toast and the hidden button follow unconditionally,
                    // whatever the copy did.
                    adapter.copyRecursively(model.getFull_path(), "/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", holder); // Save the status
                    Toast.makeText(adapter.context, "Status Saved", Toast.LENGTH_SHORT).show();
                    holder.downloadButton.setVisibility(View.GONE);
                }
                adapter.updateCounter();
                // The scan request names newFile, so galleries can pick up the copy; it is sent on
                // both API branches.
                Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                broadcastIntent.setData(Uri.fromFile(newFile));
                adapter.context.sendBroadcast(broadcastIntent);
            }
        } else {
            // The tag holds the row index, which must match the list position set at bind time.
            int i = (Integer) view.getTag();
            boolean checked = !StatusAdapter.statuses.get(i).isChecked;
            StatusAdapter.statuses.get(i).setChecked(checked);

            if (checked) {
                holder.checkBox.setChecked(true);
                adapter.selectedCount++;
            } else {
                holder.checkBox.setChecked(false);
                adapter.selectedCount--;
            }
            ((Downloader_Whatsapp_Activity) adapter.selectListener).onItemSelected(adapter.selectedCount);
            // allSelected is set only when the count equals itemCount; one unchecked row makes it
            // false.
            adapter.allSelected = adapter.selectedCount == adapter.itemCount;
        }
    }
}
