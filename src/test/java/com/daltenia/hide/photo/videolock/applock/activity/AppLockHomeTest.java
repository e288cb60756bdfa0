/*
 * Robolectric tests of the app-lock home screen Activity_Home: listing installed launchable apps,
 * locking and unlocking them from its two fragments, asking for accessibility when the lock
 * service is off, and closing while the app list is still loading. installApp and accessibilityOn
 * prepare the shadow package manager and secure settings, and openHome is shared with
 * AppLockMenuTest. setUp makes AsyncTasks run inline so the list is filled before any assertion,
 * and tearDown clears the static LiveData values of both adapters so one test's state does not
 * leak into the next.
 */
package com.daltenia.hide.photo.videolock.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.applock.Database.AppLockedTable;
import com.daltenia.hide.photo.videolock.applock.adapter.AppListAdapter;
import com.daltenia.hide.photo.videolock.applock.adapter.LockedAppsAdapter;
import com.daltenia.hide.photo.videolock.applock.fragment.AppListFragment;
import com.daltenia.hide.photo.videolock.applock.fragment.LockedAppsFragment;
import com.daltenia.hide.photo.videolock.applock.service.ServiceMonitor;

import app.constants.FileUtils;
import app.constants.PermissionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLockHomeTest {

    /** Installs a launchable app (its label is its package name). */
    public static void installApp(String pkg) {
        // An app shows up in a launcher query only with an installed package, an activity, and a
        // MAIN intent filter with the LAUNCHER category; the icon gives the list something to
        // draw.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    public static void accessibilityOn() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // These two secure settings mark ServiceMonitor of this app's package as an enabled
        // accessibility service, in "package/class" form.
        Settings.Secure.putInt(resolver, "accessibility_enabled", 1);
        Settings.Secure.putString(resolver, "enabled_accessibility_services",
                RuntimeEnvironment.getApplication().getPackageName() + "/" + ServiceMonitor.class.getCanonicalName());
    }

    @Before
    public void setUp() throws Exception {
        // Runs each AsyncTask's work on the calling thread instead of a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The static flag is cleared before each test so state from an earlier test does not carry
        // over.
        FileUtils.isLoading = false;
        installApp("com.zeta.notes");
        installApp("com.alpha.mail");
        installApp("com.mid.chat");
    }

    @After
    public void tearDown() {
        AppListAdapter.liveData.setValue(false);
        LockedAppsAdapter.LockLiveData.setValue(false);
    }

    public static Activity_Home openHome() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // Advances 1.5 s of virtual time on the main Looper so delayed posts from setup have run
        // before fragments are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return home;
    }

    /**
     * Returns the first attached fragment of the given type and fails the test when there is none.
     */
    private static <T extends Fragment> T fragment(Activity_Home home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void tick(RecyclerView list, int position) {
        // Measuring and laying out creates the view holders; the 480x1600 bounds must fit every
        // position passed in, after which the lock box is clicked and the Looper idled.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue(holder.itemView.findViewById(com.daltenia.hide.photo.videolock.R.id.lockappimg).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appsAreListedSortedAndLockedFromTheList() {
        accessibilityOn();
        Activity_Home home = openHome();
        AppListFragment all = fragment(home, AppListFragment.class);
        AppListAdapter adapter = (AppListAdapter) all.mRecyclerView.getAdapter();
        // The app itself is left out; the rest are sorted by name.
        assertEquals(3, adapter.getItemCount());
        assertEquals("com.alpha.mail", adapter.myModel.get(0).getPkgName());
        assertEquals("com.mid.chat", adapter.myModel.get(1).getPkgName());
        assertEquals("com.zeta.notes", adapter.myModel.get(2).getPkgName());

        // After sorting, position 1 is com.mid.chat; isLocked returns 1 for a locked package and 0
        // otherwise.
        tick(all.mRecyclerView, 1);
        AppLockedTable table = new AppLockedTable(home).open();
        assertEquals(1, table.isLocked("com.mid.chat"));
        assertEquals(0, table.isLocked("com.alpha.mail"));

        // The Locked tab shows it; its box there unlocks it again.
        LockedAppsFragment locked = fragment(home, LockedAppsFragment.class);
        assertEquals(1, locked.recyclerView.getAdapter().getItemCount());
        // Ticking its box in the Locked tab removes the row from the table and from that tab's
        // list.
        tick(locked.recyclerView, 0);
        assertEquals(0, table.isLocked("com.mid.chat"));
        assertEquals(0, locked.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void withoutAccessibilityTickingAsksForIt() {
        Activity_Home home = openHome();
        AppListFragment all = fragment(home, AppListFragment.class);
        // Without accessibilityOn, ticking com.alpha.mail shows PermissionDialog and changes
        // nothing: no locked row, the model's lock flag stays false and isAccessibilityClick stays
        // false.
        tick(all.mRecyclerView, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        assertEquals(0, new AppLockedTable(home).open().isLocked("com.alpha.mail"));
        assertFalse(((AppListAdapter) all.mRecyclerView.getAdapter()).myModel.get(0).isSetIsLock());
        assertFalse(Activity_Home.isAccessibilityClick);
    }

    @Test
    public void leavingWhileTheAppListLoadsClosesQuietly() {
        List<Runnable> loads = new ArrayList<>();
        // Queues each AsyncTask instead of running it, so the app list is still loading when the
        // activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<Activity_Home> home = Robolectric.buildActivity(Activity_Home.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        home.pause().stop().destroy();
        assertFalse(loads.isEmpty());
        // Runs the queued loads after destroy; the test passes if they and the work they post
        // finish without throwing.
        for (Runnable load : loads) {
            load.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
