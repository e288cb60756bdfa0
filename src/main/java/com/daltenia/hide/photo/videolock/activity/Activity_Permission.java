/*
 * Asks for storage and camera access and then opens Start_Vault_Activity. On Android 11 (R) and
 * later, the check button first sends the user to the all-files-access settings screen (request
 * 2296) unless that access is already held, and only then requests the camera under code 120.
 * Below R, it requests read storage, write storage and camera together under code 120.
 * onRequestPermissionsResult moves on once everything needed is granted. It stays quiet while the
 * system would still show a rationale, and otherwise offers a dialog that leads to app settings.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import androidx.core.app.ActivityCompat;

import app.listeners.PermissionBackClickListener;
import app.listeners.PermissionCancelDialogClickListener;
import app.listeners.PermissionSettingsDialogListener;

import java.util.ArrayList;
import java.util.List;

public class Activity_Permission extends ActivityBaseThemed {
    public static final int DEFAULT_CODE = 0;
    /**
     * Camera alone, requested on the R-and-later path once all-files access is confirmed.
     */
    public final String[] permissions_camera = {"android.permission.CAMERA"};
    /**
     * Pre-R set, read by index 0 to 2 both when requesting and when checking the result.
     */
    private static final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};


    /**
     * Shows or hides the rr overlay from the opacity preference and wires the back and check
     * buttons.
     */
    public void init() {
        if (MyManagerPrefrence.getOpacity()) {
            (findViewById(R.id.rr)).setVisibility(View.VISIBLE);
        } else {
            (findViewById(R.id.rr)).setVisibility(View.GONE);
        }
        ArrayList arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        // addPermission returns false only on API 23 or later when the permission is missing and
        // no rationale would be shown.
        if (!addPermission(arrayList2, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            arrayList.add("Internet.");
        }

        if (!addPermission(arrayList2, "android.permission.CAMERA")) {
            arrayList.add("Internet Status.");
        }
        (findViewById(R.id.back2)).setOnClickListener(new PermissionBackClickListener(this));
        (findViewById(R.id.btn_check)).setOnClickListener(view -> {
            // From R on, broad storage access is a special setting rather than a runtime
            // permission, so the camera is requested only after checkPermission reports
            // storage-manager access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (checkPermission()) {
                    ActivityCompat.requestPermissions(this, new String[]{permissions_camera[0]}, 120);
                    return;
                }
                // Tries the per-app all-files screen first and falls back to the general list if
                // starting it throws. Both use 2296 so onActivityResult handles either.
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory("android.intent.category.DEFAULT");
                    // Builds a "package:<name>" URI so the settings screen opens on this app.
                    intent.setData(Uri.parse(String.format("package:%s", new Object[]{getApplicationContext().getPackageName()})));
                    startActivityForResult(intent, 2296);
                    return;
                } catch (Exception e) {
                    Intent intent2 = new Intent();
                    intent2.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent2, 2296);
                    return;
                }
            }
            // Pre-R: one request for all three permissions, answered in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Activity_Permission.permissions[0], Activity_Permission.permissions[1], Activity_Permission.permissions[2]}, 120);
        });
    }


    /**
     * Returns true when the permission is held or the device is below API 23. Otherwise it appends
     * the permission to the list and returns the rationale flag, e.g. a first-time missing camera
     * gives false.
     */
    private boolean addPermission(List<String> permission_list, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permission_list.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        } else {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (MyManagerPrefrence.getS2r()) {
            // The theme is chosen before setContentView so the layout inflates with it.
            setTheme(R.style.darktheme);
        } else
            setTheme(R.style.AppTheme);
        setContentView(R.layout.permission_activity);
        // Activity_Calculator.mCheck is cleared on entry and again just before leaving for the
        // vault.
        Activity_Calculator.mCheck = false;
        init();
    }

    @Override
    public void onRequestPermissionsResult(int our_code, String[] permissions2, int[] grantResult) {
        super.onRequestPermissionsResult(our_code, permissions2, grantResult);
        // Only the 120 request started by this screen is handled.
        if (our_code != 120) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Reaching code 120 on R or later implies storage access was already confirmed, so
            // only the camera is checked.
            if (hasPermission(permissions_camera[0])) {
                Activity_Calculator.mCheck = false;
                Intent intent = new Intent(this, Start_Vault_Activity.class);
                startActivity(intent);
                finish();
                return;
            } else if (shouldShowRequestPermissionRationale(permissions_camera[0])) {
                return;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (hasPermission(permissions[0]) && hasPermission(permissions[1]) && hasPermission(permissions[2])) {
                Activity_Calculator.mCheck = false;
                Intent intent2 = new Intent(this, Start_Vault_Activity.class);
                startActivity(intent2);
                finish();
                return;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || shouldShowRequestPermissionRationale(permissions[0]) || shouldShowRequestPermissionRationale(permissions[1]) || shouldShowRequestPermissionRationale(permissions[2])) {
                return;
            }
        }
        // Reached only when a needed permission is denied and the system will no longer prompt.
        showSettingDialog(this);
    }

    /**
     * API levels above 22 have runtime permissions. Below that, permissions are granted at
     * install, so true is returned.
     */
    private boolean hasPermission(String str) {
        if (!isAboveLollipop() || ActivityCompat.checkSelfPermission(this, str) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Opens this app's details page by fixed package name. onActivityResult ignores its code 101.
     */
    public void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "com.daltenia.hide.photo.videolock", null));
        activity.startActivityForResult(intent, 101);
    }

    /**
     * The positive button hands both this screen and the given activity to
     * PermissionSettingsDialogListener. Cancel uses a shared listener instance.
     */
    public void showSettingDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GO SETTINGS", new PermissionSettingsDialogListener(this, activity));
        builder.setNegativeButton("Cancel", PermissionCancelDialogClickListener.instance);
        builder.show();
    }

    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * On R or later, only all-files access counts. Before R, both storage permissions must equal
     * 0, which is PERMISSION_GRANTED.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        int result = ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int result1 = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (result == 0 && result1 == 0) {
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The storage-manager state is checked directly instead of resultCode. If granted, the
        // flow continues to the camera request, otherwise a toast is shown and the user can tap
        // again.
        if (requestCode == 2296 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                ActivityCompat.requestPermissions(this, new String[]{permissions_camera[0]}, 120);
            } else {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Leaves without requesting anything or opening the vault.
        finish();
    }


}
