/*
 * Binds the scanned files to item_file rows. Each row shows an icon and type label from
 * NameIndex.lookup keyed by extension, plus the file name. Its menu button starts the delete flow,
 * and a row click goes to FileChosenClickListener. deleteAndRemove ends the delete flow by
 * dropping the file from the list and refreshing the rows once a rename succeeds.
 */
package app.filepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.index.FileType;
import app.index.NameIndex;

import com.daltenia.hide.photo.videolock.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class FileListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * When built by the loader, this is the same object as DirectoryFragment.fileList, so removals
     * here change that list too.
     */
    public final List<File> files;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        FileType fileType;
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        // The row's current adapter position selects the file and is also captured in the menu
        // listener for later removal.
        int adapterPosition = fileViewHolder.getAdapterPosition();
        File file = this.files.get(adapterPosition);
        Map<String, FileType> map = NameIndex.lookup;
        if (file.isDirectory()) {
            fileType = FileType.DIRECTORY;
        } else {
            // The name is URL-encoded so getFileExtensionFromUrl accepts characters such as
            // spaces, and the "+" that stands for a space becomes "%20". Example: "my file.PDF"
            // becomes "my%20file.PDF", whose extension "PDF" is lowercased to "pdf" for the
            // lookup.
            String ext = file.getName();
            try {
                ext = URLEncoder.encode(ext, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
            }
            fileType = NameIndex.lookup.get(MimeTypeMap.getFileExtensionFromUrl(ext).toLowerCase());
            // An extension missing from the map falls back to FileType.CERTIFICATE, so the icon
            // and label calls below never get null.
            if (fileType == null) {
                fileType = FileType.CERTIFICATE;
            }
        }
        fileViewHolder.icon.setImageResource(fileType.iconResId);
        fileViewHolder.subtitle.setText(fileType.label);
        fileViewHolder.title.setText(file.getName());
        fileViewHolder.menuButton.setOnClickListener(new FileItemMenuClickListener(this, file, adapterPosition));
        fileViewHolder.itemView.setOnClickListener(new FileChosenClickListener(this, file));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_file, parent, false));
    }


    public FileListAdapter(Activity activity, List<File> list) {
        this.context = activity;
        this.files = list;
    }

    /**
     * Acts only when renameTo succeeds; on failure the list, the rows and any message are left
     * untouched. On success the entry at position is removed, so position must still point to this
     * file in files.
     */
    public void deleteAndRemove(File file, File trashFile, int position) {
        if (!file.renameTo(trashFile)) {
            return;
        }
        file.delete();
        files.remove(position);
        notifyItemRemoved(position);
        // notifyItemRemoved animates the row removal, and notifyDataSetChanged then rebinds every
        // row, so the remaining rows capture their new positions.
        notifyDataSetChanged();
        Context context = this.context;
        Toast.makeText(context, "Deleted successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }
}
