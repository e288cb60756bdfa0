/*
 * Shows a grid of saved status items: each row loads its thumbnail with Glide, shows a checkbox
 * only in selection mode, and marks videos with a play icon. The item list is a static field, so
 * the most recently built adapter's list is the one every instance and every reader through the
 * class sees. Button and row listeners are attached once per view holder, while the checkbox
 * listener is set again on each bind. Selection totals live in selectedCount and allSelected.
 * clearSelection resets them and reports zero to the select listener, which must be a
 * Downloader_Whatsapp_Activity for its cast to succeed.
 */
package app.status.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageView;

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

import app.prefs.PrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreationAdapter extends RecyclerView.Adapter {

    public final Downloader_Whatsapp_Activity activity;
    public final ArrayList<String> selectedPaths;

    /**
     * Static, so each constructor call replaces the list for all instances. Reads through the
     * class see whichever list was passed last.
     */
    public static ArrayList<Status_Model> statuses;




    public final CallbackMarker selectListener;

    public final Context context;
    public boolean selectionMode = false;

    /**
     * Overwritten on every bind with the type of the item just bound, so outside onBindViewHolder
     * it reflects only the last bound row.
     */
    public String mimeType;


    public final List<TagMarker> listeners;

    /**
     * Refreshed from the list size each time getItemCount runs.
     */
    public int itemCount;
    public int selectedCount;

    public boolean pending;

    public boolean allSelected;



    /**
     * The list is kept by reference, not copied, so later changes to it show once the adapter is
     * notified.
     */
    public CreationAdapter(Context context, ArrayList<Status_Model> statuses,
                            CallbackMarker selectListener) {
        this.activity = new Downloader_Whatsapp_Activity();
        this.selectedPaths = new ArrayList<>();
        this.statuses = statuses;
        this.context = context;
        listeners = new ArrayList<>();

        this.selectListener = selectListener;
    }






    /**
     * Looks up the row's views once and attaches the share, download and row click listeners here,
     * so they are not re-created on each bind. A missing share or download view id would throw a
     * NullPointerException when its listener is set.
     */
    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        @NonNull
        public final CheckBox checkBox;
        @NonNull
        public final ImageView thumbnail;

        @NonNull
        public final ImageView downloadButton;
        @NonNull
        public final ImageView shareButton;
        @NonNull
        public final ImageView playIcon;

        // Outer adapter, reached by the share, open and delete listeners.
        final CreationAdapter adapter = CreationAdapter.this;

        public CreationViewHolder(@NonNull View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView);
            playIcon = view.findViewById(R.id.iv_play);
            checkBox = view.findViewById(R.id.checkbox);
            shareButton = view.findViewById(R.id.img_btn_share);

            shareButton.setOnClickListener(new ShareStatusClickListener(this));
            downloadButton = view.findViewById(R.id.img_btn_download);
            downloadButton.setOnClickListener(new DeleteStatusClickListener(this));
            itemView.setOnClickListener(new OpenStatusClickListener(this));




        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        // The cast holds because onCreateViewHolder only creates CreationViewHolder instances.
        CreationViewHolder viewHolder = (CreationViewHolder) holder;


        Status_Model status = statuses.get(i);

        // Each clickable view carries the bound position as its tag, so a listener can find the
        // item from the view alone.
        viewHolder.checkBox.setTag(i);
        viewHolder.downloadButton.setTag(i);
        viewHolder.shareButton.setTag(i);
        viewHolder.itemView.setTag(i);


        Glide.with(context)
                .load(status.getFull_path())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10)))
                .into(viewHolder.thumbnail);

         // Example: a path ending in .mp4 gives "video/mp4", while a name with no known extension
         // gives null, which sends the play-icon test below to the suffix check.
         mimeType = getMimeType(status.getFull_path());


        if (selectionMode) {

            viewHolder.checkBox.setVisibility(View.VISIBLE);

        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // Recycled holders keep the previous row's check, so the state is restored from the model
        // on every bind.
        viewHolder.checkBox.setChecked(statuses.get(i).isChecked());

        // A new listener is made on each bind and replaces the one left on this recycled checkbox.
        viewHolder.checkBox.setOnClickListener(new StatusCheckClickListener(this));

        // With no MIME type, anything not ending in .jpg or .png counts as video; otherwise the
        // type must contain "video". Example: "a.png" hides the icon, "a.mp4" (video/mp4) shows
        // it, and a name with no extension shows it.
        if (TextUtils.isEmpty(mimeType) ? !status.getFull_path().endsWith(".jpg")

                && !status.getFull_path().endsWith(".png") : mimeType.contains("video")) {
            viewHolder.playIcon.setVisibility(ImageView.VISIBLE);
        } else {
            viewHolder.playIcon.setVisibility(ImageView.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wp_creation, viewGroup, false);
        return new CreationViewHolder(inflate);
    }

    /**
     * Returns null when the extension is null or unknown to MimeTypeMap; the bind code treats null
     * or empty as having no type.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
    }

    /**
     * Stores the value as a string in a private preferences file. apply updates memory at once and
     * writes to disk in the background.
     */
    public void saveCounter(int counter) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).edit();
        editor.putString("ALL", String.valueOf(counter));
        editor.apply();
    }

    /**
     * Steps a counter read through PrefHelper: no stored value saves 1, 3 saves 4, 6 saves 7, and
     * 7 or more saves 0, so it cycles 0 to 7. A stored value that is not a number makes parseInt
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


        // Adds the adapter's own activity object if it is absent, casts each entry and checks it
        // is non-null, then removes one occurrence of that activity.
        if(!listeners.contains(activity)) {
            listeners.add(activity);
        }

        for(TagMarker listener : listeners) {
            Objects.requireNonNull((Downloader_Whatsapp_Activity) listener);
        }
        listeners.remove(activity);



    }

    /**
     * Unchecks every item, zeroes the counts, reports zero to the select listener, then redraws
     * all rows so visible checkboxes clear.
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


    @Override
    public int getItemCount() {

        // itemCount is only as current as the last time RecyclerView asked for the count.
        return itemCount = statuses.size();
    }


}
