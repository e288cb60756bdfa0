/*
 * Shows a yes/no dialog when a story row's delete icon is tapped. Yes passes the row's adapter,
 * item and holder on to DeleteConfirmListener. No closes the dialog through the shared
 * DismissClickListener.
 */
package app.status.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.model.story.Item_Model;

import java.util.Objects;

public final class DeleteClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final Item_Model item;
    public final StoryViewHolder holder;

    public DeleteClickListener(StoryAdapter adapter, Item_Model item, StoryViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        StoryAdapter adapter = this.adapter;
        Item_Model item = this.item;
        StoryViewHolder holder = this.holder;
        // This throws NullPointerException outside the try, so a null adapter is not swallowed by
        // the catch below.
        Objects.requireNonNull(adapter);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(adapter, item, holder));
            builder.setNegativeButton(R.string.no, DismissClickListener.INSTANCE);
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed here, and the tap then
            // does nothing.
            e.printStackTrace();
        }

    }
}
