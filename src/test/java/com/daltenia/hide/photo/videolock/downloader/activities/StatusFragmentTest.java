/*
 * Robolectric tests for the WhatsApp status screen: statuses granted into the documents tree are
 * listed, filtered through the spinner, copied into the WhatsApp saver folder, and listed in the
 * saved tab newest first. open waits for the asynchronous status load, and pick feeds a spinner
 * choice straight to the activity. names reads file names from the static StatusAdapter.statuses
 * list. Each test starts from device storage and cleans up after itself.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.status.ui.CreationAdapter;
import app.status.ui.StatusAdapter;

@RunWith(RobolectricTestRunner.class)
public class StatusFragmentTest {

    @Before
    public void setUp() {
        DownloaderTestSupport.useDeviceStorage();
    }

    @After
    public void tearDown() {
        DownloaderTestSupport.cleanUp();
    }

    /**
     * The status list loads asynchronously, so this waits until the fragment has built its
     * adapter.
     */
    static Downloader_Whatsapp_Activity open() throws Exception {
        Downloader_Whatsapp_Activity screen = Robolectric.buildActivity(Downloader_Whatsapp_Activity.class).setup().get();
        DownloaderTestSupport.waitFor(() -> screen.statusFragment.statusAdapter != null);
        return screen;
    }

    /**
     * Picks a filter as the spinner reports it. (Robolectric's Spinner.setSelection reports a
     * selection twice, which would start two loads at once.)
     */
    static void pick(Downloader_Whatsapp_Activity screen, int position) {
        // Position and id are passed as the same number.
        screen.onItemSelected(screen.filterSpinner, null, position, position);
    }

    static String names(StatusAdapter adapter) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Reads the adapter's static list. Full paths are encoded document URIs, so the name
            // is what follows the last "%2F": a path ending "%2Fa.jpg" gives "a.jpg", with +3
            // skipping the three characters.
            String path = StatusAdapter.statuses.get(i).getFull_path();
            out.append(path.substring(path.lastIndexOf("%2F") + 3)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void statusesAreListedAndFiltered() throws Exception {
        // .nomedia is granted but must not be listed.
        DownloaderTestSupport.grantStatuses("a.jpg", "b.mp4", ".nomedia");
        Downloader_Whatsapp_Activity screen = open();
        String all = names(screen.statusFragment.statusAdapter);
        // Either order is accepted because the listing order is not fixed.
        assertTrue(all, all.equals("a.jpg b.mp4") || all.equals("b.mp4 a.jpg"));
        // Position 1 keeps only images and position 2 only videos, as the asserts show.
        pick(screen, 1);
        DownloaderTestSupport.waitFor(() -> screen.statusFragment.statusAdapter.getItemCount() == 1);
        assertEquals("a.jpg", names(screen.statusFragment.statusAdapter));
        pick(screen, 2);
        // Waits on the name, not the count, because the count is 1 both before and after switching
        // from images to videos.
        DownloaderTestSupport.waitFor(() -> names(screen.statusFragment.statusAdapter).equals("b.mp4"));
        assertEquals("b.mp4", names(screen.statusFragment.statusAdapter));
    }

    @Test
    public void savedStatusIsCopiedAndShownInSavedTab() throws Exception {
        DownloaderTestSupport.grantStatuses("a.jpg");
        Downloader_Whatsapp_Activity screen = open();
        // The saved copy's expected name is 2Fa.jpg.
        File saved = new File(DownloaderTestSupport.WHATSAPP_SAVER, "2Fa.jpg");
        DownloaderTestSupport.allowSaveTo(saved);
        View row = screen.statusFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.findViewById(R.id.img_btn_download).performClick());
        assertEquals("Status Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("a.jpg", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
        // After position 1 is picked, the saved tab's adapter holds the one copy.
        pick(screen, 1);
        DownloaderTestSupport.waitFor(() -> screen.downloadFragment.adapter != null);
        assertEquals(1, screen.downloadFragment.adapter.getItemCount());
        // Saving it again says so.
        assertTrue(row.findViewById(R.id.img_btn_download).performClick());
        // A second save of the same status reports that it already exists.
        assertEquals("Exist", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The status file is deleted after the list is shown, so the save must not report success: no
     * saved toast appears, and the download button stays visible.
     */
    @Test
    public void statusGoneBeforeSaveIsNotReportedSaved() throws Exception {
        DownloaderTestSupport.grantStatuses("a.jpg");
        Downloader_Whatsapp_Activity screen = open();
        // WhatsApp removes the status after the list was shown.
        assertTrue(new File(DownloaderTestSupport.STATUSES, "a.jpg").delete());
        View download = screen.statusFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_btn_download);
        assertTrue(download.performClick());
        assertFalse(ShadowToast.showedToast("Status Saved"));
        assertEquals(View.VISIBLE, download.getVisibility());
    }

    @Test
    public void savedTabListsNewestFirst() throws Exception {
        // b, c and a are stamped now, one minute ago and two minutes ago, so newest-first order is
        // b c a, which differs from name order a b c.
        long now = System.currentTimeMillis();
        String[] names = {"b.jpg", "c.jpg", "a.jpg"};
        for (int i = 0; i < names.length; i++) {
            DownloaderTestSupport.write(DownloaderTestSupport.WHATSAPP_SAVER, names[i], names[i]).setLastModified(now - i * 60000L);
        }
        // Built directly rather than through open(), since no statuses are granted; only the saved
        // tab's adapter is awaited.
        Downloader_Whatsapp_Activity screen = Robolectric.buildActivity(Downloader_Whatsapp_Activity.class).setup().get();
        DownloaderTestSupport.waitFor(() -> screen.downloadFragment.adapter != null);
        StringBuilder order = new StringBuilder();
        // Reads the static CreationAdapter list that backs the saved tab.
        for (int i = 0; i < CreationAdapter.statuses.size(); i++) {
            order.append(new File(CreationAdapter.statuses.get(i).getFull_path()).getName()).append(' ');
        }
        assertEquals("b.jpg c.jpg a.jpg", order.toString().trim());
    }
}
