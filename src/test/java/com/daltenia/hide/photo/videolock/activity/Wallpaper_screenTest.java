/*
 * Robolectric tests of the wallpaper picker: opening a wallpaper from the grid, setting it from
 * the preview screen, and deciding when a return to the picker sends the user to
 * Activity_Calculator instead. The static flags Wallpaper_screen.mChecknew and
 * Activity_Calculator.mCheck are shared by all tests in the JVM, so tearDown clears both after
 * each one. ActivityController drives the lifecycle, and a pause, stop, restart, start, resume
 * sequence stands for leaving the app and coming back to it.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Wallpaper_screenTest {

    @After
    public void tearDown() {
        // Static fields outlive the activity; a true value left by listOpenAndSetWallpaper would
        // otherwise carry into the relock tests and change their first return.
        Wallpaper_screen.mChecknew = false;
        Activity_Calculator.mCheck = false;
    }

    @Test
    public void listOpenAndSetWallpaper() {
        Context app = RuntimeEnvironment.getApplication();
        Wallpaper_screen screen = Robolectric.buildActivity(Wallpaper_screen.class,
                new Intent(app, Wallpaper_screen.class)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv_wallpaper);
        // A RecyclerView creates no child views until it is measured and laid out; the 1080x1920
        // bounds give room for the children at index 0 and 1 used below.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The grid's adapter holds four wallpapers.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.img_wallpaper)).getDrawable());

        // Tapping the second tile must start ViewWallpaperActivity; its "position" extra carries
        // the string at index 1 of the adapter's stringArrayList, not a number.
        assertTrue(grid.getChildAt(1).performClick());
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewWallpaperActivity.class.getName(), open.getComponent().getClassName());
        String name = open.getStringExtra("position");
        assertEquals(((Wallpaper_screen.WallpaerAdapter) grid.getAdapter()).stringArrayList.get(1), name);

        // The captured Intent is replayed to build the preview, as the system would launch it.
        ViewWallpaperActivity view = Robolectric.buildActivity(ViewWallpaperActivity.class, open).setup().get();
        assertNotNull(((ImageView) view.findViewById(R.id.img_show)).getDrawable());
        // Setting the wallpaper stores that same string under "listpos" in the "wallpaper"
        // preferences, finishes the preview and sets Wallpaper_screen.mChecknew, which excuses the
        // picker's next return.
        assertTrue(view.findViewById(R.id.setwallpaper).performClick());
        assertEquals(name, app.getSharedPreferences("wallpaper", Context.MODE_PRIVATE).getString("listpos", ""));
        assertTrue(view.isFinishing());
        assertTrue(Wallpaper_screen.mChecknew);
    }

    /** Back from the preview after setting a wallpaper does not relock; a later return from elsewhere does. */
    @Test
    public void relocksOnlyWhenNoWallpaperWasSet() {
        ActivityController<Wallpaper_screen> controller = Robolectric.buildActivity(Wallpaper_screen.class).setup();
        Wallpaper_screen screen = controller.get();
        // Sets the flag as the preview does after a wallpaper is set, as checked at the end of
        // listOpenAndSetWallpaper.
        Wallpaper_screen.mChecknew = true;
        controller.pause().stop().restart().start().resume();
        // The first return starts no activity and keeps the screen open.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // An identical second return relocks: Activity_Calculator is started and the picker
        // finishes, so the flag excuses one return only.
        controller.pause().stop().restart().start().resume();
        Intent relock = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Calculator.class.getName(), relock.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** After an excused return, a pause and resume without a stop (a system dialog) keeps the screen. */
    @Test
    public void pauseAfterExcusedReturnDoesNotRelock() {
        ActivityController<Wallpaper_screen> controller = Robolectric.buildActivity(Wallpaper_screen.class).setup();
        Wallpaper_screen.mChecknew = true;
        controller.pause().stop().restart().start().resume();
        // This pause and resume comes after the flag has already excused one return, so a pause
        // without a stop must not count as leaving the app.
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
    }
}
