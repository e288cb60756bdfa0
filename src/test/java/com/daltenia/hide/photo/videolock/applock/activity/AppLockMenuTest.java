/*
 * Robolectric tests of screens reached from the app-lock menus: Activity_Security's reset buttons
 * and its lock-type dialog, which writes "lockType" in the "screenLock" preferences, the intruder
 * photo gallery Activity_TakenPhoto with its viewer Activity_ViewImage, both backed by files in
 * the CalculatorCapture folder, and the home menu's about, share and rate entries. tearDown
 * removes the capture folder after each test so files from one run do not change the counts of the
 * next.
 */
package com.daltenia.hide.photo.videolock.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_SetInitialPattern;
import com.daltenia.hide.photo.videolock.applock.pinlock.Activity_Set_Pinlock;
import com.daltenia.hide.photo.videolock.applock.pinlock.PinLockTest;

import app.constants.FileUtils;
import app.constants.RateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLockMenuTest {

    /**
     * The folder the gallery lists; tearDown removes it.
     */
    private final File capture = new File("/storage/emulated/0/CalculatorCapture");

    @After
    public void tearDown() {
        FileUtils.removeFile(capture);
    }

    private static String lockType(Activity_Security security) {
        // Returns an empty string while no lock type has been stored.
        return security.getSharedPreferences("screenLock", Context.MODE_PRIVATE).getString("lockType", "");
    }

    /** Opens the lock-type dialog, picks the radio (or leaves it) and presses OK. */
    private static void chooseLockType(Activity_Security security, int radio) {
        assertTrue(security.findViewById(R.id.lockscreenType).performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passing 0 presses OK with whatever the dialog already shows selected.
        if (radio != 0) {
            dialog.findViewById(radio).performClick();
        }
        assertTrue(dialog.findViewById(R.id.ok).performClick());
    }

    @Test
    public void securityResetsPatternSetsPinAndChoosesLockType() {
        Activity_Security security = Robolectric.buildActivity(Activity_Security.class).setup().get();
        assertTrue(security.findViewById(R.id.resetpattern).performClick());
        assertEquals(Activity_SetInitialPattern.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        assertTrue(security.findViewById(R.id.resetpin).performClick());
        assertEquals(Activity_Set_Pinlock.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());

        // PIN chosen before any PIN exists: PIN setup opens and the lock type stays as it was.
        chooseLockType(security, R.id.pin);
        assertEquals(Activity_Set_Pinlock.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", lockType(security));

        // With a stored PIN, choosing PIN now takes effect and writes "pin".
        PinLockTest.storePin("2580");
        chooseLockType(security, R.id.pin);
        assertEquals("pin", lockType(security));
        // The dialog now shows PIN; OK without a change keeps it.
        chooseLockType(security, 0);
        assertEquals("pin", lockType(security));
        chooseLockType(security, R.id.pattern);
        assertEquals("pattern", lockType(security));
    }

    @Test
    public void intruderPhotosAreListedOpenedAndDeleted() throws Exception {
        // Points external storage at the path the capture folder lives under.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        capture.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            // Two empty files are enough for the gallery to list two entries.
            new FileOutputStream(new File(capture, name)).close();
        }
        Activity_TakenPhoto gallery = Robolectric.buildActivity(Activity_TakenPhoto.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.myworkgrid);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // Tapping position 1 opens the viewer with "pos" set to 1 and the file paths in
        // "arraylist"; shown is the path at that index.
        assertTrue(grid.findViewHolderForAdapterPosition(1).itemView.performClick());
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Activity_ViewImage.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("pos", -1));
        String shown = open.getStringArrayListExtra("arraylist").get(1);

        Activity_ViewImage viewer = Robolectric.buildActivity(Activity_ViewImage.class, open).setup().get();
        // The viewer opens on the page given by "pos".
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertTrue(viewer.findViewById(R.id.deleteImageview).performClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(shown).exists());
        assertEquals(1, capture.listFiles().length);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void homeMenuOpensAboutSharesAndRates() {
        Activity_Home home = AppLockHomeTest.openHome();
        // The menu is opened again before each entry is picked.
        assertTrue(home.findViewById(R.id.menu).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.about_act).performClick());
        assertEquals(Activity_About.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertTrue(home.findViewById(R.id.menu).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.shareapp).performClick());
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Sharing goes through a chooser; the wrapped Intent's text ends with this app's package
        // name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getPackageName()));

        assertTrue(home.findViewById(R.id.menu).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rate_act).performClick());
        // Rate shows a RateDialog; the one-second idle runs work posted meanwhile before the test
        // ends.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
