/*
 * Click handler that turns on multi-select for the current page of Downloader_Whatsapp_Activity.
 * Most views it touches are static fields of the activity. Page 0 offers the download action and
 * hides delete; page 1 offers delete and hides download. Both lock the pager against swiping.
 * WhatsappSelectionToggleClickListener undoes these changes.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

/**
 * Enters selection mode: shows the download layout in place of the
 * ad/native container, toggles which action buttons are visible,
 * and flips the status/download adapter into multi-select mode.
 * Toasts "No Data Found..." if the relevant adapter is null.
 */
public final class WhatsappSelectionModeClickListener implements View.OnClickListener {
    private final Downloader_Whatsapp_Activity activity;

    public WhatsappSelectionModeClickListener(Downloader_Whatsapp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // On page 0 with an adapter, the action layout replaces the ad container, and the tab
        // layout and open button are hidden.
        if (Downloader_Whatsapp_Activity.viewPager.getCurrentItem() == 0) {
            if (activity.statusFragment.statusAdapter != null) {
                Downloader_Whatsapp_Activity.downloadLayout.setVisibility(View.VISIBLE);
                Downloader_Whatsapp_Activity.adContainer.setVisibility(View.GONE);
                Downloader_Whatsapp_Activity.selectAllLayout.setVisibility(View.VISIBLE);
                Downloader_Whatsapp_Activity.openWhatsAppButton.setVisibility(View.GONE);
                activity.deleteImagesView.setVisibility(View.GONE);
                activity.downloadImagesView.setVisibility(View.VISIBLE);
                Downloader_Whatsapp_Activity.tabLayout.setVisibility(View.GONE);
                // selectionMode is set before notifyDataSetChanged, so rows rebind in the new
                // mode.
                activity.statusFragment.statusAdapter.selectionMode = true;
                activity.statusFragment.statusAdapter.notifyDataSetChanged();
                // Swiping is turned off so the page, and with it the adapter in selection, cannot
                // change while selecting.
                Downloader_Whatsapp_Activity.viewPager.setSwipeable(false);
                return;
            }
        } else if (Downloader_Whatsapp_Activity.viewPager.getCurrentItem() != 1) {
            return;
        } else {
            // Page 1 does the same as page 0, but offers delete instead of download.
            if (activity.downloadFragment.adapter != null) {
                Downloader_Whatsapp_Activity.downloadLayout.setVisibility(View.VISIBLE);
                Downloader_Whatsapp_Activity.adContainer.setVisibility(View.GONE);
                activity.deleteImagesView.setVisibility(View.VISIBLE);
                activity.downloadImagesView.setVisibility(View.GONE);
                Downloader_Whatsapp_Activity.selectAllLayout.setVisibility(View.VISIBLE);
                Downloader_Whatsapp_Activity.openWhatsAppButton.setVisibility(View.GONE);
                Downloader_Whatsapp_Activity.tabLayout.setVisibility(View.GONE);
                activity.downloadFragment.adapter.selectionMode = true;
                activity.downloadFragment.adapter.notifyDataSetChanged();
                Downloader_Whatsapp_Activity.viewPager.setSwipeable(false);
                return;
            }
        }
        // This is reached only when page 0 or 1 has a null adapter, because each successful branch
        // returns early.
        Toast.makeText(activity, "No Data Found...", Toast.LENGTH_SHORT).show();
    }
}
