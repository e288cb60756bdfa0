/*
 * Tests the offer to lock a freshly installed app. A package-added broadcast is handed to
 * ReceiverBroadcast, the activity it starts is built from that intent, and a button on its dialog
 * is pressed. The positive button is expected to store a lock for the package and the negative to
 * leave it unlocked; either way the screen finishes. When the "appalert" preference "state" is
 * false, or when the package's last update time differs from its first install time, the screen is
 * expected to finish without showing any dialog.
 */
package com.daltenia.hide.photo.videolock.applock.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.daltenia.hide.photo.videolock.applock.Database.AppLockedTable;
import com.daltenia.hide.photo.videolock.applock.activity.AppLockHomeTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewAppAlertTest {

    @Before
    public void setUp() {
        // Every test names this package in its broadcast, so it must be installed first;
        // installApp comes from the app-lock home tests.
        AppLockHomeTest.installApp("com.new.app");
    }

    /** The alert screen as the package receiver opens it for a new package. */
    private static Activity_ApplicationListener alertFor(String pkg) {
        // The receiver is called directly instead of through sendBroadcast, so the started
        // activity can be read at once without idling the looper.
        new ReceiverBroadcast().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        // setup() then runs the activity from the receiver's intent through create, start and
        // resume, which is when its dialog appears.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_ApplicationListener.class, open).setup().get();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles the main looper so work the click handler posted, such as the lock write and
        // finish, has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okLocksTheNewApp() {
        Activity_ApplicationListener alert = alertFor("com.new.app");
        press(DialogInterface.BUTTON_POSITIVE);
        // isLocked gives 1 for a locked package and 0 for an unlocked one, as this test and the
        // next expect.
        assertEquals(1, new AppLockedTable(alert).open().isLocked("com.new.app"));
        assertTrue(alert.isFinishing());
    }

    @Test
    public void cancelLeavesItUnlocked() {
        Activity_ApplicationListener alert = alertFor("com.new.app");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, new AppLockedTable(alert).open().isLocked("com.new.app"));
        assertTrue(alert.isFinishing());
    }

    @Test
    public void noAlertWhenSwitchedOffOrForAnUpdate() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("appalert", Context.MODE_PRIVATE).edit().putBoolean("state", false).commit();
        assertTrue(alertFor("com.new.app").isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        RuntimeEnvironment.getApplication().getSharedPreferences("appalert", Context.MODE_PRIVATE).edit().putBoolean("state", true).commit();
        PackageInfo updated = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.new.app", 0);
        // A last update time 1000 ms after first install makes the broadcast count as an update,
        // so no dialog is expected.
        updated.lastUpdateTime = updated.firstInstallTime + 1000;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(updated);
        assertTrue(alertFor("com.new.app").isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
