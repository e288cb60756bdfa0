/*
 * Asks whether a package that was just installed should be locked, using the package name passed
 * in the "pkg" extra. onCreate compares the package's first-install and last-update times. It
 * shows a dialog only when all three of these hold: the two times are equal, the "appalert"
 * preference "state" is on (default true), and LockedAppsDatabase returns no id above zero for the
 * package. The dialog cannot be cancelled, and its OK and cancel buttons go to
 * LockNewAppClickListener and SkipNewAppClickListener, each given this activity. Every other
 * branch finishes the activity straight away without showing anything.
 */
package com.daltenia.hide.photo.videolock.applock.broadcast;

import com.daltenia.hide.photo.videolock.applock.database.LockedAppsDatabase;
import com.daltenia.hide.photo.videolock.applock.dialog.LockNewAppClickListener;
import com.daltenia.hide.photo.videolock.applock.dialog.SkipNewAppClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.daltenia.hide.photo.videolock.R;

public class ApplicationListener extends Activity {
    public PackageManager packageManager;
    public LockedAppsDatabase appLockStore;
    public String appLabel;
    public String packageName;


    public void onPause() {
        super.onPause();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog-styled window does not close the activity, so the user has
        // to answer with a button.
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        packageName = intent.getStringExtra("pkg");

        // A package whose install and update times match was freshly installed
        boolean newInstall = false;
        try {
            packageManager = getApplicationContext().getPackageManager();
            // When an existing app is updated, its lastUpdateTime is later than its
            // firstInstallTime, so newInstall stays false. If the package cannot be found, the
            // caught exception also leaves newInstall false, and the activity finishes below.
            if (packageManager.getPackageInfo(packageName, 0).firstInstallTime == packageManager.getPackageInfo(packageName, 0).lastUpdateTime) {
                newInstall = true;
            } else {
                newInstall = false;
            }

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }


        if (newInstall) {
            if (getSharedPreferences("appalert", Context.MODE_PRIVATE).getBoolean("state", true)) {
                packageManager = getApplicationContext().getPackageManager();
                ApplicationInfo applicationInfo = null;

                // The label stays empty if the lookup below fails. The dialog text never uses it
                // here.
                appLabel = "";
                try {
                    applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    appLabel = packageManager.getApplicationLabel(applicationInfo).toString();
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }

                appLockStore = new LockedAppsDatabase(getApplicationContext());
                appLockStore.open();
                // An id of zero or less counts as "not locked yet". A positive id means the
                // package is already stored, so the activity just finishes.
                if (appLockStore.getLockedAppId(packageName) <= 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                    builder.setTitle("New App Installed !")
                            .setMessage("Do you want to lock this app ?");
                    builder.setIcon(R.drawable.lockedblue);
                    builder.setPositiveButton(R.string.Ok, new LockNewAppClickListener(this));
                    builder.setNegativeButton(R.string.cancel, new SkipNewAppClickListener(this));
                    // Back cannot dismiss the dialog; only its two buttons close it.
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }


    }


}
