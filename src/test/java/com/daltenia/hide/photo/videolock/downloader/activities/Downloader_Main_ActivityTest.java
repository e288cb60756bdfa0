package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void homeTilesOpenScreensAndSaveFoldersAreMade() {
        Downloader_Main_Activity home = Robolectric.buildActivity(Downloader_Main_Activity.class).setup().get();
        for (String dir : new String[]{"Facebook_Saver", "Insta_Saver", "Whatsapp_Saver"}) {
            assertTrue(dir, new File(DownloaderTestSupport.DOWNLOADS, dir).isDirectory());
        }
        int[] tiles = {R.id.rvFB, R.id.rvInsta, R.id.rvGallery};
        Class<?>[] screens = {Downloader_Facebook_Activity.class, Downloader_Instagram_Activity.class, Downloaded_Posts_Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertTrue(home.findViewById(tiles[i]).performClick());
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
