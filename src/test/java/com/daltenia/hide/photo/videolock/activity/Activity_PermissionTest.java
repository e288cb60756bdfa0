/*
 * Tests the way from the calculator to the vault home. Typing the saved PIN and '=' starts
 * Activity_Permission. Its check button first asks for all-files access through the settings
 * screen, then for the camera, and only after both does it start Start_Vault_Activity and finish.
 * setUp sets up a finished first run with that PIN, an emulated external storage root, and
 * all-files access denied through AppOps. tearDown deletes the .Calculator folder. typePin and
 * allFilesAccess are static, so the pictures tests reuse them to unlock.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;

import app.constants.FileUtils;

/** Unlock: the PIN then '=' (or the PIN alone with "equal" on) opens the vault home through the permission gate. */
@RunWith(RobolectricTestRunner.class)
public class Activity_PermissionTest {
    /**
     * The app's folder on the emulated storage that setUp configures; it is removed after each
     * test.
     */
    static final File CALC = new File("/storage/emulated/0/.Calculator");

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        ShadowEnvironment.addExternalDir("emulated");
        Application app = RuntimeEnvironment.getApplication();
        // Maps this process's uid to the app's package, so AppOps checks for the uid, such as
        // Environment.isExternalStorageManager, find the mode that allFilesAccess sets for the
        // package.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        // Each test starts without all-files access, so the gate has to send the user to the
        // settings screen.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        // isFirstTime false skips setting a password, and mpass is the PIN that typePin enters.
        Activity_SetPasswordTest.prefs().edit().putBoolean("isFirstTime", false).putString("mpass", "24680").commit();
    }

    @After
    public void tearDown() {
        FileUtils.removeFile(CALC);
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this uid and package. MODE_ALLOWED is what makes
     * Environment.isExternalStorageManager report true.
     */
    static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    static void typePin(Activity_Calculator calc) {
        // Enters the PIN from setUp, 24680, one digit at a time and without '='.
        Activity_CalculatorTest.press(calc, R.id.char_2, R.id.char_4, R.id.char_6, R.id.char_8, R.id.char_0);
    }

    @Test
    public void pinThenEqualOpensVaultHomeThroughTheGate() {
        Activity_Calculator calc = Activity_CalculatorTest.launch();
        // 12 + 3 shows 15: an ordinary sum still computes and starts no activity.
        Activity_CalculatorTest.press(calc, R.id.char_1, R.id.char_2, R.id.plus, R.id.char_3, R.id.equal);
        assertEquals("15", Activity_CalculatorTest.shown(calc));
        assertNull(shadowOf(calc).getNextStartedActivity());

        Activity_CalculatorTest.press(calc, R.id.reset);
        typePin(calc);
        // After a reset, and with "equal" off, the PIN digits alone start nothing; only the '='
        // that follows does.
        assertNull(shadowOf(calc).getNextStartedActivity());
        Activity_CalculatorTest.press(calc, R.id.equal);
        // The gate is built from the exact intent the calculator started, so it gets the same
        // extras.
        Activity_Permission gate = Robolectric.buildActivity(Activity_Permission.class,
                shadowOf(calc).getNextStartedActivity()).setup().get();

        // API 30+: all-files access first (the settings screen, code 2296), then the camera.
        assertTrue(gate.findViewById(R.id.btn_check).performClick());
        ShadowActivity.IntentForResult allFiles = shadowOf(gate).getNextStartedActivityForResult();
        assertEquals(2296, allFiles.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, allFiles.intent.getAction());
        // Access is switched on before the result is delivered, as if the user had done it in
        // settings, so the gate sees storage as managed when the result arrives.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        assertTrue(Environment.isExternalStorageManager());
        shadowOf(gate).receiveResult(allFiles.intent, Activity.RESULT_OK, null);
        // Only once storage is managed does the gate go on to request the camera, with request
        // code 120.
        assertEquals(120, shadowOf(gate).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission callback is called by hand with a granted result, matching the grant just
        // made in the shadow.
        gate.onRequestPermissionsResult(120, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Start_Vault_Activity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        // With both permissions granted, the gate has opened the vault home and is finishing.
        assertTrue(gate.isFinishing());
    }

    @Test
    public void withEqualOnThePinAloneOpensTheGate() {
        // With "equal" set, the PIN alone, with no '=', opens the gate.
        MyManagerPrefrence.prefs.edit().putBoolean("equal", true).commit();
        Activity_Calculator calc = Activity_CalculatorTest.launch();
        typePin(calc);
        assertEquals(Activity_Permission.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraDeniedForGoodOffersTheAppSettings() {
        // Built without the calculator's intent, since the denied-camera path needs no extras.
        Activity_Permission gate = Robolectric.buildActivity(Activity_Permission.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With the camera denied both in the shadow and in the callback, the gate shows an
        // AlertDialog whose positive button leads to the app's details settings.
        gate.onRequestPermissionsResult(120, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handling is posted to the main looper, so the looper is run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(gate).getNextStartedActivity().getAction());
    }
}
