/*
 * Watches window changes as an accessibility service and, when a foreground activity belongs to a
 * package listed in the lockedApps table, opens a PIN or pattern lock screen over it.
 * onServiceConnected must run first: it subscribes to window-state events, opens the database
 * helper and posts the ongoing notification that onDestroy later cancels. onAccessibilityEvent
 * shares lastPackage, i and lockState across calls to debounce app switches, and reads
 * AppConstants.unlocked and bypassCount, which it uses to let a few windows through after an
 * unlock.
 */
package com.daltenia.hide.photo.videolock.applock.service;

import app.calculator.vault.lock.core.feature.database.DatabaseHelper;
import app.calculator.vault.lock.core.util.AppConstants;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.lockpattern.PatternLockToSystemApps;
import com.daltenia.hide.photo.videolock.applock.pinlock.SystemAppsPinLock;

import java.util.ArrayList;

public class Service_Monitor extends AccessibilityService {
    /**
     * Set per event: 0 when the package differs from lastPackage, so a lock screen may open; 1
     * when it matches, so none opens.
     */
    public static int lockState = 0;
    public NotificationManager notificationManager;


    public Notification.Builder notifyBuilder;
    public DatabaseHelper dbhelper;
    /**
     * lastPackage starts empty, so the first real package always counts as a switch.
     */
    public String lastPackage = "", currentPackage;
    /**
     * Counts consecutive differing events; lastPackage only advances on the second one.
     */
    public int i = 0;


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                if (event.getPackageName() != null && event.getClassName() != null) {

                    ComponentName componentName = new ComponentName(event.getPackageName().toString(), event.getClassName().toString());

                    // Windows that do not resolve to an activity, such as many dialogs, leave this
                    // null and are ignored.
                    ActivityInfo activityInfo = null;
                    try {
                        activityInfo = getPackageManager().getActivityInfo(componentName, 0);
                    } catch (PackageManager.NameNotFoundException ignored) {

                    }


                    if (activityInfo != null) {
                        currentPackage = componentName.getPackageName();

                        if (!(AppConstants.unlocked)) {
                            String pack = componentName.getPackageName();
                            try {

                                // Events from this app's own lock screen are treated as the
                                // previous app, so showing the lock does not count as a switch.
                                if (pack.equals("com.daltenia.hide.photo.videolock")) {
                                    pack = lastPackage;
                                }

                                ArrayList<String> packageNameList = new ArrayList<>();
                                // Returns at most the rows whose package equals pack; an empty
                                // list means the app is not locked.
                                Cursor cursor = DatabaseHelper.database.query("lockedApps", new String[]{"application_package"}, "application_package = ?", new String[]{pack}, null, null, null);
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {

                                    packageNameList.add(cursor.getString(0));
                                    cursor.moveToNext();
                                }
                                cursor.close();


                                // Example: lastPackage "a", events for "b": the first gives i=1
                                // with lastPackage still "a"; the second gives i=2, so lastPackage
                                // becomes "b" and i resets. Both set lockState 0, and only later
                                // "b" events set it to 1.
                                if (!pack.matches(lastPackage)) {
                                    lockState = 0;
                                    i++;
                                    if (i >= 2) {
                                        lastPackage = pack;
                                        i = 0;
                                    }
                                } else {
                                    lockState = 1;

                                }
                                if (packageNameList.size() > 0) {
                                    if (packageNameList.get(0).equals(pack))
                                        if (lockState < 1) {
                                            if (!(pack.equals("com.daltenia.hide.photo.videolock"))) {
                                                // Any value other than "pin", including a missing
                                                // one, picks the pattern screen.
                                                String lockPreferance = getSharedPreferences("screenLock", MODE_PRIVATE).getString("lockType", "");
                                                final Intent playIntent;
                                                if (lockPreferance.equals("pin"))
                                                    playIntent = new Intent(getApplicationContext(), SystemAppsPinLock.class);
                                                else
                                                    playIntent = new Intent(getApplicationContext(), PatternLockToSystemApps.class);
                                                // appIcon carries the resolved package, which may be
                                                // lastPackage, while package carries the package
                                                // actually in front.
                                                playIntent.putExtra("appIcon", pack);
                                                playIntent.putExtra("package", currentPackage);
                                                playIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                // NEW_TASK is needed because the activity is started
                                                // from a service context, not an activity.
                                                playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                playIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                startActivity(playIntent);


                                            }
                                        }
                                }


                            } catch (Exception ignored) {

                            }
                        } else {
                            // Stay unlocked for a few window changes after a successful unlock
                            lastPackage = currentPackage;
                            // Example: starting from 0, the fourth such event brings the count to
                            // 4, clearing unlocked so the next locked app is checked again.
                            if (++AppConstants.bypassCount >= 4) {
                                AppConstants.unlocked = false;
                                AppConstants.bypassCount = 0;
                            }

                        }
                    }


                }
            }

        }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the notification posted with the same id 1 in onServiceConnected.
        notificationManager.cancel(1);
        i = 0;
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();

        // Replaces the static service configuration so only window-state changes are delivered,
        // matching the single event type handled above.
        AccessibilityServiceInfo setup = new AccessibilityServiceInfo();

        setup.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        setup.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

        // Opened when the service connects, before any event reaches the database query in
        // onAccessibilityEvent.
        dbhelper = new DatabaseHelper(getApplicationContext());
        dbhelper.open();

        final int SDK_INT = Build.VERSION.SDK_INT;
        setup.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        setServiceInfo(setup);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel id, here "Calculator"; older versions use the
        // constructor without one.
        if (SDK_INT >= 26) {

            notifyBuilder = new Notification.Builder(this, "Calculator");


        } else {
            notifyBuilder = new Notification.Builder(this);
        }
        notifyBuilder.setContentText("App Lock is Running...");
        // Ongoing keeps the running notice from being swiped away while the service is active.
        notifyBuilder.setOngoing(true);
        notifyBuilder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = notifyBuilder.build();
        notificationManager.notify(1, notification);

    }

}
