/*
 * Checks that the downloader screens start the calculator lock screen when the user comes back to
 * them, except for the one return that follows a screen or app they launched themselves. Each test
 * builds a screen, launches something from it with a click or a picker result, then calls comeBack
 * twice. The first return must start nothing and the second must start Activity_Calculator.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrimaryVolumeShadow.class)
public class DownloaderRelockTest {

    @Before
    public void setUp() {
        // Every test expects the lock on the second return, so all skip flags must start false,
        // whatever the test before left behind.
        DownloaderTestSupport.useDeviceStorage();
    }

    @After
    public void tearDown() {
        DownloaderTestSupport.cleanUp();
    }

    /** Leaves the screen and comes back; returns the screen it then starts, if any. */
    static String comeBack(ActivityController<? extends Activity> controller) {
        // Drops launches recorded earlier, such as the one the click made, so the returned name
        // can only come from this round trip.
        shadowOf(controller.get()).clearNextStartedActivities();
        // The lifecycle a user triggers by switching away and back; any relock has to happen
        // somewhere in this sequence for the next line to see it.
        controller.pause().stop().restart().start().resume();
        // Null means the screen stayed put; otherwise this is the first screen started on the way
        // back, e.g. Activity_Calculator's name when it relocked.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeRelocksUnlessItOpenedTheScreen() {
        ActivityController<Downloader_Main_Activity> home = Robolectric.buildActivity(Downloader_Main_Activity.class).setup();
        // The Facebook tile launches its screen, and that launch is what the first return may skip
        // the lock for.
        assertTrue(home.get().findViewById(R.id.rvFB).performClick());
        assertNull(comeBack(home));
        assertEquals(Activity_Calculator.class.getName(), comeBack(home));
        // Locking also finishes the home itself.
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void folderGrantSkipsTheLockOnlyForItsOwnReturns() {
        ActivityController<Downloader_Main_Activity> home = Robolectric.buildActivity(Downloader_Main_Activity.class).setup();
        // No grant is stored yet, so the WhatsApp tile starts a folder picker for a result.
        assertTrue(home.get().findViewById(R.id.rvWhatsApp).performClick());
        Intent picker = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // The home is stopped while the picker is in front, as on a device, so the result reaches
        // a stopped activity.
        home.pause().stop();
        shadowOf(home.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(StatusesDocumentsProvider.TREE)));
        // Coming back after the accepted grant opens the status screen instead of locking.
        home.restart().start().resume();
        assertEquals(Downloader_Whatsapp_Activity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        // Back from the status screen it opened: no lock; the next return locks again.
        assertNull(comeBack(home));
        assertEquals(Activity_Calculator.class.getName(), comeBack(home));
    }

    @Test
    public void statusScreenRelocksUnlessWhatsappWasOpened() {
        ActivityController<Downloader_Whatsapp_Activity> screen = Robolectric.buildActivity(Downloader_Whatsapp_Activity.class).setup();
        // The status screen's own button launches WhatsApp, which earns one unlocked return.
        assertTrue(screen.get().findViewById(R.id.btn_openwp).performClick());
        assertNull(comeBack(screen));
        assertEquals(Activity_Calculator.class.getName(), comeBack(screen));
    }
}
