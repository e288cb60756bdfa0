/*
 * Tests the accessibility service that watches which app's window comes to the front and puts a
 * lock screen over apps in the locked-apps table. setUp installs one locked and one free package,
 * marks the first as locked in AppLockedTable, and resets the static FileUtils skipLockCheck flag
 * and skipCount. Window changes are fed in as TYPE_WINDOW_STATE_CHANGED events. A locked app is
 * expected to start the pattern or PIN screen chosen by the "lockType" preference, with the
 * package in "appIcon". After an unlock, relocking waits until another app has been in front, and
 * a package installed while the service runs brings up the lock offer.
 */
package com.daltenia.hide.photo.videolock.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.daltenia.hide.photo.videolock.applock.Database.AppLockedTable;
import com.daltenia.hide.photo.videolock.applock.activity.AppLockHomeTest;
import com.daltenia.hide.photo.videolock.applock.broadcast.Activity_ApplicationListener;
import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_PatternLockToSystemApps;
import com.daltenia.hide.photo.videolock.applock.pinlock.Activity_SystemAppsPinLock;

import app.constants.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceMonitorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both statics survive from one test to the next in the same JVM, so they are reset to
        // give each test a cleared unlock state.
        FileUtils.skipLockCheck = false;
        FileUtils.skipCount = 0;
        AppLockHomeTest.installApp("com.locked.app");
        AppLockHomeTest.installApp("com.free.app");
        new AppLockedTable(app).open().createRow("Locked", "com.locked.app");
    }

    public static ServiceMonitor startService() {
        // setupService creates the service but does not connect it, so onServiceConnected is
        // called by hand; the first test expects it to post the ongoing notification with id 1.
        ServiceMonitor service = Robolectric.setupService(ServiceMonitor.class);
        service.onServiceConnected();
        return service;
    }

    /** The window of the given app's main activity comes to the front. */
    public static void windowOf(ServiceMonitor service, String pkg) {
        // A synthetic event built from scratch, with a class name made from the package so it
        // stands for that app's main activity.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setClassName(pkg + ".Main");
        service.onAccessibilityEvent(event);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lockedAppOpensTheLockScreenOfTheChosenType() {
        ServiceMonitor service = startService();
        assertEquals("App Lock is Running...", shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(1).extras.getString("android.text"));

        windowOf(service, "com.free.app");
        assertNull(nextStarted());
        windowOf(service, "com.locked.app");
        Intent lock = nextStarted();
        assertEquals(Activity_PatternLockToSystemApps.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.locked.app", lock.getStringExtra("appIcon"));
        // The service starts the screen from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        app.getSharedPreferences("screenLock", Context.MODE_PRIVATE).edit().putString("lockType", "pin").commit();
        // A new service is started after the preference change, and its next locked window must
        // open the PIN screen.
        windowOf(startService(), "com.locked.app");
        assertEquals(Activity_SystemAppsPinLock.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void afterAnUnlockTheAppIsNotLockedAgainAtOnce() {
        ServiceMonitor service = startService();
        FileUtils.skipLockCheck = true;
        // With the flag set, four locked-app windows in a row must start nothing.
        for (int i = 0; i < 4; i++) {
            windowOf(service, "com.locked.app");
        }
        assertNull(nextStarted());
        // Once the user has moved on to another app, the locked app is locked again.
        windowOf(service, "com.free.app");
        // Two free-app windows are sent before the locked app is expected to be locked again.
        windowOf(service, "com.free.app");
        windowOf(service, "com.locked.app");
        assertEquals(Activity_PatternLockToSystemApps.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewAppWhileTheServiceRunsOffersToLockIt() {
        startService();
        // This goes through sendBroadcast, so the receiver behind the running service only gets it
        // once the main looper is idled; the package arrives in the offer as "pkg".
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.free.app")));
        shadowOf(Looper.getMainLooper()).idle();
        Intent alert = nextStarted();
        assertEquals(Activity_ApplicationListener.class.getName(), alert.getComponent().getClassName());
        assertEquals("com.free.app", alert.getStringExtra("pkg"));
    }
}
