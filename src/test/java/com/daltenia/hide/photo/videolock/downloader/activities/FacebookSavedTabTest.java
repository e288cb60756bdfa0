/*
 * Covers the Facebook screen's second tab, which lists files from FACEBOOK_SAVER, and the screen's
 * button that opens the Facebook app. The main test writes two files with different modification
 * times and switches tabs with the download button. It then follows the newest item through the
 * preview pager, Video_Play_Activity's JCVideoPlayer in and out of full screen, and the share
 * chooser. Another test checks the empty view, and the last checks the one unlocked return from
 * the app.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.download.ui.ImageGalleryFragment;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/** The Facebook screen's saved tab and its button to the Facebook app. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSavedTabTest {

    @Before
    public void setUp() {
        DownloaderTestSupport.useDeviceStorage();
    }

    @After
    public void tearDown() {
        DownloaderTestSupport.cleanUp();
    }

    @Test
    public void savedTabListsDownloadsNewestFirstToPlayAndShare() throws Exception {
        // Backdated by 60 s so the newest-first order cannot hinge on two writes landing in the
        // same clock tick.
        File older = DownloaderTestSupport.write(FacebookDownloadTest.FACEBOOK_SAVER, "old.jpg", "a");
        older.setLastModified(System.currentTimeMillis() - 60_000);
        File newer = DownloaderTestSupport.write(FacebookDownloadTest.FACEBOOK_SAVER, "new.mp4", "b");
        Downloader_Facebook_Activity screen = FacebookDownloadTest.openScreen().get();
        // The download button switches the pager to tab 1, as asserted below.
        assertTrue(screen.downloadButton.performClick());
        // Gives the gallery's listing time to finish and post to the main looper.
        DownloaderTestSupport.idle();
        assertEquals(1, screen.viewPager.getCurrentItem());
        ImageGalleryFragment gallery = (ImageGalleryFragment) ((Downloader_Facebook_Activity.FacebookTabAdapter) screen.viewPager.getAdapter()).getItem(1);
        // Newest first: new.mp4 at position 0, old.jpg at 1.
        assertEquals(newer.getAbsolutePath(), gallery.imagePaths.get(0));
        assertEquals(older.getAbsolutePath(), gallery.imagePaths.get(1));
        assertEquals(View.GONE, gallery.emptyView.getVisibility());
        // Null here would mean the list had not laid out item 0.
        RecyclerView.ViewHolder first = gallery.recyclerView.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        // open: a pager over the downloads at the tapped one; a video page goes to the player
        first.itemView.performClick();
        DownloaderTestSupport.idle();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.vp);
        // The pager opens at the tapped position, 0 for the newest file.
        assertEquals(0, pager.getCurrentItem());
        // On a video page, rrmain starts the player with the file's path.
        pager.getChildAt(0).findViewById(R.id.rrmain).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Video_Play_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("path"));
        // the player plays it, goes full screen and back, and stops when left
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(newer.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<Video_Play_Activity> player = Robolectric.buildActivity(Video_Play_Activity.class, play).setup();
        JCVideoPlayer video = player.get().findViewById(R.id.videoplayer);
        // Robolectric draws no frames, so the player's view is handed the surface that a device gives it
        TextureView surface = (TextureView) video.textureViewContainer.getChildAt(0);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 720, 300);
        // Playing is reached through main-looper callbacks, so the state is polled rather than
        // checked at once.
        DownloaderTestSupport.waitFor(() -> video.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, video.currentState);
        assertTrue(video.fullscreenButton.performClick());
        // Full screen is a separate JCVideoPlayer, found by FULLSCREEN_ID.
        JCVideoPlayer full = player.get().findViewById(JCVideoPlayer.FULLSCREEN_ID);
        assertEquals(JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, full.currentScreen);
        Thread.sleep(350); // the player ignores a back press or a release within 300 ms of entering or leaving full screen
        // The first back press only leaves full screen: the copy is removed, the original keeps
        // playing, and the activity does not finish.
        player.get().onBackPressed();
        assertNull(player.get().findViewById(JCVideoPlayer.FULLSCREEN_ID));
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, video.currentState);
        assertFalse(player.get().isFinishing());
        // Waits out the same 300 ms window again before the release that stopping triggers.
        Thread.sleep(350);
        player.pause().stop();
        // Stopping the activity returns the player to the normal state.
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);
        // share: a chooser with the file as a content URI
        first.itemView.findViewById(R.id.share).performClick();
        // The started intent is a chooser; the send intent travels inside it under EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("new.mp4"));
    }

    @Test
    public void emptySavedTabShowsNoData() throws Exception {
        Downloader_Facebook_Activity screen = FacebookDownloadTest.openScreen().get();
        screen.downloadButton.performClick();
        DownloaderTestSupport.idle();
        ImageGalleryFragment gallery = (ImageGalleryFragment) ((Downloader_Facebook_Activity.FacebookTabAdapter) screen.viewPager.getAdapter()).getItem(1);
        // cleanUp left FACEBOOK_SAVER empty, so the empty view shows.
        assertEquals(View.VISIBLE, gallery.emptyView.getVisibility());
    }

    @Test
    public void facebookAppOpensWithoutRelock() throws Exception {
        ActivityController<Downloader_Facebook_Activity> screen = FacebookDownloadTest.openScreen();
        screen.get().findViewById(R.id.LLOpenFacebbook).performClick();
        Intent app = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        // The app is opened by a view intent whose data string is compared exactly.
        assertEquals("android-app://com.facebook.katana", app.getDataString());
        // back from the Facebook app: no lock; a later return locks
        assertNull(DownloaderRelockTest.comeBack(screen));
        assertEquals(Activity_Calculator.class.getName(), DownloaderRelockTest.comeBack(screen));
    }
}
