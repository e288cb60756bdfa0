/*
 * Plays a hidden song in Activity_Play_Audio using Robolectric's fake MediaPlayer, reaching it as
 * a user does: the file is made in the vault's Audios folder, the browser opens that folder and
 * then the song, and the player is built from the Intent the browser starts. The fake player is
 * told the song lasts 60000 ms, so the seek bar's range, the five-second jumps and their limits
 * can be checked as exact numbers.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;
import com.gcssloop.widget.ArcSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Paths;

import app.constants.FileUtils;

/** Play audio: a hidden audio file opened from the vault browser plays, pauses and seeks. */
@RunWith(RobolectricTestRunner.class)
public class PlayAudioTest {
    static final File AUDIOS = new File(VaultBrowserTest.VAULT, "Audios");

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        // Runs AsyncTasks inline so the browser's folder listing is ready before it is clicked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FileUtils.currentPath = null;
        // These statics keep their values across tests in the same JVM, so each test resets them
        // first.
        Activity_Calculator.mCheck = false;
    }

    @After
    public void tearDown() {
        FileUtils.removeFile(VaultBrowserTest.CALC);
        ShadowPausedAsyncTask.reset();
    }

    /** Opens the song from the browser's Audios folder, as a user does. */
    static Activity_Play_Audio play() throws Exception {
        File song = VaultBrowserTest.make(AUDIOS, VaultBrowserTest.hidden(new File("/storage/emulated/0/Music/song.mp3")), "mp3");
        // MediaInfo gives a duration of 60000 ms and no preparation delay, so one idle of the main
        // looper leaves the player prepared and playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity_Main main = VaultBrowserTest.openBrowser();
        VaultBrowserTest.click(main, "Audios");
        VaultBrowserTest.click(main, song.getName());
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Play_Audio.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_Play_Audio.class, open).setup().get();
    }

    @Test
    public void aHiddenSongPlaysPausesAndJumps() throws Exception {
        Activity_Play_Audio player = play();
        assertEquals(View.GONE, player.findViewById(R.id.restoreLay).getVisibility());
        // The arc's maximum equals the song's duration.
        assertEquals(60000, player.arcSeekBar.getMaxValue());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.player.isPlaying());

        player.findViewById(R.id.imageplay).performClick();
        assertFalse(player.player.isPlaying());
        player.findViewById(R.id.imageplay).performClick();
        assertTrue(player.player.isPlaying());
        // The third click leaves playback paused, so the jumps below move the position without
        // playback also advancing it.
        player.findViewById(R.id.imageplay).performClick();

        player.findViewById(R.id.imagenext).performClick();
        player.findViewById(R.id.imagenext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each forward jump adds 5000 ms: two jumps from 0 give 10000, and one backward jump then
        // gives 5000.
        assertEquals(10000, player.player.getCurrentPosition());
        player.findViewById(R.id.imagepre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, player.player.getCurrentPosition());
        assertEquals("Jumped backward 5 seconds", ShadowToast.getTextOfLatestToast());

        player.findViewById(R.id.backaudio).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void jumpsStopAtTheEnds() throws Exception {
        Activity_Play_Audio player = play();
        player.findViewById(R.id.imagepre).performClick();
        assertEquals("Cannot jump backward 5 seconds", ShadowToast.getTextOfLatestToast());
        // From 0, a backward jump would go below zero, so the start time stays at 0.
        assertEquals(0, (int) player.mStartTime);
        player.mStartTime = 58000;
        // From 58000, a forward jump would reach 63000, past the 60000 end, so it is refused and
        // the time stays at 58000.
        player.findViewById(R.id.imagenext).performClick();
        assertEquals("Cannot jump forward 5 seconds", ShadowToast.getTextOfLatestToast());
        assertEquals(58000, (int) player.mStartTime);
    }

    @Test
    public void draggingTheArcSeeks() throws Exception {
        Activity_Play_Audio player = play();
        ArcSeekBar arc = player.arcSeekBar;
        // The arc needs a size before a touch can map to a position; 330 by 330 puts its top
        // middle at (165, 0).
        arc.layout(0, 0, 330, 330);
        long now = SystemClock.uptimeMillis();
        // the arc opens at the bottom; its top middle is half-way through the song
        arc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 165, 0, 0));
        arc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 165, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Half of the 60000 ms range is 30000, and the player seeks to the same position.
        assertEquals(30000, arc.getProgress());
        assertEquals(30000, player.player.getCurrentPosition());
        // a touch inside the opening at the bottom does not seek
        arc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 165, 330, 0));
        assertEquals(30000, arc.getProgress());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
