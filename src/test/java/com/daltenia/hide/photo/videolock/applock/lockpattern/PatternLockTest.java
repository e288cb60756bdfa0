/*
 * Tests setting up and checking the app's own lock pattern, and holds the draw and storePattern
 * helpers that the other lock tests share. A pattern is entered on Activity_SetInitialPattern,
 * which keeps it as "mypattern" in "patternlock". It is then confirmed on
 * Activity_SetConfirmPattern, which copies it to "mypatternprefs" in "patternlockprefs" and opens
 * Activity_Home. The lock screen compares a drawn pattern with that stored string of dot indexes,
 * opening Activity_Home on a match and showing WRONG mode for a while on a miss. The vault test
 * checks that the "lockType" preference in "screenLock" chooses between the pattern and PIN
 * screens.
 */
package com.daltenia.hide.photo.videolock.applock.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.applock.pinlock.Activity_MyAppPinLock;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;
import com.daltenia.hide.photo.videolock.applock.utils_patternlock.PatternLock_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import app.constants.FileUtils;

import java.io.File;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    /** Draws the pattern through the dots with the given indexes (row * 3 + column) on a 300 × 300 view. */
    public static void draw(Activity activity, int... dots) {
        // Laying the view out at 300 × 300 gives each dot a 100-pixel cell, so touches can be
        // aimed at cell centres without a real layout pass.
        PatternLock_View view = activity.findViewById(R.id.patter_lock);
        view.layout(0, 0, 300, 300);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Index to centre, for example dot 5: x = (5 % 3) * 100 + 50 = 250 and y = (5 / 3) *
            // 100 + 50 = 150, the middle of the right column in the middle row.
            float x = (dots[i] % 3) * 100 + 50;
            float y = (dots[i] / 3) * 100 + 50;
            // The first dot starts the gesture with ACTION_DOWN and each later dot is a MOVE, all
            // at one timestamp; no points between dots are sent, so any dot passed over must be
            // filled in by the view itself.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger ends the gesture, and that is when the screens under test act on the
        // pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Writes a confirmed pattern straight into the preferences the lock screens read, skipping the
     * set-up screens; commit() makes it visible before the screen is built.
     */
    public static void storePattern(String pattern) {
        RuntimeEnvironment.getApplication().getSharedPreferences("patternlockprefs", Context.MODE_PRIVATE)
                .edit().putString("mypatternprefs", pattern).commit();
    }

    @Test
    public void firstPatternIsConfirmedAndStored() {
        Activity_SetInitialPattern first = Robolectric.buildActivity(Activity_SetInitialPattern.class).setup().get();
        draw(first, 0, 1, 2, 5);
        // The drawn dots are stored as a string of their indexes, so 0, 1, 2, 5 becomes "0125".
        assertEquals("0125", first.getSharedPreferences("patternlock", Context.MODE_PRIVATE).getString("mypattern", ""));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Activity_SetConfirmPattern.class.getName(), next.getComponent().getClassName());

        Activity_SetConfirmPattern confirm = Robolectric.buildActivity(Activity_SetConfirmPattern.class, next).setup().get();
        draw(confirm, 0, 1, 2, 5);
        assertEquals("0125", confirm.getSharedPreferences("patternlockprefs", Context.MODE_PRIVATE).getString("mypatternprefs", ""));
        assertEquals(Activity_Home.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortPatternAndUnconfirmedPatternAreNotStored() {
        Activity_SetInitialPattern first = Robolectric.buildActivity(Activity_SetInitialPattern.class).setup().get();
        // Three dots are expected to be too short, so nothing is stored and no next screen starts.
        draw(first, 0, 4, 8);
        assertEquals("", first.getSharedPreferences("patternlock", Context.MODE_PRIVATE).getString("mypattern", ""));
        assertNull(shadowOf(first).getNextStartedActivity());

        // Seeds the first step directly so the confirm screen can be tried with a mismatch: 0124
        // drawn against 0125 stored.
        first.getSharedPreferences("patternlock", Context.MODE_PRIVATE).edit().putString("mypattern", "0125").commit();
        Activity_SetConfirmPattern confirm = Robolectric.buildActivity(Activity_SetConfirmPattern.class).setup().get();
        draw(confirm, 0, 1, 2, 4);
        assertEquals("", confirm.getSharedPreferences("patternlockprefs", Context.MODE_PRIVATE).getString("mypatternprefs", ""));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void rightPatternOpensAppLockHome() {
        storePattern("0125");
        Activity_MyAppPatternLock lock = Robolectric.buildActivity(Activity_MyAppPatternLock.class).setup().get();
        draw(lock, 0, 1, 2, 5);
        assertEquals(Activity_Home.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void wrongPatternShowsWrongThenClears() throws InterruptedException {
        storePattern("0125");
        Activity_MyAppPatternLock lock = Robolectric.buildActivity(Activity_MyAppPatternLock.class).setup().get();
        draw(lock, 3, 4, 5, 8);
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertEquals(PatternLock_View.WRONG, lock.patternLock_view.getViewMode());
        // The WRONG mode is reset later rather than inside the touch handling, so the test waits
        // and then runs pending main-looper work before checking.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PatternLock_View.CORRECT, lock.patternLock_view.getViewMode());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void vaultTileOpensTheChosenLockScreen() {
        // The vault screen works under external storage, and the finally block removes the
        // ".Calculator" folder left there.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("recordPrefs", false).commit();
        storePattern("0125");
        try {
            Start_Vault_Activity vault = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
            assertTrue(vault.findViewById(R.id.applock).performClick());
            assertEquals(Activity_MyAppPatternLock.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
            // With no "lockType" set the pattern screen is expected; setting it to "pin" makes the
            // same tile open the PIN screen.
            vault.getSharedPreferences("screenLock", Context.MODE_PRIVATE).edit().putString("lockType", "pin").commit();
            assertTrue(vault.findViewById(R.id.applock).performClick());
            assertEquals(Activity_MyAppPinLock.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
        } finally {
            FileUtils.removeFile(new File("/storage/emulated/0/.Calculator"));
        }
    }

    @Test
    public void skippedMiddleDotJoinsThePattern() {
        // Dragging from a corner straight to the opposite corner of a row passes over the middle dot.
        storePattern("0123");
        Activity_MyAppPatternLock lock = Robolectric.buildActivity(Activity_MyAppPatternLock.class).setup().get();
        // Only 0, 2 and 3 are touched, so the stored "0123" matches only if dot 1, which lies
        // between 0 and 2, is added by the view.
        draw(lock, 0, 2, 3);
        assertEquals(Activity_Home.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }
}
