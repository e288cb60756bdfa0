/*
 * Robolectric test of the forgotten-PIN path. setUp stores a known PIN, question and answer with
 * the first-run flag cleared. The test types 55555 and '=' on the calculator and opens the reset
 * screen it started. It answers wrong twice and right once, then saves a new PIN and checks that a
 * fresh calculator accepts it. Launching, key presses and preference access come from the sibling
 * test classes, and tearDown deletes the vault folder so no files carry into the next test.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;

import app.constants.FileUtils;

/** Forgotten PIN: 55555 then '=' opens the reset screen; the right answer sets a new PIN that then unlocks. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ResetTest {
    @Before
    public void setUp() {
        // Puts the shadowed external storage at the emulated root, so the vault folder lands at
        // the same path tearDown removes.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        // With isFirstTime false the calculator does not send the user to set a PIN on launch.
        // commit writes at once, so the activity reads these values when it starts.
        Activity_SetPasswordTest.prefs().edit().putBoolean("isFirstTime", false).putString("mpass", "24680")
                .putString("seq_question", "What is your pet name?").putString("seq_answer", "Rex").commit();
    }

    @After
    public void tearDown() {
        FileUtils.removeFile(new File("/storage/emulated/0/.Calculator"));
    }

    /**
     * Types an answer and taps save. performClick returns false when no listener is set, so the
     * assertTrue also checks that the button is wired.
     */
    static void answer(Activity_Reset reset, String text) {
        ((EditText) reset.findViewById(R.id.etanswer)).setText(text);
        assertTrue(reset.findViewById(R.id.save_btn).performClick());
    }

    @Test
    public void fiveFivesOpenResetAndTheRightAnswerSetsANewPin() {
        Activity_Calculator calc = Activity_CalculatorTest.launch();
        Activity_CalculatorTest.press(calc, R.id.char_5, R.id.char_5, R.id.char_5, R.id.char_5, R.id.char_5, R.id.equal);
        // Builds the reset screen from the exact intent the calculator started, so any extras it
        // carries reach the activity.
        Activity_Reset reset = Robolectric.buildActivity(Activity_Reset.class, shadowOf(calc).getNextStartedActivity()).setup().get();
        assertEquals("What is your pet name?", ((TextView) reset.findViewById(R.id.question)).getText().toString());

        answer(reset, "Tom");
        answer(reset, "Max");
        // Two wrong answers leave the counter at 2, show the toast and keep the new-PIN panel
        // hidden.
        assertEquals(2, reset.mWrongCount);
        assertEquals("Incorrect answer", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reset.mLLPwd.getVisibility());

        // The stored answer is "Rex", so accepting "rex" shows the check ignores case.
        answer(reset, "rex");
        assertEquals(View.VISIBLE, reset.mLLPwd.getVisibility());
        ((EditText) reset.findViewById(R.id.new_pwd)).setText("13579");
        ((EditText) reset.findViewById(R.id.repeat_pwd)).setText("97531");
        // The repeat entry 97531 differs from 13579, so save only toasts and stores nothing.
        assertTrue(reset.findViewById(R.id.save_btn).performClick());
        assertEquals("Both passwords did not match.", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.repeat_pwd)).setText("13579");
        assertTrue(reset.findViewById(R.id.save_btn).performClick());

        SharedPreferences prefs = Activity_SetPasswordTest.prefs();
        assertEquals("13579", prefs.getString("mpass", null));
        // A successful save starts the calculator and finishes the reset screen.
        assertEquals(Activity_Calculator.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reset.isFinishing());

        Activity_Calculator again = Activity_CalculatorTest.launch();
        // A new calculator opens the permission screen on 13579=, which shows the new PIN unlocks.
        Activity_CalculatorTest.press(again, R.id.char_1, R.id.char_3, R.id.char_5, R.id.char_7, R.id.char_9, R.id.equal);
        assertEquals(Activity_Permission.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
