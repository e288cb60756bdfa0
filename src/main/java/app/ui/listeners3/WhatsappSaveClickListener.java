/*
 * Click handler that gathers the checked items for the current pager page and passes their paths
 * to activity.shareFiles. Each adapter's path list is cleared and rebuilt on every click, so it
 * holds only the items checked at that moment.
 */
package app.ui.listeners3;

import android.view.View;

import app.status.ui.CreationAdapter;
import app.status.ui.StatusAdapter;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;
import com.daltenia.hide.photo.videolock.downloader.model.Status_Model;

/**
 * Decides which source list to read from based on the current page
 * (page 0 => "Status" tab, anything else => "Download" tab), collects
 * the full paths of the checked Status_Model entries, and passes them
 * to activity.shareFiles.
 */
public final class WhatsappSaveClickListener implements View.OnClickListener {
    private final Downloader_Whatsapp_Activity activity;

    public WhatsappSaveClickListener(Downloader_Whatsapp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any page other than 0 uses the download fragment's adapter, including pages 2 and above.
        if (Downloader_Whatsapp_Activity.viewPager.getCurrentItem() == 0) {
            // With a null adapter the method returns and nothing is shared.
            if (activity.statusFragment.statusAdapter == null) {return;}
            // Clearing first stops paths from an earlier click being shared again. The size check
            // only skips clear() on a list that is already empty.
            if (activity.statusFragment.statusAdapter.savedPaths.size() != 0) {
                activity.statusFragment.statusAdapter.savedPaths.clear();
            }
            // The loop walks the static statuses list, not the adapter, so checked state comes
            // from the Status_Model objects. Paths keep the list's order.
            for (Status_Model sm : StatusAdapter.statuses) {
                if (sm.isChecked()) {
                    activity.statusFragment.statusAdapter.savedPaths.add(sm.getFull_path());
                }
            }
            // shareFiles gets the list even when nothing was checked, so an empty list can reach
            // it.
            activity.shareFiles(activity, activity.statusFragment.statusAdapter.savedPaths);
        } else {
            if (activity.downloadFragment.adapter == null) {return;}
            if (activity.downloadFragment.adapter.selectedPaths.size() != 0) {
                activity.downloadFragment.adapter.selectedPaths.clear();
            }
            // Same steps as page 0, but reading CreationAdapter.statuses and filling
            // selectedPaths.
            for (Status_Model sm : CreationAdapter.statuses) {
                if (sm.isChecked()) {
                    activity.downloadFragment.adapter.selectedPaths.add(sm.getFull_path());
                }
            }
            activity.shareFiles(activity, activity.downloadFragment.adapter.selectedPaths);
        }
    }
}
