/*
 * Robolectric tests of first-run PIN setup. On first launch the calculator starts
 * Activity_SetPassword for a result. The PIN is typed on a first keypad and repeated on a second,
 * a security question is picked from a spinner, and save stores all three in default preferences.
 * The PIN also goes back in the result intent, which is handed to the calculator before it accepts
 * the PIN. The static helpers prefs, press and fill are shared with the other activity tests.
 * tearDown deletes the vault folder after each test.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;

import app.constants.FileUtils;

/** First run: the calculator sends the user to set a PIN twice and a security question, and gets the PIN back. */
@RunWith(RobolectricTestRunner.class)
public class Activity_SetPasswordTest {
    /**
     * Vault folder on the shadowed external storage, deleted after every test.
     */
    static final File CALC = new File("/storage/emulated/0/.Calculator");

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
    }

    @After
    public void tearDown() {
        FileUtils.removeFile(CALC);
    }

    static SharedPreferences prefs() {
        // Default shared preferences of the Robolectric application, the store that holds mpass,
        // seq_question, seq_answer and isFirstTime.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Clicks each id in order and fails on the first view that has no click listener.
     */
    static void press(Activity activity, int... ids) {
        for (int id : ids) {
            assertTrue(activity.findViewById(id).performClick());
        }
    }

    /** Types 12345 on both keypads, picks question `question` and types the answer. */
    static void fill(Activity_SetPassword set, int question, String answer) {
        // The first keypad uses ids char_1 to char_5 and equal. Its '=' must reveal the confirm
        // keypad before the second entry can be typed.
        press(set, R.id.char_1, R.id.char_2, R.id.char_3, R.id.char_4, R.id.char_5, R.id.equal);
        assertEquals(View.VISIBLE, set.findViewById(R.id.confirmPass).getVisibility());
        // The second keypad uses its own ids (char_11, char_21 and so on, and equal1). Matching
        // 12345 reveals the question panel llOp2.
        press(set, R.id.char_11, R.id.char_21, R.id.char_31, R.id.char_41, R.id.char_51, R.id.equal1);
        assertEquals(View.VISIBLE, set.findViewById(R.id.llOp2).getVisibility());
        ((Spinner) set.findViewById(R.id.sp)).setSelection(question);
        // The spinner reports a new selection through a posted callback, so the main looper is
        // idled before the answer is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) set.findViewById(R.id.etanswer)).setText(answer);
    }

    @Test
    public void firstRunSetsPinAndQuestionAndTheCalculatorTakesThePin() throws Exception {
        Activity_Calculator calc = Activity_CalculatorTest.launch();
        // With no isFirstTime stored, the launch starts the setup screen for a result. The request
        // is kept so the result can be returned to the calculator later.
        ShadowActivity.IntentForResult next = shadowOf(calc).getNextStartedActivityForResult();
        assertEquals(Activity_SetPassword.class.getName(), next.intent.getComponent().getClassName());

        Activity_SetPassword set = Robolectric.buildActivity(Activity_SetPassword.class, next.intent).setup().get();
        // Spinner index 2 is the question the assertion further down expects in seq_question.
        fill(set, 2, "Mr Smith");

        // Opening the how-to-use view and tapping its animation must leave the question panel
        // visible, so the filled form survives. loaded() readies the animation before the click.
        assertTrue(set.findViewById(R.id.how_to_use).performClick());
        Start_Vault_ActivityTest.loaded(set.calculatorLottie);
        assertTrue(set.calculatorLottie.performClick());
        assertEquals(View.VISIBLE, set.findViewById(R.id.llOp2).getVisibility());
        press(set, R.id.savebutton);

        assertEquals("12345", prefs().getString("mpass", null));
        assertEquals("Who is your favourite teacher?", prefs().getString("seq_question", null));
        assertEquals("Mr Smith", prefs().getString("seq_answer", null));
        // Save returns RESULT_OK with the PIN under the "pass" extra and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        Intent result = shadowOf(set).getResultIntent();
        assertEquals("12345", result.getStringExtra("pass"));
        assertTrue(set.isFinishing());

        // Hands the result to the calculator as the framework would. The calculator then clears
        // isFirstTime and unlocks with 12345.
        shadowOf(calc).receiveResult(next.intent, Activity.RESULT_OK, result);
        assertFalse(prefs().getBoolean("isFirstTime", true));
        Activity_CalculatorTest.press(calc, R.id.char_1, R.id.char_2, R.id.char_3, R.id.char_4, R.id.char_5, R.id.equal);
        assertEquals(Activity_Permission.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void questionLeftAtItsPromptIsRefused() {
        // Built without an intent, since these checks need no extras.
        Activity_SetPassword set = Robolectric.buildActivity(Activity_SetPassword.class).setup().get();
        // Index 0 is the spinner's prompt row, which save must refuse with a toast and no stored
        // PIN.
        fill(set, 0, "Rex");
        press(set, R.id.savebutton);
        assertEquals("Please select question", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("mpass", null));
        assertFalse(set.isFinishing());
    }

    @Test
    public void secondEntryMustMatchTheFirst() {
        Activity_SetPassword set = Robolectric.buildActivity(Activity_SetPassword.class).setup().get();
        press(set, R.id.char_1, R.id.char_2, R.id.char_3, R.id.char_4, R.id.char_5, R.id.equal);
        // Typing 1,2,3,5,4 gives 12354 instead of 12345, so the second entry is rejected and the
        // question panel stays hidden.
        press(set, R.id.char_11, R.id.char_21, R.id.char_31, R.id.char_51, R.id.char_41, R.id.equal1);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, set.findViewById(R.id.llOp2).getVisibility());
        // Two deletes turn 12354 into 123, and typing 4 then 5 makes 12345, which now matches.
        press(set, R.id.delete1, R.id.delete1, R.id.char_41, R.id.char_51, R.id.equal1);
        assertEquals(View.VISIBLE, set.findViewById(R.id.llOp2).getVisibility());
    }
}
