/*
 * Exercises the pattern and PIN screens put in front of a locked app, each opened with the locked
 * package in the "appIcon" extra. setUp stores pattern 0125 and PIN 2580, points external storage
 * at /storage/emulated/0 and installs the locked package. A correct entry is expected to set the
 * static FileUtils.skipLockCheck flag and finish the screen, while a wrong one flashes the
 * background red. The third wrong try writes one photo when a front camera is registered, and back
 * starts the home screen without setting the flag.
 */
package com.daltenia.hide.photo.videolock.applock.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.AppLockHomeTest;
import com.daltenia.hide.photo.videolock.applock.pinlock.Activity_SystemAppsPinLock;
import com.daltenia.hide.photo.videolock.applock.pinlock.PinLockTest;

import app.constants.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Paths;

/** The lock screens that the service puts in front of a locked app. */
@RunWith(RobolectricTestRunner.class)
public class LockOtherAppsTest {

    /**
     * Folder the third wrong try is expected to write into; it is deleted after each test so a
     * photo left by one test cannot satisfy another.
     */
    private final File capture = new File("/storage/emulated/0/CalculatorCapture");

    @Before
    public void setUp() {
        // The flag is static and outlives a test, so it is cleared before and after each one to
        // keep an earlier unlock from leaking in.
        FileUtils.skipLockCheck = false;
        PatternLockTest.storePattern("0125");
        PinLockTest.storePin("2580");
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        AppLockHomeTest.installApp("com.locked.app");
    }

    @After
    public void tearDown() {
        FileUtils.removeFile(capture);
        ShadowCamera.clearCameraInfo();
        FileUtils.skipLockCheck = false;
    }

    /**
     * Both lock screens get the locked package under "appIcon"; setup() carries the activity
     * through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent().putExtra("appIcon", "com.locked.app");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Throws ClassCastException unless the background is a plain colour, so it is only called on
     * views with a ColorDrawable background.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Moves the running flash animation to its middle and then to its end, and tells whether the
     * background was red in the middle. (The animation's frames are not driven here.)
     */
    private static boolean flashesRed(View view) throws Exception {
        // Animation frames are not driven in these tests, so the frame callbacks are read by
        // reflection from AnimationHandler's private list. Each ValueAnimator found is jumped to
        // its midpoint and then ended, which runs its update and end listeners at once.
        Class<?> handler = Class.forName("android.animation.AnimationHandler");
        Field callbacks = handler.getDeclaredField("mAnimationCallbacks");
        callbacks.setAccessible(true);
        boolean red = false;
        // Walks a snapshot of the list, so every animator present at the call is visited once even
        // if ending one alters the handler's list.
        for (Object callback : new ArrayList<>((List<?>) callbacks.get(handler.getMethod("getInstance").invoke(null)))) {
            if (callback instanceof ValueAnimator) {
                ((ValueAnimator) callback).setCurrentFraction(0.5f);
                // The result is OR-ed across animators, so a single animator that shows red at its
                // midpoint makes the method return true.
                red |= background(view) == Color.RED;
                ((ValueAnimator) callback).end();
            }
        }
        return red;
    }

    @Test
    public void rightPatternLetsTheAppThrough() {
        Activity_PatternLockToSystemApps lock = open(Activity_PatternLockToSystemApps.class);
        PatternLockTest.draw(lock, 0, 1, 2, 5);
        // A correct pattern sets the static flag, which the service reads to let the app through,
        // and the screen closes.
        assertTrue(FileUtils.skipLockCheck);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void wrongPatternFlashesRedOnTheChosenColour() throws Exception {
        Activity_PatternLockToSystemApps lock = open(Activity_PatternLockToSystemApps.class);
        // With no colour picked yet the screen is expected to start on this colour, and to return
        // to it once the red flash has ended.
        assertEquals(0xFF333333, background(lock.mLL));
        PatternLockTest.draw(lock, 3, 4, 5);
        assertTrue(flashesRed(lock.mLL));
        assertFalse(FileUtils.skipLockCheck);
        assertFalse(lock.isFinishing());
        assertEquals(0xFF333333, background(lock.mLL));
    }

    @Test
    public void colourButtonPicksTheBackground() {
        Activity_PatternLockToSystemApps lock = open(Activity_PatternLockToSystemApps.class);
        // The theme button opens a picker; child 4 of its content view is taken as a swatch, and
        // that swatch's own background colour is what should be saved.
        assertTrue(lock.findViewById(R.id.service_theme).performClick());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View swatch = ((ViewGroup) shadowOf(picker).getView()).getChildAt(4);
        swatch.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = background(swatch);
        // The choice is saved as an int under "Color" in "Shared Pref color" and applied to the
        // open screen straight away.
        assertEquals(chosen, lock.getSharedPreferences("Shared Pref color", Context.MODE_PRIVATE).getInt("Color", 0));
        assertEquals(chosen, background(lock.mLL));
        // A new lock screen starts on the chosen colour.
        assertEquals(chosen, background(open(Activity_PatternLockToSystemApps.class).mLL));
    }

    @Test
    public void thirdWrongTryTakesAnIntruderPhoto() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera with id 1 so the capture has a camera to open; the next
        // test leaves it out and expects no photo.
        ShadowCamera.addCameraInfo(1, front);
        Activity_PatternLockToSystemApps lock = open(Activity_PatternLockToSystemApps.class);
        PatternLockTest.draw(lock, 3, 4, 5);
        PatternLockTest.draw(lock, 3, 4, 5);
        // After two wrong tries the folder must not exist yet; the third creates it holding
        // exactly one file.
        assertFalse(capture.exists());
        PatternLockTest.draw(lock, 3, 4, 5);
        assertEquals(1, capture.listFiles().length);
    }

    @Test
    public void thirdWrongTryWithoutFrontCameraTakesNoPhoto() {
        Activity_PatternLockToSystemApps lock = open(Activity_PatternLockToSystemApps.class);
        // Three wrong tries with no camera registered must neither write a photo nor close the
        // screen.
        for (int i = 0; i < 3; i++) {
            PatternLockTest.draw(lock, 3, 4, 5);
        }
        assertFalse(capture.exists());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void backGoesHome() {
        Activity_PatternLockToSystemApps lock = open(Activity_PatternLockToSystemApps.class);
        lock.onBackPressed();
        Intent home = shadowOf(lock).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Going home is not an unlock, so the static flag stays false.
        assertFalse(FileUtils.skipLockCheck);
    }

    @Test
    public void pinScreenLetsRightPinThroughAndFlashesOnWrongOne() throws Exception {
        Activity_SystemAppsPinLock lock = open(Activity_SystemAppsPinLock.class);
        // Four wrong digits fill the PIN and fail; the flash is checked on the PIN layout in the
        // same way as on the pattern screen.
        PinLockTest.type(lock, "1111");
        assertTrue(flashesRed(lock.pinLockLayout));
        assertFalse(lock.isFinishing());
        PinLockTest.type(lock, "2580");
        assertTrue(FileUtils.skipLockCheck);
        assertTrue(lock.isFinishing());

        // A new screen is built because the first one has already finished after the correct PIN.
        lock = open(Activity_SystemAppsPinLock.class);
        lock.onBackPressed();
        assertTrue(shadowOf(lock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
