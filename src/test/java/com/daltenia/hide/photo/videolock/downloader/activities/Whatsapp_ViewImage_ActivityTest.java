/*
 * Robolectric tests of the status image viewer. The first test opens a status from the status list
 * and checks four things: the viewer's title, saving into the saver folder, the share chooser, and
 * the repost send aimed at WhatsApp. The second test opens an already saved image from the
 * downloads list, deletes it after a confirm dialog, and expects the viewer to close. setUp and
 * tearDown call DownloaderTestSupport around every test, so each one starts from the same storage
 * preparation and leaves its files cleaned up.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Whatsapp_ViewImage_ActivityTest {

    @Before
    public void setUp() {
        DownloaderTestSupport.useDeviceStorage();
    }

    @After
    public void tearDown() {
        DownloaderTestSupport.cleanUp();
    }

    @Test
    public void statusOpensInViewerWithSaveShareAndRepost() throws Exception {
        DownloaderTestSupport.grantStatuses("a.jpg");
        Downloader_Whatsapp_Activity screen = StatusFragmentTest.open();
        // Clicking the first row only records the started intent on the shadow; that intent is
        // then handed to a freshly built viewer activity.
        assertTrue(screen.statusFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick());
        Intent open = shadowOf(screen).getNextStartedActivity();
        Whatsapp_ViewImage_Activity viewer = Robolectric.buildActivity(Whatsapp_ViewImage_Activity.class, open).setup().get();
        // The viewer is expected to title the status 2Fa.jpg, and the save below looks for a file
        // of that same name in the saver folder.
        assertEquals("2Fa.jpg", viewer.nameText.getText().toString());

        File saved = new File(DownloaderTestSupport.WHATSAPP_SAVER, "2Fa.jpg");
        // allowSaveTo is called before the click, so whatever it prepares for that file is in
        // place when the download tab saves. After saving, the delete layout should become
        // visible.
        DownloaderTestSupport.allowSaveTo(saved);
        assertTrue(viewer.findViewById(R.id.tab_download).performClick());
        assertTrue(saved.exists());
        assertEquals(View.VISIBLE, viewer.deleteLayout.getVisibility());

        assertTrue(viewer.findViewById(R.id.share).performClick());
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser that wraps the ACTION_SEND intent, so the inner intent is
        // read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        assertTrue(viewer.findViewById(R.id.re_post).performClick());
        Intent repost = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.whatsapp", repost.getPackage());
    }

    @Test
    public void savedStatusIsDeletedFromViewer() throws Exception {
        File saved = DownloaderTestSupport.write(DownloaderTestSupport.WHATSAPP_SAVER, "b.jpg", "b");
        Downloader_Whatsapp_Activity screen = Robolectric.buildActivity(Downloader_Whatsapp_Activity.class).setup().get();
        // The downloads adapter is not yet set right after setup, so it is polled until it
        // appears.
        DownloaderTestSupport.waitFor(() -> screen.downloadFragment.adapter != null);
        // The list is measured and laid out by hand at 400 by 800; without a layout pass the
        // RecyclerView binds no view holder, and position 0 would be null.
        screen.downloadFragment.recyclerView.measure(0, 0);
        screen.downloadFragment.recyclerView.layout(0, 0, 400, 800);
        assertTrue(screen.downloadFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick());
        Whatsapp_ViewImage_Activity viewer = Robolectric.buildActivity(Whatsapp_ViewImage_Activity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertTrue(viewer.findViewById(R.id.delete).performClick());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // The file is polled rather than checked at once, because its removal may finish after the
        // dialog click returns.
        DownloaderTestSupport.waitFor(() -> !saved.exists());
        assertFalse(saved.exists());
        assertTrue(viewer.isFinishing());
    }
}
