/*
 * Robolectric tests of the permission walkthrough and of the device admin declaration. The first
 * test opens Activity_Home and shows PermissionDialog. It steps through the pages with the forward
 * button, confirms the alert that follows, and checks which activities start and that the hint
 * screen finishes by itself. The second test reads the manifest's receiver entry for MyAdmin.
 */
package app.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.daltenia.hide.photo.videolock.Animation_Permission_Activity;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.utils.MyAdmin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void fourStepsLeadToTheAccessibilitySettings() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        PermissionDialog dialog = new PermissionDialog(home);
        dialog.show();
        // Three forward clicks move through the pages while the dialog stays open; the fourth
        // click, on the last page, closes it.
        for (int step = 1; step <= 3; step++) {
            assertTrue(dialog.findViewById(R.id.fb_forward).performClick());
            assertTrue(dialog.isShowing());
        }
        assertTrue(dialog.findViewById(R.id.iv_permission4).isShown());
        assertTrue(dialog.findViewById(R.id.fb_forward).performClick());
        assertFalse(dialog.isShowing());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work, so the starts posted by the positive button have
        // happened before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The system settings open first, with the in-app hint on top (the latest start comes first here).
        Intent animation = shadowOf(home).getNextStartedActivity();
        assertEquals(Animation_Permission_Activity.class.getName(), animation.getComponent().getClassName());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // The animation screen closes itself after five seconds.
        Animation_Permission_Activity shown = Robolectric.buildActivity(Animation_Permission_Activity.class, animation).setup().get();
        // Moves the main looper's clock on by five seconds, which runs the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void deviceAdminReceiverIsDeclaredWithItsPolicies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_META_DATA is needed here; without it, metaData is not filled in and the device_admin
        // lookup cannot work.
        ActivityInfo admin = app.getPackageManager().getReceiverInfo(new ComponentName(app, MyAdmin.class), PackageManager.GET_META_DATA);
        assertEquals("android.permission.BIND_DEVICE_ADMIN", admin.permission);
        assertEquals(R.xml.my_admin, admin.metaData.getInt("android.app.device_admin"));
    }
}
