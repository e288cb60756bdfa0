/*
 * Robolectric tests that the app opens on the calculator and that its keys compute. launch
 * resolves the package's launcher intent, checks where it leads and builds the calculator from it.
 * press clicks keys by id, and shown reads the result field. tap sends a real touch through the
 * window, and print lists the visible texts.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Activity_CalculatorTest {

    /** Opens the app as its launcher does. */
    static Activity_Calculator launch() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // targetActivity is set only for an activity alias and is null otherwise, so this passes
        // only when the launcher entry is an alias that leads to the calculator.
        assertEquals(Activity_Calculator.class.getName(), pm.resolveActivity(launcher, 0).activityInfo.targetActivity);
        return Robolectric.buildActivity(Activity_Calculator.class, launcher).setup().get();
    }

    static void press(Activity_Calculator activity, int... ids) {
        for (int id : ids) {
            assertTrue(activity.findViewById(id).performClick());
        }
    }

    /** A finger's tap at the centre of where view is drawn: it reaches whichever view lies on top there. */
    public static void tap(Activity activity, View view) {
        View root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view must have a size and lie within the window's height, or the touch would land
        // outside it.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0 && at[1] + view.getHeight() <= root.getHeight());
        // The centre point: a 200x100 view at (40, 300) is tapped at (140, 350).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the decor view rather than the target, so whatever view is on top at
        // that point gets the touch; the up event follows the down by 50 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles the main looper so that click handlers posted by the up event run before tap
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(Activity_Calculator activity) {
        return activity.mEtResult.getText().toString();
    }

    /** Prints the texts that the screen shows, as the README's start command does. */
    static void print(View view, StringBuilder out) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void appStartsOnCalculator() {
        Activity_Calculator activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyManagerPrefrence);
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + screen);
        assertEquals("0", shown(activity));
        assertTrue(screen.toString().contains("[=]"));
    }

    @Test
    public void calculatorComputes() {
        Activity_Calculator activity = launch();
        // 12 + 7 gives 19.
        press(activity, R.id.char_1, R.id.char_2, R.id.plus, R.id.char_7, R.id.equal);
        assertEquals("19", shown(activity));
        // A digit typed after = starts a new number: had it been appended to 19, 199 ÷ 3 would not
        // give 3.
        press(activity, R.id.char_9, R.id.divide, R.id.char_3, R.id.equal);
        assertEquals("3", shown(activity));
        press(activity, R.id.char_8, R.id.multiply, R.id.char_4, R.id.minus, R.id.char_2, R.id.equal);
        assertEquals("30", shown(activity));
        // Reset, then 1.56, then delete removes the last digit and leaves 1.5.
        press(activity, R.id.reset, R.id.char_1, R.id.point, R.id.char_5, R.id.char_6, R.id.delete);
        assertEquals("1.5", shown(activity));
        press(activity, R.id.reset);
        assertEquals("0", shown(activity));
    }
}
