/*
 * Robolectric tests of the settings screen and its two tabs, a vault fragment and an app-lock
 * fragment, found by class among the activity's fragments. The vault tab shows the stored security
 * question and answer and opens the reset screen. The app-lock switches write flags to small named
 * preference files. The disguise picker enables one launcher alias and disables the rest, checked
 * through PackageManager component states and a launcher intent query. tearDown restores the
 * process-wide night mode and the static Activity_Calculator.mCheck, which would otherwise carry
 * into later tests.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.fragments.Fragment_ApplockSetting;
import com.daltenia.hide.photo.videolock.fragments.Fragment_VaultSetting;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.suke.widget.SwitchButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_Vault_lock_SettingTest {

    /**
     * Package name with a trailing dot. Alias class names are made by appending to it, and the
     * bare package name by dropping the last character.
     */
    static final String PKG = "com.daltenia.hide.photo.videolock.";

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Activity_Calculator.mCheck = false;
    }

    /**
     * Builds the settings activity through create, start and resume with an explicit intent, so
     * both tabs' fragments are attached.
     */
    static Activity_Vault_lock_Setting open() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(Activity_Vault_lock_Setting.class,
                new Intent(app, Activity_Vault_lock_Setting.class)).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(Activity_Vault_lock_Setting activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Named private preference file. The app-lock switches each write to their own file, such as
     * "fp" or "appalert".
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void vaultTabShowsQuestionAndResetOpensResetScreen() {
        // The vault tab reads the question and answer from default preferences, so they are
        // written before the activity opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("seq_question", "First pet?").putString("seq_answer", "rex").commit();
        Activity_Vault_lock_Setting activity = open();
        View tab = tab(activity, Fragment_VaultSetting.class).getView();
        assertEquals("First pet?", ((android.widget.TextView) tab.findViewById(R.id.txtQuestion)).getText().toString());
        assertEquals("rex", ((android.widget.TextView) tab.findViewById(R.id.txtAnser)).getText().toString());

        assertTrue(tab.findViewById(R.id.reset_btn).performClick());
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Reset.class.getName(), reset.getComponent().getClassName());
        // The reset screen is started with the "reset" extra set to "abc".
        assertEquals("abc", reset.getStringExtra("reset"));
    }

    @Test
    public void appLockSwitchesStoreTheirSettings() {
        // Declares the fingerprint feature and hardware before the activity opens, so the
        // fingerprint switch starts enabled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        Activity_Vault_lock_Setting activity = open();
        Fragment_ApplockSetting tab = tab(activity, Fragment_ApplockSetting.class);
        View view = tab.getView();

        assertTrue(view.findViewById(R.id.hidepatterntrial).performClick());
        // Each read defaults to true, so reading false proves the tap wrote the flag.
        assertFalse(prefs(Fragment_ApplockSetting.mps).getBoolean(Fragment_ApplockSetting.patternState, true));
        assertTrue(view.findViewById(R.id.newappalert).performClick());
        assertFalse(prefs("appalert").getBoolean("state", true));
        assertTrue(view.findViewById(R.id.patternVibrate).performClick());
        assertFalse(prefs("patternVib").getBoolean("state", true));
        assertTrue(view.findViewById(R.id.fingerunlock).performClick());
        assertFalse(prefs("fp").getBoolean("state", true));
        // The switches move (and report) at the end of their animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the switch animation finishes, the fingerprint switch is unchecked and "fp" still
        // holds false.
        assertFalse(tab.switchButton.isChecked());
        assertFalse(prefs("fp").getBoolean("state", true));

        ((SwitchButton) view.findViewById(R.id.equalswitch)).toggle(false);
        // Turning the equal switch on stores "equal" as true in MyManagerPrefrence's shared
        // preferences.
        assertTrue(MyManagerPrefrence.prefs.getBoolean("equal", false));
        ((SwitchButton) view.findViewById(R.id.opacity)).toggle(false);
        assertTrue(MyManagerPrefrence.getOpacity());
        // With opacity on, the rr overlay shows on this screen, and the next check shows that a
        // newly built Wallpaper_screen shows it too.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rr).getVisibility());
        // Other vault screens follow: they open dimmed.
        Wallpaper_screen next = Robolectric.buildActivity(Wallpaper_screen.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.rr).getVisibility());
        // Last: night mode recreates every open activity once the looper runs.
        ((SwitchButton) view.findViewById(R.id.switchtheme)).toggle(false);
        assertTrue(MyManagerPrefrence.getS2r());
        // Night mode is left for last because the mode change can recreate the open activities,
        // and the checks above need them as they are.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** Without fingerprint hardware the switch is off and disabled, and a tap stores nothing. */
    @Test
    public void fingerprintNeedsHardware() {
        // Without the fingerprint feature the switch starts off and disabled. Tapping its row
        // stores no "state" key and shows a toast.
        Fragment_ApplockSetting tab = tab(open(), Fragment_ApplockSetting.class);
        assertFalse(tab.switchButton.isChecked());
        assertFalse(tab.switchButton.isEnabled());
        assertTrue(tab.getView().findViewById(R.id.fingerunlock).performClick());
        assertFalse(prefs("fp").contains("state"));
        assertEquals("No hardware founded", ShadowToast.getTextOfLatestToast());
    }

    static int state(String alias) {
        // Reads the enabled setting of the alias named PKG plus alias, in the app's own package.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getComponentEnabledSetting(new ComponentName(PKG.substring(0, PKG.length() - 1), PKG + alias));
    }

    /** The launcher's entries for the app: each enabled alias with the launcher filter. */
    static List<String> launchers() {
        // Launcher intent limited to the app's package, so the result lists only this app's
        // aliases that are currently enabled.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG.substring(0, PKG.length() - 1));
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    static void pick(Fragment_ApplockSetting tab, int icon) {
        // Opens the icon picker dialog, taps one icon, and requires the dialog to close after the
        // pick.
        assertTrue(tab.getView().findViewById(R.id.iconchange).performClick());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.findViewById(icon).performClick());
        assertFalse(picker.isShowing());
    }

    @Test
    public void disguiseEnablesOneAliasAndDisablesTheOthers() {
        Fragment_ApplockSetting tab = tab(open(), Fragment_ApplockSetting.class);
        // Before any pick, MainActivityMain is the only launcher entry.
        assertEquals(Collections.singletonList(PKG + "MainActivityMain"), launchers());
        // im2 selects MainActivityCamera, which becomes the only launcher entry.
        pick(tab, R.id.im2);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivityCamera"));
        assertEquals(Collections.singletonList(PKG + "MainActivityCamera"), launchers());
        // im4 selects MainActivitycal, and the Camera alias from the previous pick is disabled.
        pick(tab, R.id.im4);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivitycal"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivityCamera"));
        // A second pick must not disable it again with names left from the first.
        pick(tab, R.id.im3);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivityMessage"));
        // After the im3 pick, each of the six other aliases is disabled. The alias name is the
        // assertion message, so a failure names the alias.
        for (String other : new String[]{"MainActivitycal", "MainActivityCamera", "MainActivitySettings", "MainActivityclock", "MainActivityfile", "MainActivityMain"}) {
            assertEquals(other, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(other));
        }
        // Later picks keep switching a single alias: im5 enables MainActivityclock and disables
        // Message, and im6 enables MainActivityfile and disables clock.
        pick(tab, R.id.im5);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivityclock"));
        assertEquals(Collections.singletonList(PKG + "MainActivityclock"), launchers());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivityMessage"));
        pick(tab, R.id.im6);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("MainActivityfile"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("MainActivityclock"));
    }
}
