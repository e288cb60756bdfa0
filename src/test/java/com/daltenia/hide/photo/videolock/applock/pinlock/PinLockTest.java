/*
 * Tests setting and checking the app's own PIN, and holds the type and storePin helpers that the
 * other lock tests use. A PIN typed on Activity_Set_Pinlock is kept as "mypin" in "pinlock", and
 * Activity_Confirm_Pinlock opens next. Only a matching confirmation is copied to "mypinprefs" in
 * "pinlockprefs" and closes the screen. On the lock screen a correct PIN opens Activity_Home,
 * while a wrong one leaves the screen open with the entry cleared.
 */
package com.daltenia.hide.photo.videolock.applock.pinlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.andrognito.pinlockview.PinLockView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.activity.Activity_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    /** Types the digits on the screen's keypad. */
    public static void type(Activity activity, String digits) {
        // Each digit is matched by scanning the keypad's children for a Button showing that digit;
        // every child is cast to Button, so a child of any other type would throw.
        PinLockView keypad = activity.findViewById(R.id.pin_lock_view);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                Button key = (Button) keypad.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    // performClick returns true only when a click listener ran, so a digit key
                    // without a listener fails the test.
                    assertTrue(key.performClick());
                }
            }
        }
    }

    public static void storePin(String pin) {
        // Stores the PIN where the lock screens read it, bypassing the set and confirm screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("pinlockprefs", Context.MODE_PRIVATE)
                .edit().putString("mypinprefs", pin).commit();
    }

    @Test
    public void pinIsTypedConfirmedAndStored() {
        Activity_Set_Pinlock set = Robolectric.buildActivity(Activity_Set_Pinlock.class).setup().get();
        type(set, "4711");
        assertEquals("4711", set.getSharedPreferences("pinlock", Context.MODE_PRIVATE).getString("mypin", ""));
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(Activity_Confirm_Pinlock.class.getName(), next.getComponent().getClassName());

        Activity_Confirm_Pinlock confirm = Robolectric.buildActivity(Activity_Confirm_Pinlock.class, next).setup().get();
        // A mismatched confirmation, 4712 against 4711, stores nothing and keeps the screen open.
        type(confirm, "4712");
        assertEquals("", confirm.getSharedPreferences("pinlockprefs", Context.MODE_PRIVATE).getString("mypinprefs", ""));
        assertFalse(confirm.isFinishing());

        // A new confirm screen is built from the same intent for the retry, so it still carries
        // the first step's data.
        confirm = Robolectric.buildActivity(Activity_Confirm_Pinlock.class, next).setup().get();
        type(confirm, "4711");
        assertEquals("4711", confirm.getSharedPreferences("pinlockprefs", Context.MODE_PRIVATE).getString("mypinprefs", ""));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void rightPinOpensAppLockHomeAndWrongPinIsCleared() {
        storePin("2580");
        Activity_MyAppPinLock lock = Robolectric.buildActivity(Activity_MyAppPinLock.class).setup().get();
        type(lock, "1111");
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());
        // The wrong PIN was cleared, so the next four digits are a fresh try.
        type(lock, "2580");
        assertEquals(Activity_Home.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }
}
