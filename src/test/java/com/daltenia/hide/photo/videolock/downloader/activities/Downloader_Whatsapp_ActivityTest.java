/*
 * Checks how the downloader home handles the folder grant for WhatsApp statuses. grant builds the
 * home, taps the WhatsApp tile, and checks that a document-tree picker was started at the statuses
 * path. It then feeds the given tree back as the picker's result. The tree served by
 * StatusesDocumentsProvider must be stored and must open the status screen, both now and on the
 * next tap. A tree elsewhere must bring a toast, no stored permission and no launch.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.status.ui.StatusAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrimaryVolumeShadow.class)
public class Downloader_Whatsapp_ActivityTest {

    @Before
    public void setUp() {
        DownloaderTestSupport.useDeviceStorage();
    }

    @After
    public void tearDown() {
        DownloaderTestSupport.cleanUp();
    }

    /** Taps the WhatsApp tile and answers the folder picker with the given tree. */
    static Downloader_Main_Activity grant(String tree) {
        Downloader_Main_Activity home = Robolectric.buildActivity(Downloader_Main_Activity.class).setup().get();
        // No grant is stored at this point, so the click takes the picker path.
        assertTrue(home.findViewById(R.id.rvWhatsApp).performClick());
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // The picker launch also sits in the plain started list; popping it here leaves that list
        // to launches made after the result.
        shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The initial URI is percent-encoded, so ':' appears as %3A and '/' as %2F. Only the end
        // is compared, which leaves the volume part before the colon free.
        Uri initial = picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        assertTrue(initial.toString(), initial.toString().endsWith("%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
        // Delivered while the home is still resumed; DownloaderRelockTest covers the stopped case.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree)));
        return home;
    }

    @Test
    public void folderGrantIsKept() {
        Downloader_Main_Activity home = grant(StatusesDocumentsProvider.TREE);
        // The accepted tree URI is stored as is, under "whatsapp" in the whatsapp_pref
        // preferences.
        assertEquals(StatusesDocumentsProvider.TREE, home.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", ""));
        assertEquals(Downloader_Whatsapp_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Next time the tile opens the statuses directly.
        assertTrue(home.findViewById(R.id.rvWhatsApp).performClick());
        // The second tap opens the status screen directly, with no picker, because the grant was
        // kept.
        assertEquals(Downloader_Whatsapp_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongFolderIsRefused() {
        // This tree's path differs from the statuses path the picker was opened at.
        Downloader_Main_Activity home = grant("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses");
        assertEquals("You give wrong folder permission", ShadowToast.getTextOfLatestToast());
        // A refused grant leaves check_permission false and starts no screen.
        assertFalse(home.getSharedPreferences("permission", Context.MODE_PRIVATE).getBoolean("check_permission", false));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
