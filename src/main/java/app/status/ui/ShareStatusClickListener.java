/*
 * Shares a saved item through the system chooser, attaching the file through a FileProvider
 * content Uri along with promotional text. If the file is gone, a toast is shown instead. In
 * selection mode the tap toggles the row's checked flag and updates the adapter's selected count.
 * Both branches use the static CreationAdapter.statuses list, which the other row listeners share.
 */
package app.status.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import java.io.File;

public final class ShareStatusClickListener implements View.OnClickListener {

    public final CreationAdapter.CreationViewHolder holder;

    public ShareStatusClickListener(CreationAdapter.CreationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CreationAdapter.CreationViewHolder holder = this.holder;
        if (!holder.adapter.selectionMode) {
            if (CreationAdapter.statuses.size() != 0) {

                // The row is found with getAdapterPosition(), which follows removals, rather than
                // a position captured at bind time. If the holder has no position, the click is ignored.
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                Status_Model status = CreationAdapter.statuses.get(position);
                // The MIME type is derived from the file path and kept on the adapter; it is then
                // read back as the share intent's type.
                holder.adapter.mimeType = CreationAdapter.getMimeType(status.getFull_path());
                String mime = holder.adapter.mimeType;
                String path = status.getFull_path();
                File file = new File(path);
                // The item can be in the list after its file is deleted elsewhere, so existence is
                // checked before a Uri is built.
                if (file.exists()) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType(mime);
                    // The authority is the package name plus ".provider", and it must match a
                    // FileProvider declared in the manifest, or this call throws.
                    final Uri uri = FileProvider.getUriForFile(holder.adapter.context, holder.adapter.context.getPackageName() + ".provider", file);
                    // The text extra goes alongside the file stream, and it carries a store
                    // listing link built from the package name.
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "Get more status with this app " +
                                    "\nDownload Now " +
                                    "\nhttps://play.google.com/store/apps/details?id="
                                    + holder.adapter.context.getPackageName());

                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The chooser lets the user pick the target app each time, rather than using a
                    // default.
                    holder.adapter.context.startActivity(Intent.createChooser(sendIntent, "Share via"));

                } else {
                    Toast.makeText(holder.adapter.context, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }
                // The counter is refreshed whether or not the share started.
                holder.adapter.updateCounter();
            }
        } else {
            // The tag index is the row index, and toggling keeps selectedCount equal to the number
            // of checked rows.
            int i = (Integer) view.getTag();
            boolean checked = !CreationAdapter.statuses.get(i).isChecked;
            CreationAdapter.statuses.get(i).setChecked(checked);
            if (checked) {
                holder.checkBox.setChecked(true);
                holder.adapter.selectedCount++;
            } else {
                holder.checkBox.setChecked(false);
                holder.adapter.selectedCount--;
            }
            ((Downloader_Whatsapp_Activity) holder.adapter.selectListener).onItemSelected(holder.adapter.selectedCount);
            holder.adapter.allSelected = holder.adapter.selectedCount == holder.adapter.itemCount;
        }
    }
}
