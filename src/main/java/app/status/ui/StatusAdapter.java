/*
 * Lists status items with Glide thumbnails, a checkbox in selection mode, a play icon for non-JPEG
 * files, and a download button shown only while no copy with the same name exists in a fixed save
 * directory. Saving copies the source through the ContentResolver into that directory and asks the
 * media scanner to index it; StatusShareListener uses the same naming rule to find the copy. The
 * item list is static, so StatusShareListener reads it through the class and the latest
 * constructed adapter decides its contents. Selection counts, the item count and a preference
 * counter are shared state that the listeners update.
 */
package app.status.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import app.download.callback.CallbackMarker;
import app.download.callback.TagMarker;
import app.download.callback.VoidCallback;

import app.prefs.PrefHelper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StatusAdapter extends RecyclerView.Adapter {

    /**
     * Static and replaced by each constructor call; StatusShareListener indexes it by adapter
     * position.
     */
    public static ArrayList<Status_Model> statuses;


    public final Context context;


    /**
     * Set to the holder bound most recently, not to any particular visible row.
     */
    public StatusViewHolder currentHolder;


    public final Downloader_Whatsapp_Activity activity;


    public final List<TagMarker> listeners;
    public boolean selectionMode;
    public boolean allSelected;
    public final ArrayList<String> selectedPaths;

    /**
     * Refreshed by getItemCount; StatusShareListener compares it with selectedCount to set
     * allSelected.
     */
    public int itemCount;
    /**
     * Raised and lowered one click at a time in StatusShareListener and reset to zero by
     * clearSelection.
     */
    public int selectedCount;

    public final VoidCallback shareListener;


    public final CallbackMarker selectListener;


    public final ArrayList<String> savedPaths;


    /**
     * The list is kept by reference and also written into the static field shared by all
     * instances.
     */
    public StatusAdapter(Context context, ArrayList<Status_Model> statuses, VoidCallback shareListener,
                         CallbackMarker selectListener) {
        this.activity = new Downloader_Whatsapp_Activity();
        this.selectedPaths = new ArrayList<>();
        this.savedPaths = new ArrayList<>();

        this.selectionMode = false;

        this.statuses = statuses;
        this.context = context;
        listeners = new ArrayList<>();

        this.shareListener = shareListener;
        this.selectListener = selectListener;

    }


    public boolean pending;


    public void saveCounter(int counter) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).edit();
        editor.putString("ALL", String.valueOf(counter));
        editor.apply();
    }

    /**
     * Steps a preference counter 1, 2, up to 7, then 0, then 1 again. An empty value saves 1, 5
     * saves 6, and any value above 6 saves 0. A stored value that is not a number makes parseInt
     * throw NumberFormatException.
     */
    public void updateCounter() {

        String c = PrefHelper.getCounter(context);

        int cr = 1;
        if (c.length()>0){
            int cv = Integer.parseInt(PrefHelper.getCounter(context));
            if (cv>6){
                saveCounter(0);

            }else {

                cr=cv+1;
                saveCounter(cr);

            }

        }else {
            saveCounter(cr);
        }


         c = String.valueOf(cr);


        // The adapter's own activity object is added if absent, each entry is cast and checked
        // non-null, and then one occurrence of that activity is removed.
        if(!listeners.contains(activity)) {
            listeners.add(activity);
        }

        for(TagMarker listener : listeners) {
             Objects.requireNonNull((Downloader_Whatsapp_Activity) listener);
        }
        listeners.remove(activity);



    }

    /**
     * Only the share listener is fixed here. The checkbox, download and row listeners depend on
     * the bound position and are set in onBindViewHolder.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final ImageView playIcon;
        @NonNull
        public final CheckBox checkBox;
        @NonNull
        public final ImageView thumbnail;

        @NonNull
        public final ImageView downloadButton;
        @NonNull
        public final ImageView shareButton;

        // Outer adapter, reached by the share listener.
        final StatusAdapter adapter = StatusAdapter.this;

        public StatusViewHolder(@NonNull View view) {
            super(view);
            playIcon = view.findViewById(R.id.iv_play);

            checkBox = view.findViewById(R.id.checkbox);
            thumbnail = view.findViewById(R.id.imageView);

            downloadButton = view.findViewById(R.id.img_btn_download);
            shareButton = view.findViewById(R.id.img_btn_share);



            shareButton.setOnClickListener(new StatusShareListener(this));


        }




    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        // The cast holds because onCreateViewHolder creates only StatusViewHolder instances.
        StatusViewHolder viewHolder = (StatusViewHolder) holder;

        int k = viewHolder.getAdapterPosition();
        currentHolder = viewHolder;

        Status_Model status = statuses.get(i);


        // The bound position is stored as a tag; in selection mode StatusShareListener reads it
        // back from the share button.
        viewHolder.checkBox.setTag(i);
        viewHolder.itemView.setTag(i);
        viewHolder.downloadButton.setTag(i);
        viewHolder.shareButton.setTag(i);

        if (selectionMode) {

            viewHolder.checkBox.setVisibility(View.VISIBLE);

        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // Recycled holders keep the last row's check, so the state is set from the model on each
        // bind.
        viewHolder.checkBox.setChecked(statuses.get(i).isChecked());



        viewHolder.checkBox.setOnClickListener(new SelectCheckBoxClickListener(this));


        Glide.with(context)
                .load(status.getFull_path())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                .into(viewHolder.thumbnail);




        File file = new File(status.getFull_path());



        // On SDK levels above Q the saved name is the text after the last "%" of the path,
        // matching saveFile: "p%q%r.mp4" gives "r.mp4". Older levels use the plain file name. The
        // button is hidden once a file with that name exists in the save directory.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", status.getFull_path().split("%")[status.getFull_path().split("%").length - 1]).exists()) {
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
                viewHolder.downloadButton.setImageResource(R.drawable.ic_download);
            } else {
                viewHolder.downloadButton.setVisibility(View.GONE);
            }
        } else if (!new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/", file.getName()).exists()) {
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.downloadButton.setImageResource(R.drawable.ic_download);
        } else {
            viewHolder.downloadButton.setVisibility(View.GONE);
        }

        // Only a .jpg suffix hides the play icon, so .png and every other type show it.
        if (!status.getFull_path().endsWith(".jpg")) {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playIcon.setVisibility(View.GONE);
        }

        // These listeners are rebuilt on each bind so they capture this row's position and holder.
        viewHolder.downloadButton.setOnClickListener(new SaveStatusClickListener(this, i, viewHolder));
        viewHolder.itemView.setOnClickListener(new ViewImageClickListener(this, i, status, viewHolder));

    }

    /**
     * Copies file1 into the directory file2 under the same name. A directory recurses into each
     * child with file2/name as the new target, and each plain file is handed to a FileCopyTask.
     * Any exception, including a null child list, is printed and ends only that call; sibling
     * entries in outer calls still proceed.
     */
    public void copyRecursively(String file1, String file2, StatusViewHolder holder) {
        try {
            File sourceFile = new File(file1);

            File file = new File(file2, sourceFile.getName());
            if (sourceFile.isDirectory()) {
                for (String fileName : sourceFile.list()) {
                    copyRecursively(new File(sourceFile, fileName).getPath(), file.getPath(), holder);
                }
            } else {
                new FileCopyTask(this, file, sourceFile, holder).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unchecks all items, zeroes the counts, reports zero through the select listener and redraws
     * all rows. The select listener must be a Downloader_Whatsapp_Activity for the cast.
     */
    public void clearSelection() {
        for(Status_Model status : statuses) {
            status.setChecked(false);
        }
        allSelected = false;
        selectedCount = 0;
        ((Downloader_Whatsapp_Activity) selectListener).onItemSelected(selectedCount);
        notifyDataSetChanged();
    }




    /**
     * Copies the content at filePath, which must parse as a URI the ContentResolver can open, into
     * the save directory under the name after its last "%". Returns true after the copy and a
     * media-scan broadcast; on any exception it shows a toast and returns false.
     */
    public boolean saveFile(Context context, String filePath) {
        String displayName = "";
        File directory = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/");
        // If mkdirs fails, the failure surfaces when the output stream opens, and the method
        // returns false.
        if (!directory.exists()) {
            directory.mkdirs();
        }


        String[] fileNameParts = filePath.split("%");
        displayName = fileNameParts[fileNameParts.length - 1];


        File destination = new File(  "/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/"+displayName);
        Uri destinationUri = Uri.fromFile(destination);
        try {


            // try-with-resources closes both streams, even when the copy throws.
            try (InputStream inputStream =
                    context.getContentResolver().openInputStream(Uri.parse(filePath));

                 OutputStream outputStream =
                    context.getContentResolver().openOutputStream(destinationUri, "w")) {


            byte[] buffer = new byte[1024];
            int bytesRead;
            // read returns -1 at the end of the stream, which ends the loop; bytes move in blocks
            // of up to 1024.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }

            outputStream.flush();
            }



            // The broadcast asks the media scanner to index the new file so gallery apps can list
            // it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(destinationUri);
            context.sendBroadcast(mediaScanIntent);
            return true;
        } catch (Exception e4) {
            Toast.makeText(this.context, "Something went wrong", Toast.LENGTH_SHORT).show();
            e4.printStackTrace();
            return false;
        }
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wp_main, viewGroup, false);
        return new StatusViewHolder(inflate);
    }

    @Override
    public int getItemCount() {

           // Also stores the size in itemCount, which the selection code compares with
           // selectedCount.
           return itemCount = statuses.size();

    }


}
