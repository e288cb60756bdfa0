/*
 * Checks the downloader home on a phone-sized screen. Building it must create the three save
 * folders under the downloads directory. A tap where each of the four tiles is drawn must start
 * the matching screen. The WhatsApp case depends on the stored check_permission flag being set
 * first, since without it that tile asks for a folder instead.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_CalculatorTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Downloader_Main_ActivityTest {

    @Before
    public void setUp() {
        DownloaderTestSupport.useDeviceStorage();
    }

    @After
    public void tearDown() {
        DownloaderTestSupport.cleanUp();
    }

    /** On a phone-sized screen, a tap where each tile is drawn opens its screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeTilesOpenScreensAndSaveFoldersAreMade() {
        // the statuses folder was granted before, so the WhatsApp tile opens its screen directly
        RuntimeEnvironment.getApplication().getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean("check_permission", true).apply();
        // setup() runs create through resume, and the folders asserted below must already exist by
        // then.
        Downloader_Main_Activity home = Robolectric.buildActivity(Downloader_Main_Activity.class).setup().get();
        for (String dir : new String[]{"Facebook_Saver", "Insta_Saver", "Whatsapp_Saver"}) {
            assertTrue(dir, new File(DownloaderTestSupport.DOWNLOADS, dir).isDirectory());
        }
        // Runs what the home posted to the main looper during setup, before any tile is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The two arrays pair up by index: tile i must start screen i, e.g. R.id.rvInsta at index
        // 1 starts Downloader_Instagram_Activity.
        int[] tiles = {R.id.rvFB, R.id.rvInsta, R.id.rvWhatsApp, R.id.rvGallery};
        Class<?>[] screens = {Downloader_Facebook_Activity.class, Downloader_Instagram_Activity.class,
                Downloader_Whatsapp_Activity.class, Downloaded_Posts_Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            // A tap at the tile's drawn position, not performClick, so the result also depends on
            // where the tile sits at this screen size.
            Activity_CalculatorTest.tap(home, home.findViewById(tiles[i]));
            // getNextStartedActivity removes the launch it returns, so each pass of the loop reads
            // only its own tile's launch.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
