/*
 * Robolectric tests of the rate dialog that the vault home's rate tile opens. Before each test,
 * the external storage root is set and the "recordPrefs" flag in the "main" preferences is
 * cleared. After each test, the .Calculator folder is removed, so no state carries into the next
 * test. The helper ask opens the dialog through the tile, and tap clicks a view and then drains
 * the main looper.
 */
package app.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Feedback;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;

/** Rate: asked from the vault until given; 4 or 5 stars open the store page, fewer open the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("recordPrefs", false).commit();
    }

    @After
    public void tearDown() {
        // Removes the folder under the storage root, so the next test starts without files left by
        // this one.
        FileUtils.removeFile(new File("/storage/emulated/0/.Calculator"));
    }

    static RateDialog ask(Start_Vault_Activity home) {
        assertTrue(home.findViewById(R.id.rateapp).performClick());
        // The latest dialog is taken to be the one the click opened; the cast fails if some other
        // kind of dialog was shown last.
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void tap(RateDialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
        // Idles the main looper, so work posted by the click, such as starting an activity, is
        // done before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fiveStarsOpenTheStorePageAndRateIsNotAskedAgain() {
        Start_Vault_Activity home = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
        RateDialog dialog = ask(home);
        tap(dialog, R.id.star_5);
        assertEquals("Submit", ((TextView) dialog.findViewById(R.id.tv_submit)).getText().toString());
        tap(dialog, R.id.tv_submit);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());

        assertTrue(home.findViewById(R.id.rateapp).performClick());
        // The second click opens no new dialog, since the latest dialog is still the first one,
        // and a toast says the rate was already given.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("The rate is already given", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fewerStarsOpenFeedbackAndRateIsAskedAgain() {
        Start_Vault_Activity home = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
        RateDialog dialog = ask(home);
        // Submitting with no star chosen leaves the dialog open.
        tap(dialog, R.id.tv_submit);
        assertTrue(dialog.isShowing());
        tap(dialog, R.id.star_2);
        assertEquals("Feedback", ((TextView) dialog.findViewById(R.id.tv_submit)).getText().toString());
        tap(dialog, R.id.tv_submit);
        assertEquals(Activity_Feedback.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // Opening the dialog again must succeed, because a low rating does not count as given.
        ask(home);
    }
}
