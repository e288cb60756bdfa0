/*
 * Page-change listener for Downloader_Whatsapp_Activity's pager. On every selection it shows
 * filterSpinner, and for pages 0 and 1 it also swaps the two tab images. It then decides whether
 * the static selectAllButton is visible. For pages 0 and 1, a missing folder or an empty listing
 * hides the button. Past those checks, and on every other page, the button is hidden when SDK_INT
 * is above Q (API 29) and shown otherwise.
 */
package app.ui.listeners3;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Whatsapp_Activity;

import java.io.File;

/**
 * Updates the tab icon drawables and adjusts visibility of the
 * "select all" / filter UI based on which tab is selected and whether
 * any media files exist on disk.
 */
public class WhatsappPageChangeListener implements ViewPager.OnPageChangeListener {
    private final Downloader_Whatsapp_Activity activity;

    public WhatsappPageChangeListener(Downloader_Whatsapp_Activity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored; all the work happens in onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Page 0 shows the first tab as pressed, and its folder contents decide selectAllButton.
        if (position == 0) {
            activity.statusFragButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_status_press_new_01));
            activity.downloadFragButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_unpress_new_01));
            activity.filterSpinner.setVisibility(View.VISIBLE);

            // Checking If file Exits or not (Also Checking it on teh Behalf Of Android Version)
            String fileLocation;
            // This first path only chooses between two locations. When it exists, the path
            // actually listed is built from Environment.getExternalStorageDirectory() rather than
            // from this literal.
            File statusFile = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/");
            if (statusFile.exists()) {
                fileLocation = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
            } else {
                // Otherwise the location under Android/Media is used. It may be missing too, and
                // the next check handles that.
                fileLocation = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
            }
            File file = new File(fileLocation);
            // When neither status folder exists, selectAllButton is hidden.
            if (!file.exists()) {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                return;
            }

            // listFiles returns null when the path is not a directory or cannot be read.
            File[] statusFiles = file.listFiles();
            if (!file.exists()) {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                return;
            }

            // A null listing returns with selectAllButton left as it was. Page 1 hides the button
            // in that case.
            if (statusFiles == null) {
                return;
            }
            if (statusFiles.length == 0) {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                return;
            }
            // SDK_INT above Q means API 30 or later. There the button is hidden even when files
            // exist.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                return;
            } else {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.VISIBLE);
                return;
            }
        } else if (position == 1) {
            // Page 1 shows the download tab as pressed, and its folder decides selectAllButton.
            // Here a null listing and an empty listing both hide the button.
            activity.downloadFragButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_press_new_01));
            activity.statusFragButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_status_unpress_new_01));
            activity.filterSpinner.setVisibility(View.VISIBLE);
            File file1 = new File("/storage/emulated/0/Download/All Video Downloader/Whatsapp_Saver/");

            if (!file1.exists()) {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                return;
            }
            File[] statusFiles = file1.listFiles();
            if (statusFiles == null || statusFiles.length == 0) {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                return;
            } else {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.VISIBLE);
                return;
            }
        } else if (position == 2) {
            // Page 2 and any later page (the else branch below) skip the tab images and folder
            // checks; only the SDK level decides the button.
            activity.filterSpinner.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                return;
            } else {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            activity.filterSpinner.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.GONE);
                return;
            } else {
                Downloader_Whatsapp_Activity.selectAllButton.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
