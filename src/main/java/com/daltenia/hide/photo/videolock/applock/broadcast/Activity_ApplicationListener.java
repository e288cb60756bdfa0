/*
 * Offers to lock a newly installed app, given that app's package name in the "pkg" extra. onCreate
 * runs three checks in order: the package's first install time equals its last update time, the
 * "state" flag in the "appalert" preferences is on (true when unset), and the lock table's
 * isLocked result for the package is zero or less. Only when all three pass is the prompt shown.
 * Otherwise the activity finishes at once without showing anything. The prompt's two buttons are
 * handled by listeners that receive this activity.
 */
package com.daltenia.hide.photo.videolock.applock.broadcast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.Database.AppLockedTable;

import app.ui.listeners.dialog.AppLockDialogPositiveListener;
import app.ui.listeners.dialog.DialogDismissListener;

public class Activity_ApplicationListener extends Activity {

    public PackageManager manager;
    public String mAppName;
    public String mPkgName;
    public AppLockedTable appLockedTable;

    /**
     * Compares the install and update timestamps from two getPackageInfo calls, so an app that was
     * only updated gives false. It also gives false when the package cannot be found.
     */
    public boolean isFirstInstall(String packageName) {
        try {
             manager = getApplicationContext().getPackageManager();
          return manager.getPackageInfo(packageName, 0).firstInstallTime ==  manager .
                    getPackageInfo(packageName, 0).lastUpdateTime ;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    @SuppressLint({"WrongConstant", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Together with setCancelable(false) on the dialog, a tap outside does not close the
        // screen, so the user must pick a button.
        this.setFinishOnTouchOutside(false);
        mPkgName = getIntent().getStringExtra("pkg") ;
        boolean isFirstInstall = isFirstInstall(mPkgName);
        if (isFirstInstall)
        {
            String mAlertsCheck = "appalert" ;
            SharedPreferences prefs = getSharedPreferences(mAlertsCheck, Context.MODE_PRIVATE);
            boolean restoredText = prefs.getBoolean("state", true);
            if (restoredText)
            {
                manager = getApplicationContext().getPackageManager();
                // Starts empty so the name stays "" if the label lookup below fails.
                mAppName ="" ;
                try {
                    ApplicationInfo ai = manager.getApplicationInfo(mPkgName, PackageManager.GET_META_DATA);
                    mAppName = String.valueOf(manager.getApplicationLabel(ai)) ;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The table is opened before isLocked is queried on it.
                appLockedTable  = new AppLockedTable(getApplicationContext()) ;
                appLockedTable.open() ;
                long lockedorNot = appLockedTable.isLocked(mPkgName) ;
                // Any count of zero or less is treated as not locked, so the prompt is offered.
                if (lockedorNot <= 0)
                {
                    showRadioButtonDialog();
                }else {
                    finish();
                }

            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void showRadioButtonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
        builder.setTitle("New App Installed !").
                setMessage("Do you want to lock this app ?");
        builder.setIcon(R.drawable.lockedblue);
        builder.setPositiveButton(R.string.Ok, new AppLockDialogPositiveListener(this));
        builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
        // The Back key cannot dismiss the prompt; only the OK or cancel listeners close it.
        builder.setCancelable(false);
        builder.create().show();

    }
}
