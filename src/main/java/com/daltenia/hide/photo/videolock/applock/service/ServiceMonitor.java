/*
 * Accessibility service that watches window-state changes and, when the foreground activity
 * belongs to a package in the lockedApps table, starts a PIN or pattern lock activity chosen by
 * the "lockType" preference. onServiceConnected opens the table, sets the event filter, registers
 * a package-added receiver on API 26+ and posts ongoing notification 1; onDestroy cancels the
 * notification and unregisters the receiver. onAccessibilityEvent passes only events that resolve
 * to a real activity on to chkPkg, unless the static FileUtils skip flag is set. chkPkg and the
 * event handler share mPrevApp, mA and the static mP to decide whether the same app is locked
 * again.
 */
package com.daltenia.hide.photo.videolock.applock.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.Database.AppLockedTable;
import com.daltenia.hide.photo.videolock.applock.broadcast.ReceiverBroadcast;
import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_PatternLockToSystemApps;
import com.daltenia.hide.photo.videolock.applock.pinlock.Activity_SystemAppsPinLock;

import app.constants.FileUtils;

import java.util.ArrayList;

public class ServiceMonitor extends AccessibilityService {

    /**
     * Static, so every instance shares it: chkPkg sets it to 1 when the package matches mPrevApp,
     * which blocks the lock screen, and to 0 otherwise.
     */
    public static int mP = 0;
    /**
     * Package of the last event that resolved to an activity; it is passed to the lock screen as
     * the "package" extra.
     */
    public String mAppname;
    public NotificationManager notificationManager;
    public Notification.Builder mBuilder;
    /**
     * Last accepted foreground package. It starts empty, and chkPkg uses it as a regular
     * expression in its matches call.
     */
    public String mPrevApp = "";
    /**
     * Counts the differing events since mPrevApp last changed; it goes back to 0 when it reaches
     * 2, and again in onDestroy.
     */
    public int mA = 0;
    /**
     * Created and registered only on API 26+, so it stays null on older releases.
     */
    public ReceiverBroadcast packageReceiver;

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id "Calculator" must match the channel id given to Notification.Builder in
            // onServiceConnected. Low importance and a null sound keep the ongoing notification
            // quiet.
            NotificationChannel mChannel = new NotificationChannel("Calculator", getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(getString(R.string.channel_description));
            mChannel.setSound(null, null);
            getSystemService(NotificationManager.class).createNotificationChannel(mChannel);
        }
    }

    /**
     * Decides whether to show a lock screen for packageName. The query keeps only rows equal to
     * the package, so getapnlock holds zero or more copies of it. Any exception, such as a failing
     * query, ends the check silently and no lock is shown.
     */
    @SuppressLint("WrongConstant")
    public void chkPkg(String packageName) {
        try {
            // Events of this app's own windows (its lock screens) are attributed to the last accepted
            // foreground app.
            if (packageName.equals(getPackageName())) {
                packageName = mPrevApp;
            }
            final ArrayList<String> getapnlock = new ArrayList<String>();

            String query = "application_package = ? ";
            Cursor cursor = AppLockedTable.mDatabase.query("lockedApps", new String[]{"application_package"}, query, new String[]{packageName}, null, null, null);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                getapnlock.add(cursor.getString(0));
            }
            cursor.close();
            // matches is a whole-string regular-expression test, so dots in mPrevApp match any
            // character. Example: with mPrevApp "a.b", two events from "c.d" raise mA to 1 and
            // then 2, so the second event sets mPrevApp to "c.d" and mA back to 0, and both leave
            // mP at 0. A third "c.d" event sets mP to 1.
            if (!packageName.matches(mPrevApp)) {
                mP = 0;
                mA++;
                if (mA >= 2) {
                    mPrevApp = packageName;
                    mA = 0;
                }
            } else {
                mP = 1;
            }

            // A lock screen starts only when the package is in the table, mP was left at 0 on this
            // call, and the package is not this app.
            if (getapnlock.size() > 0 && getapnlock.get(0).equals(packageName) && mP < 1 && (!packageName.equals(getPackageName()))) {
                Intent lockIntent;
                SharedPreferences IsSettingPin = getSharedPreferences("screenLock", Context.MODE_PRIVATE);
                // Any value other than "pin", including the empty default when no type is stored,
                // selects the pattern screen.
                String type = IsSettingPin.getString("lockType", "");
                if (type.equals("pin")) {
                    lockIntent = new Intent(getApplicationContext(), Activity_SystemAppsPinLock.class);
                    lockIntent.putExtra("appIcon", packageName);
                } else {
                    lockIntent = new Intent(getApplicationContext(), Activity_PatternLockToSystemApps.class);
                    lockIntent.putExtra("appIcon", packageName);
                }
                lockIntent.putExtra("package", mAppname);
                // NEW_TASK is required to start an activity from a service context.
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(lockIntent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // Only window-state changes are handled; onServiceConnected also limits delivery to this
        // event type.
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            if (accessibilityEvent.getPackageName() == null || accessibilityEvent.getClassName() == null) {
                return;
            }
            ComponentName componentName = new ComponentName(accessibilityEvent.getPackageName().toString(), accessibilityEvent.getClassName().toString());
            // Windows whose class does not resolve to an activity of that package are ignored.
            if (tryGetActivity(componentName) != null) {
                mAppname = componentName.getPackageName();
                if (!FileUtils.skipLockCheck) {
                    chkPkg(componentName.getPackageName());
                } else {
                    // Lock checks are suspended for a few window changes
                    mPrevApp = mAppname;
                    FileUtils.skipCount++;
                    // Example: while the flag is set, the third qualifying event brings skipCount
                    // to 3 and turns checks back on. Each of those three events only records
                    // mPrevApp.
                    if (FileUtils.skipCount >= 3) {
                        FileUtils.skipLockCheck = false;
                        FileUtils.skipCount = 0;
                    }
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // The settings made here replace the service's event types, feedback type and flags when
        // it connects.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        // chkPkg reads AppLockedTable.mDatabase on every event, so the table is opened here before
        // setServiceInfo enables events.
        new AppLockedTable(getApplicationContext()).open();
        info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        setServiceInfo(info);
        // From API 26 a manifest receiver no longer gets PACKAGE_ADDED, so the running service
        // listens for new apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Package broadcasts carry a "package:" data URI, so this filter only matches them
            // when it has the scheme.
            packageFilter.addDataScheme("package");
            packageReceiver = new ReceiverBroadcast();
            registerReceiver(packageReceiver, packageFilter);
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.createNotificationChannel();

        Intent complaintOnTap = new Intent(this, Activity_Calculator.class);
        // The millisecond clock cast to int serves as the request code, and the cast keeps only
        // the low 32 bits. FLAG_IMMUTABLE is required when targeting API 31+.
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), complaintOnTap, PendingIntent.FLAG_IMMUTABLE);

        // The notification is built and posted only on API 26+; older releases get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            mBuilder = new Notification.Builder(this, "Calculator");
            mBuilder.setContentText("App Lock is Running...");


            mBuilder.setContentIntent(pIntent);
            mBuilder.setOngoing(true);
            mBuilder.setSound(null);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE).setPriority(Notification.PRIORITY_MAX);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);

            Notification notification = mBuilder.build();
            // Id 1 is cancelled again in onDestroy.
            notificationManager.notify(1, notification);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
        // Null below API 26, where no receiver was registered.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        // Only mA is cleared here; the static mP keeps its value for any later instance.
        mA = 0;
    }


    /**
     * Returns the ActivityInfo for the component, or null when the package manager has no such
     * activity.
     */
    private ActivityInfo tryGetActivity(ComponentName componentName) {
        try {
            return getPackageManager().getActivityInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
