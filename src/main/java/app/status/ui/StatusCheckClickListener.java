/*
 * Toggles the checked state of the status whose index is the tapped view's tag. It keeps
 * CreationAdapter's selectedCount in step, reports the new count to the hosting activity and
 * recomputes allSelected.
 */
package app.status.ui;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

import java.util.Objects;

public final class StatusCheckClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;

    @Override
    public final void onClick(View view) {
        CreationAdapter creationAdapter = this.adapter;
        Objects.requireNonNull(creationAdapter);
        // The tag has to be an Integer index into the static statuses list, or the cast fails.
        int intValue = (Integer) view.getTag();
        boolean z = !CreationAdapter.statuses.get(intValue).isChecked;
        CreationAdapter.statuses.get(intValue).setChecked(z);
        int i = creationAdapter.selectedCount;
        if (z) {
            i++;
        } else {
            i--;
        }
        creationAdapter.selectedCount = i;
        ((Downloader_Whatsapp_Activity) creationAdapter.selectListener).onItemSelected(i);

        // The result is true only when the count equals itemCount, e.g. 5 of 5.
        creationAdapter.allSelected = creationAdapter.selectedCount == creationAdapter.itemCount;
    }

    public StatusCheckClickListener(CreationAdapter creationAdapter) {
        this.adapter = creationAdapter;
    }
}
