/*
 * Runs a select-all toggle for whichever tab of Downloader_Whatsapp_Activity is showing: page 0
 * uses the status fragment's StatusAdapter and page 1 the download fragment's CreationAdapter.
 * When the static selectionDismissed flag is true, every status is set to the inverse of
 * allSelected. The count then becomes itemCount or 0, is reported to the activity, the list is
 * redrawn and the flag goes false. When the flag is false, clearSelection runs and the flag goes
 * true. A missing adapter or any other page changes nothing.
 */
package app.ui.listeners3;

import android.view.View;

import app.status.ui.CreationAdapter;
import app.status.ui.StatusAdapter;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

import java.util.Objects;

public final class SelectAllClickListener implements View.OnClickListener {
    public final Downloader_Whatsapp_Activity activity;

    public SelectAllClickListener(Downloader_Whatsapp_Activity downloader_Whatsapp_Activity) {
        this.activity = downloader_Whatsapp_Activity;
    }

    @Override
    public final void onClick(View view) {
        Downloader_Whatsapp_Activity downloader_Whatsapp_Activity = this.activity;
        Objects.requireNonNull(downloader_Whatsapp_Activity);
        final int i = 1;
        if (Downloader_Whatsapp_Activity.viewPager.getCurrentItem() == 0) {
            final StatusAdapter adapter = downloader_Whatsapp_Activity.statusFragment.statusAdapter;
            if (adapter == null) {
                return;
            }
            if (Downloader_Whatsapp_Activity.selectionDismissed) {
                // Inverting allSelected makes taps alternate. With 3 of 3 selected, every status
                // becomes unchecked and the count 0, and the next toggle checks all 3 again.
                final boolean z = !adapter.allSelected;
                adapter.pending = z;
                adapter.allSelected = z;
                // The loop walks the static statuses list, so it changes every status held there,
                // not just rows on screen.
                for (final Status_Model check : StatusAdapter.statuses) {
                    check.isChecked = adapter.pending;
                }
                final int n = adapter.pending ? adapter.itemCount : 0;
                adapter.selectedCount = n;
                ((Downloader_Whatsapp_Activity) adapter.selectListener).onItemSelected(n);
                // Rebinds the rows so the new check marks appear.
                adapter.notifyDataSetChanged();
                Downloader_Whatsapp_Activity.selectionDismissed = false;
                return;
            } else {
                // Clear path: the adapter drops its selection, then execution falls through to set
                // the flag to true.
                adapter.clearSelection();
            }
        } else if (Downloader_Whatsapp_Activity.viewPager.getCurrentItem() == i) {
            final CreationAdapter adapter3 = downloader_Whatsapp_Activity.downloadFragment.adapter;
            if (adapter3 == null) {
                return;
            }
            if (Downloader_Whatsapp_Activity.selectionDismissed) {
                final boolean pending = !adapter3.allSelected;
                adapter3.pending = pending;
                adapter3.allSelected = pending;
                for (final Status_Model check2 : CreationAdapter.statuses) {
                    check2.isChecked = adapter3.pending;
                }
                final int n2 = adapter3.pending ? adapter3.itemCount : 0;
                adapter3.selectedCount = n2;
                ((Downloader_Whatsapp_Activity) adapter3.selectListener).onItemSelected(n2);
                adapter3.notifyDataSetChanged();
                Downloader_Whatsapp_Activity.selectionDismissed = false;
                return;
            } else {
                adapter3.clearSelection();
            }
        } else {
            return;
        }
        // Reached only after a clearSelection call, so the next tap takes the toggle branch.
        Downloader_Whatsapp_Activity.selectionDismissed = true;
    }
}
