/*
 * Click handler that ends multi-select on page 0 or 1 and undoes
 * WhatsappSelectionModeClickListener's view changes. The tab layout, ad container and open button
 * come back, and the action layouts are hidden. On pages 2 and above, or with a null adapter, it
 * returns before anything changes, including the flag and swipe state set at the end.
 */
package app.ui.listeners3;

import android.view.View;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

/**
 * Toggles selection mode off: restores the visibility of the download
 * layout/ad container/etc., clears selection on the active adapter,
 * re-enables swiping on the ViewPager, and flags selectionDismissed.
 */
public final class WhatsappSelectionToggleClickListener implements View.OnClickListener {
    private final Downloader_Whatsapp_Activity activity;

    public WhatsappSelectionToggleClickListener(Downloader_Whatsapp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Downloader_Whatsapp_Activity.viewPager.getCurrentItem() == 0) {
            if (activity.statusFragment.statusAdapter == null) {
                return;
            }
            Downloader_Whatsapp_Activity.selectAllLayout.setVisibility(View.GONE);
            Downloader_Whatsapp_Activity.openWhatsAppButton.setVisibility(View.VISIBLE);
            Downloader_Whatsapp_Activity.downloadLayout.setVisibility(View.GONE);
            Downloader_Whatsapp_Activity.adContainer.setVisibility(View.VISIBLE);
            Downloader_Whatsapp_Activity.tabLayout.setVisibility(View.VISIBLE);
            // selectionMode goes false before the refresh so rows redraw without selection UI. The
            // adapter's clearSelection then runs.
            activity.statusFragment.statusAdapter.selectionMode = false;
            activity.statusFragment.statusAdapter.notifyDataSetChanged();
            activity.statusFragment.statusAdapter.clearSelection();
        } else if (Downloader_Whatsapp_Activity.viewPager.getCurrentItem() != 1) {
            return;
        } else {
            if (activity.downloadFragment.adapter == null) {
                return;
            }
            Downloader_Whatsapp_Activity.selectAllLayout.setVisibility(View.GONE);
            Downloader_Whatsapp_Activity.openWhatsAppButton.setVisibility(View.VISIBLE);
            Downloader_Whatsapp_Activity.downloadLayout.setVisibility(View.GONE);
            Downloader_Whatsapp_Activity.adContainer.setVisibility(View.VISIBLE);
            Downloader_Whatsapp_Activity.tabLayout.setVisibility(View.VISIBLE);
            activity.downloadFragment.adapter.selectionMode = false;
            activity.downloadFragment.adapter.notifyDataSetChanged();
            activity.downloadFragment.adapter.clearSelection();
        }
        // Both branches reach these two lines. setSwipeable(true) turns back on the swiping that
        // selection mode turned off.
        Downloader_Whatsapp_Activity.selectionDismissed = true;
        Downloader_Whatsapp_Activity.viewPager.setSwipeable(true);
    }
}
