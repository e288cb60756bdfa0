/*
 * Checks the vault home screen with Robolectric: whether the intro animation or the tiles show,
 * depending on saved preferences; which activity each tile starts; which drawable becomes the
 * background; and when leaving the screen sends the user back to the calculator. Most tests open
 * the screen through home(), which first marks the intro as seen, and read what a tap started
 * through tap(). tearDown removes the vault folder created under the fake storage root.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_SetInitialPattern;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;

import app.constants.FileUtils;

/** Vault home: intro shown once, each tile opens its screen, the chosen wallpaper is the background, and relock. */
@RunWith(RobolectricTestRunner.class)
public class Start_Vault_ActivityTest {
    @Before
    public void setUp() {
        // Points external storage at a fixed fake root so the vault folder lands where tearDown
        // deletes it.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
    }

    @After
    public void tearDown() {
        FileUtils.removeFile(new File("/storage/emulated/0/.Calculator"));
    }

    /** Opens the vault home with its intro already seen. */
    static ActivityController<Start_Vault_Activity> home() {
        // commit writes the preference at once, so it is already saved when the activity is built
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("recordPrefs", false).commit();
        return Robolectric.buildActivity(Start_Vault_Activity.class).setup();
    }

    /** Waits until the view's animation asset is read (Lottie reads it in the background). */
    static void loaded(LottieAnimationView view) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart (about five seconds), idling the main looper each
        // time so the composition loaded in the background reaches the view.
        for (int i = 0; i < 500 && view.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getComposition());
    }

    static Intent tap(Activity activity, int id) {
        // performClick returns true only when the view has a click listener, so a tile without one
        // fails here rather than at a later assertion.
        assertTrue(activity.findViewById(id).performClick());
        // Returns the Intent the tap started and removes it from the queue, or null if nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void introPlaysOnceThenTheTilesShow() throws Exception {
        // Built without home(), so the intro shows and the tiles stay hidden.
        Start_Vault_Activity first = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
        assertEquals(View.GONE, first.findViewById(R.id.startVault).getVisibility());
        assertTrue(first.findViewById(R.id.animationLay).performClick());
        assertEquals(View.VISIBLE, first.mainPicHighlightAnim.getVisibility());
        // Both animations must be loaded before the highlight is clicked; that click then shows
        // the tiles.
        loaded(first.resetPass);
        loaded(first.mainPicHighlightAnim);
        assertTrue(first.mainPicHighlightAnim.performClick());
        assertEquals(View.VISIBLE, first.findViewById(R.id.startVault).getVisibility());

        // The first run's clicks saved the intro as seen, so a second launch goes straight to the
        // tiles.
        Start_Vault_Activity again = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.startVault).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.animationLay).getVisibility());
    }

    @Test
    public void eachTileOpensItsScreen() {
        Start_Vault_Activity home = home().get();
        Object[][] tiles = {
                {R.id.start_vault, Activity_Main.class}, {R.id.pictures, Activity_Pictures.class},
                {R.id.videos, Activity_Videos.class}, {R.id.camera, Activity_Camera.class},
                {R.id.notes, Activity_Note.class}, {R.id.trash, TrashActivity.class},
                {R.id.wallpaper, Wallpaper_screen.class}, {R.id.setting, Activity_Vault_lock_Setting.class},
                {R.id.downloader, Downloader_Main_Activity.class}, {R.id.web_browser, WebBrowserActivity.class},
                {R.id.applock, Activity_SetInitialPattern.class}};
        // Each pair holds a view id and the activity class its tap must start; tap removes every
        // Intent it reads, so each check sees only its own tap.
        for (Object[] tile : tiles) {
            assertEquals(((Class<?>) tile[1]).getName(), tap(home, (Integer) tile[0]).getComponent().getClassName());
        }

        // Sharing goes through a chooser wrapping an ACTION_SEND whose text ends with a store
        // query for this package's id.
        Intent share = tap(home, R.id.share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + home.getPackageName()));
        Intent more = tap(home, R.id.more_app);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The more-apps tile opens a store search address, and the privacy tile opens a web page.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/search"));
        Intent privacy = tap(home, R.id.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://sites.google.com/"));
    }

    @Test
    public void chosenWallpaperIsTheBackground() {
        Start_Vault_Activity plain = home().get();
        Drawable byDefault = ((ImageView) plain.findViewById(R.id.main_bg)).getDrawable();
        // With no wallpaper saved, the background is the main_bg01 drawable.
        assertEquals(R.drawable.main_bg01, shadowOf(byDefault).getCreatedFromResId());

        // Saving "wall2.png" under "listpos" replaces main_bg01 with a 180 by 320 bitmap.
        RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper", Context.MODE_PRIVATE).edit().putString("listpos", "wall2.png").commit();
        Start_Vault_Activity chosen = home().get();
        Drawable background = ((ImageView) chosen.findViewById(R.id.main_bg)).getDrawable();
        assertNotEquals(R.drawable.main_bg01, shadowOf(background).getCreatedFromResId());
        assertEquals(180, ((BitmapDrawable) background).getBitmap().getWidth());
        assertEquals(320, ((BitmapDrawable) background).getBitmap().getHeight());
    }

    @Test
    public void leftVaultRelocksButNotOnReturnFromItsOwnScreen() {
        ActivityController<Start_Vault_Activity> controller = home();
        Start_Vault_Activity home = controller.get();
        Intent pictures = tap(home, R.id.pictures);
        // Stopping and then receiving the result from the pictures screen follows the order of a
        // return from a screen the home opened itself.
        controller.pause().stop();
        shadowOf(home).receiveResult(pictures, Activity.RESULT_OK, null);
        controller.restart().resume();
        // That return starts nothing, and the home stays open.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // A stop and resume with no result in between counts as leaving the vault: the calculator
        // is started and the home finishes.
        controller.pause().stop().restart().resume();
        assertEquals(Activity_Calculator.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
