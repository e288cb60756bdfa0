/*
 * Shows the trashed files as RecyclerView rows and uses each file name to choose between a Glide
 * thumbnail and a type icon. The list lives in the public files field, which RestoreFileListener
 * changes directly by index before it notifies this adapter. The positions bound here are handed
 * to the row listeners for that purpose. getItemCount also switches the hosting TrashActivity's
 * empty-state views, so the host callback must be a TrashActivityListener whose activity views
 * exist whenever the RecyclerView asks for the count.
 */
package app.trash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.TrashActivity;

import app.listeners.TrashActivityListener;
import app.storage.callbacks.FileTransferCallback;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class TrashAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Shared with the listeners and changed outside this class; every change must be followed by a
     * notify call, or the RecyclerView's count and the list disagree.
     */
    public ArrayList<File> files;
    /**
     * Declared as the callback interface but cast to TrashActivityListener in getItemCount, so any
     * other implementation throws ClassCastException there.
     */
    public FileTransferCallback host;

    @Override
    public int getItemCount() {
        boolean noDataVisible;
        // Worked out again on every count query, so the empty-state views follow the list after
        // each notify call without separate bookkeeping.
        if (files.size() == 0) {
            noDataVisible = true;
        } else {
            noDataVisible = false;
        }

        TrashActivityListener container = (TrashActivityListener) this.host;
        TrashActivity c = container.trashActivity;
        // Empty list shows the no-data text and hides how_to_use; a non-empty list does the
        // reverse.
        if (noDataVisible) {
            c.findViewById(R.id.noDataText).setVisibility(View.VISIBLE);
            c.how_to_use.setVisibility(View.GONE);
        } else {
            c.findViewById(R.id.noDataText).setVisibility(View.GONE);
            c.how_to_use.setVisibility(View.VISIBLE);
        }
        return files.size();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TrashViewHolder trashViewHolder = (TrashViewHolder) holder;

        // The bound position is taken from the position argument. The same value is used for the thumbnail
        // path and is captured by both click listeners below.
        int adapterPosition = position;
        // Absolute path passed to FileOpenListener; the thumbnails fetch the same path again from
        // the list.
        String path = files.get(adapterPosition).getAbsolutePath();

        String file_name = files.get(adapterPosition).getName();
        // Takes the text after the last '~' and removes '.lock', so 'abc~photo.jpg.lock' gives
        // 'photo.jpg'. substringAfterLast returns an empty string when there is no '~', so
        // 'photo.jpg' gives ''. replace removes every '.lock' in the name, not only a trailing
        // one.
        String file_name2 = StringUtils.substringAfterLast(file_name, "~").replace(".lock", "");

        // Only names ending in .lock show the shortened name, so a .lock name with no '~' shows an
        // empty label.
        if (file_name.endsWith(".lock")) {
            ((TrashViewHolder) holder).nameText.setText(file_name2);
        } else {
            ((TrashViewHolder) holder).nameText.setText(file_name);
        }

        // An empty shortened name means no '~' was found, so the type is judged from the full
        // stored name instead.
        if (file_name2.isEmpty()) {
            // Images and videos get a Glide thumbnail of the file itself. .gif is in both lists,
            // so it is thumbnailed and also gets the video icon.
            if (file_name.endsWith(".jpg") || file_name.endsWith(".jpeg") || file_name.endsWith(".png") || file_name.endsWith(".JPG") || file_name.endsWith(".JPEG") || file_name.endsWith(".PNG") || file_name.endsWith(".webp") || file_name.endsWith(".tiff") || file_name.endsWith(".gif") || file_name.endsWith(".mp4") || file_name.endsWith(".3gp") || file_name.endsWith(".avi") || file_name.endsWith(".mkv") || file_name.endsWith(".wmv")) {
                ((TrashViewHolder) holder).thumbView.setVisibility(View.VISIBLE);
                Glide.with(context).load(files.get(adapterPosition).getAbsolutePath()).into(((TrashViewHolder) holder).thumbView);
                // actionIcon is shown over the thumbnail only for video types; for images it is
                // set to GONE so a recycled row does not keep a previous video's icon.
                if (file_name.endsWith(".mp4") || file_name.endsWith(".3gp") || file_name.endsWith(".avi") || file_name.endsWith(".gif") || file_name.endsWith(".mkv") || file_name.endsWith(".wmv")) {
                    ((TrashViewHolder) holder).actionIcon.setVisibility(View.VISIBLE);
                } else {
                    ((TrashViewHolder) holder).actionIcon.setVisibility(View.GONE);
                }
            } else if (file_name.endsWith(".txt") || file_name.endsWith(".doc")) {
                ((TrashViewHolder) holder).actionIcon.setVisibility(View.VISIBLE);
                ((TrashViewHolder) holder).thumbView.setVisibility(View.GONE);
                // Non-media types hide thumbView and show a bundled drawable in actionIcon
                // instead.
                Glide.with(context).load(Integer.valueOf(R.drawable.img_files)).into(((TrashViewHolder) holder).actionIcon);
            } else if (file_name.endsWith(".mp3") || file_name.endsWith(".aac") || file_name.endsWith(".wav") || file_name.endsWith(".aax") || file_name.endsWith(".flac") || file_name.endsWith(".m4a") || file_name.endsWith(".alac") || file_name.endsWith(".aiff") || file_name.endsWith(".dsd") || file_name.endsWith(".pcm")) {
                ((TrashViewHolder) holder).actionIcon.setVisibility(View.VISIBLE);
                ((TrashViewHolder) holder).thumbView.setVisibility(View.GONE);
                Glide.with(context).load(Integer.valueOf(R.drawable.img_audio)).into(((TrashViewHolder) holder).actionIcon);
            } else if (file_name.endsWith(".xls") || file_name.endsWith(".xlk") || file_name.endsWith(".xlsb") || file_name.endsWith(".xlsm") || file_name.endsWith(".xlsx") || file_name.endsWith(".xlr") || file_name.endsWith(".xltm") || file_name.endsWith(".xlw") || file_name.endsWith(".numbers") || file_name.endsWith(".ods") || file_name.endsWith(".ots") || file_name.endsWith(".pdf") || file_name.endsWith(".pptx") || file_name.endsWith(".keynote") || file_name.endsWith(".ppt") || file_name.endsWith(".pps") || file_name.endsWith(".pot") || file_name.endsWith(".odp") || file_name.endsWith(".otp") || file_name.endsWith(".docm") || file_name.endsWith(".docx") || file_name.endsWith(".dot") || file_name.endsWith(".mcw") || file_name.endsWith(".rtf") || file_name.endsWith(".pages") || file_name.endsWith(".odt") || file_name.endsWith(".ott") || file_name.endsWith(".cab") || file_name.endsWith(".7z") || file_name.endsWith(".alz") || file_name.endsWith(".arj") || file_name.endsWith(".bzip2") || file_name.endsWith(".bz2") || file_name.endsWith(".dmg") || file_name.endsWith(".gzip") || file_name.endsWith(".gz") || file_name.endsWith(".jar") || file_name.endsWith(".lz") || file_name.endsWith(".lzip") || file_name.endsWith(".lzma") || file_name.endsWith(".zip") || file_name.endsWith(".rar") || file_name.endsWith(".tar") || file_name.endsWith(".tgz") || file_name.endsWith(".apk")) {
                ((TrashViewHolder) holder).actionIcon.setVisibility(View.VISIBLE);
                ((TrashViewHolder) holder).thumbView.setVisibility(View.GONE);
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_file)).into(((TrashViewHolder) holder).actionIcon);
            }
        } else if (file_name2.endsWith(".jpg") || file_name2.endsWith(".jpeg") || file_name2.endsWith(".png") || file_name2.endsWith(".JPG") || file_name2.endsWith(".JPEG") || file_name2.endsWith(".PNG") || file_name2.endsWith(".webp") || file_name2.endsWith(".tiff") || file_name2.endsWith(".gif") || file_name2.endsWith(".mp4") || file_name2.endsWith(".3gp") || file_name2.endsWith(".avi") || file_name2.endsWith(".mkv") || file_name2.endsWith(".wmv")) {
            ((TrashViewHolder) holder).thumbView.setVisibility(View.VISIBLE);
            // Glide is given the stored file's path; the shortened name is used only for the type
            // tests, so 'abc~clip.mp4.lock' is thumbnailed and marked as a video.
            Glide.with(context).load(files.get(adapterPosition).getAbsolutePath()).into(((TrashViewHolder) holder).thumbView);
            if (file_name2.endsWith(".mp4") || file_name2.endsWith(".3gp") || file_name2.endsWith(".avi") || file_name2.endsWith(".gif") || file_name2.endsWith(".mkv") || file_name2.endsWith(".wmv")) {
                ((TrashViewHolder) holder).actionIcon.setVisibility(View.VISIBLE);
            } else {
                ((TrashViewHolder) holder).actionIcon.setVisibility(View.GONE);
            }
        } else {
            // Non-media types in the shortened-name case use the same icon mapping as the
            // unshortened case above.
            if (file_name2.endsWith(".txt") || file_name2.endsWith(".doc")) {
                ((TrashViewHolder) holder).actionIcon.setVisibility(View.VISIBLE);
                ((TrashViewHolder) holder).thumbView.setVisibility(View.GONE);
                Glide.with(context).load(Integer.valueOf(R.drawable.img_files)).into(((TrashViewHolder) holder).actionIcon);
            } else if (file_name2.endsWith(".mp3") || file_name2.endsWith(".aac") || file_name2.endsWith(".wav") || file_name2.endsWith(".aax") || file_name2.endsWith(".flac") || file_name2.endsWith(".m4a") || file_name2.endsWith(".alac") || file_name2.endsWith(".aiff") || file_name2.endsWith(".dsd") || file_name2.endsWith(".pcm")) {
                ((TrashViewHolder) holder).actionIcon.setVisibility(View.VISIBLE);
                ((TrashViewHolder) holder).thumbView.setVisibility(View.GONE);
                Glide.with(context).load(Integer.valueOf(R.drawable.img_audio)).into(((TrashViewHolder) holder).actionIcon);
            } else if (file_name2.endsWith(".xls") || file_name2.endsWith(".xlk") || file_name2.endsWith(".xlsb") || file_name2.endsWith(".xlsm") || file_name2.endsWith(".xlsx") || file_name2.endsWith(".xlr") || file_name2.endsWith(".xltm") || file_name2.endsWith(".xlw") || file_name2.endsWith(".numbers") || file_name2.endsWith(".ods") || file_name2.endsWith(".ots") || file_name2.endsWith(".pdf") || file_name2.endsWith(".pptx") || file_name2.endsWith(".keynote") || file_name2.endsWith(".ppt") || file_name2.endsWith(".pps") || file_name2.endsWith(".pot") || file_name2.endsWith(".odp") || file_name2.endsWith(".otp") || file_name2.endsWith(".docm") || file_name2.endsWith(".docx") || file_name2.endsWith(".dot") || file_name2.endsWith(".mcw") || file_name2.endsWith(".rtf") || file_name2.endsWith(".pages") || file_name2.endsWith(".odt") || file_name2.endsWith(".ott") || file_name2.endsWith(".cab") || file_name2.endsWith(".7z") || file_name2.endsWith(".alz") || file_name2.endsWith(".arj") || file_name2.endsWith(".bzip2") || file_name2.endsWith(".bz2") || file_name2.endsWith(".dmg") || file_name2.endsWith(".gzip") || file_name2.endsWith(".gz") || file_name2.endsWith(".jar") || file_name2.endsWith(".lz") || file_name2.endsWith(".lzip") || file_name2.endsWith(".lzma") || file_name2.endsWith(".zip") || file_name2.endsWith(".rar") || file_name2.endsWith(".tar") || file_name2.endsWith(".tgz") || file_name2.endsWith(".apk")) {
                ((TrashViewHolder) holder).actionIcon.setVisibility(View.VISIBLE);
                ((TrashViewHolder) holder).thumbView.setVisibility(View.GONE);
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_file)).into(((TrashViewHolder) holder).actionIcon);
            }
        }

        // click listeners for the row and its menu button
        trashViewHolder.itemView.setOnClickListener(new FileOpenListener(this, file_name2, file_name, path, adapterPosition));
        ((TrashViewHolder) holder).popupButton.setOnClickListener(new FileItemMenuListener(this, adapterPosition));

    }

    /**
     * TrashActivity is kept as the Context for Glide and LayoutInflater. The list is stored by
     * reference, so the caller and the listeners share this list.
     */
    public TrashAdapter(TrashActivity context, ArrayList<File> list, FileTransferCallback fileTransferCallback) {
        this.context = context;
        this.files = list;
        this.host = fileTransferCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(this.context).inflate(R.layout.trash_list, parent, false);

        return new TrashViewHolder(view);
    }
}
