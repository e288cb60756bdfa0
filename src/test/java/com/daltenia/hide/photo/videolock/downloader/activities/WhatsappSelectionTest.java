/*
 * Robolectric tests for the saved tab of the WhatsApp screen: selection mode with select-all,
 * sharing and deleting the selection, and sharing one saved status whose file is then removed.
 * Files are written to the WhatsApp saver folder before the activity is built, so its first load
 * lists them. Each test waits for the saved tab's adapter before clicking.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class WhatsappSelectionTest {

    @Before
    public void setUp() {
        DownloaderTestSupport.useDeviceStorage();
    }

    @After
    public void tearDown() {
        DownloaderTestSupport.cleanUp();
    }

    @Test
    public void savedStatusesAreSelectedSharedAndDeleted() throws Exception {
        File a = DownloaderTestSupport.write(DownloaderTestSupport.WHATSAPP_SAVER, "a.jpg", "a");
        File b = DownloaderTestSupport.write(DownloaderTestSupport.WHATSAPP_SAVER, "b.mp4", "b");
        Downloader_Whatsapp_Activity screen = Robolectric.buildActivity(Downloader_Whatsapp_Activity.class).setup().get();
        DownloaderTestSupport.waitFor(() -> screen.downloadFragment.adapter != null);
        assertTrue(screen.findViewById(R.id.ll_download_frag).performClick());
        assertTrue(screen.findViewById(R.id.btn_selectall).performClick());
        // btn_selectall turns on the adapter's selection mode without selecting anything.
        assertTrue(screen.downloadFragment.adapter.selectionMode);

        // Nothing chosen yet: delete only asks for a choice, once.
        ShadowToast.reset();
        assertTrue(screen.findViewById(R.id.delete_images).performClick());
        // Exactly one toast is shown, so the empty-selection case shows its message once and does
        // nothing else.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please select item first", ShadowToast.getTextOfLatestToast());

        assertTrue(screen.findViewById(R.id.all_select).performClick());
        // all_select selects both saved files, giving the count 2.
        assertEquals("2 items selected", ((TextView) screen.findViewById(R.id.selected)).getText().toString());
        assertTrue(screen.findViewById(R.id.share_images).performClick());
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // One stream entry per selected file.
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // With both selected, delete removes both files, empties the static list and leaves
        // selection mode.
        assertTrue(screen.findViewById(R.id.delete_images).performClick());
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertEquals(0, CreationAdapter.statuses.size());
        assertFalse(screen.downloadFragment.adapter.selectionMode);
    }

    @Test
    public void savedStatusIsSharedAndAMissingOneSaysSo() throws Exception {
        File a = DownloaderTestSupport.write(DownloaderTestSupport.WHATSAPP_SAVER, "a.jpg", "a");
        Downloader_Whatsapp_Activity screen = Robolectric.buildActivity(Downloader_Whatsapp_Activity.class).setup().get();
        DownloaderTestSupport.waitFor(() -> screen.downloadFragment.adapter != null);
        // Laid out at 400 by 800 so the holder for position 0 exists.
        screen.downloadFragment.recyclerView.measure(0, 0);
        screen.downloadFragment.recyclerView.layout(0, 0, 400, 800);
        android.view.View share = screen.downloadFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_btn_share);
        assertTrue(share.performClick());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        // The file is removed after the first share; the same button's second click then shows an
        // error toast instead of sharing.
        a.delete();
        assertTrue(share.performClick());
        assertEquals("Something went wrong...", ShadowToast.getTextOfLatestToast());
    }
}
