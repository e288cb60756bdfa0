package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.DownloaderUtils;
import app.download.ui.FacebookFragment;
import standin.web.StandInWebServer;

/** The Facebook downloader tab, reached from the downloader home; pages come from the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FacebookDownloadTest {
    /**
     * Shared with FacebookSavedTabTest, which writes its own files here.
     */
    static final File FACEBOOK_SAVER = new File(DownloaderTestSupport.DOWNLOADS, "Facebook_Saver");
    StandInWebServer web;
    /**
     * Created on the first submit and reused, so later submits in a test reach the same fragment.
     */
    Downloader_Facebook_Activity screen;

    @Before
    public void setUp() throws Exception {
        DownloaderTestSupport.useDeviceStorage();
        // Static and not reset by useDeviceStorage, so it is cleared here.
        DownloaderUtils.isDownloading = false;
        // Only these two hosts reach the local server; any other host is expected to be refused
        // before a request is made.
        web = StandInWebServer.start().route("www.facebook.com", "fb.watch");
    }

    @After
    public void tearDown() {
        StandInWebServer.stop();
        DownloaderTestSupport.cleanUp();
    }

    /** Opens the Facebook screen from the home tile. */
    static ActivityController<Downloader_Facebook_Activity> openScreen() {
        Downloader_Main_Activity home = Robolectric.buildActivity(Downloader_Main_Activity.class).setup().get();
        home.findViewById(R.id.rvFB).performClick();
        // Built from the intent the home actually started, so the screen gets the extras the home
        // sends.
        ActivityController<Downloader_Facebook_Activity> screen = Robolectric.buildActivity(Downloader_Facebook_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Advances the main looper's clock by 60 ms and runs the posts due in that time, before
        // the tabs are used.
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        return screen;
    }

    FacebookFragment submit(String url) {
        if (screen == null) {
            screen = openScreen().get();
        }
        // Item 0 is the downloader fragment; item 1 is the saved gallery.
        FacebookFragment fragment = (FacebookFragment) ((Downloader_Facebook_Activity.FacebookTabAdapter) screen.viewPager.getAdapter()).getItem(0);
        fragment.urlInput.setText(url);
        // performClick returns false when the button has no click listener, which fails this
        // assert.
        assertTrue(fragment.getView().findViewById(R.id.login_btn1).performClick());
        return fragment;
    }

    void putVideoPage(String path) {
        // The page points og:video at the clip and og:image at a thumbnail that is never
        // registered. For "/watch/1" the saved file takes the clip URL's last segment, clip.mp4.
        web.put("/media/clip.mp4", "video/mp4", "video-bytes");
        web.put(path, "text/html", "<html><head><meta property=\"og:video\" content=\"" + web.url("/media/clip.mp4")
                + "\"><meta property=\"og:image\" content=\"" + web.url("/media/thumb.jpg") + "\"></head></html>");
    }

    static void waitForOptions(FacebookFragment fragment) throws InterruptedException {
        // Polls at most 300 times, 10 ms apart (about 3 s). The field stays null until the
        // fragment has fetched and read the page.
        DownloaderTestSupport.waitFor(() -> fragment.videoOptionsDialog != null && fragment.videoOptionsDialog.isShowing());
        assertTrue(fragment.videoOptionsDialog.isShowing());
    }

    @Test
    public void videoIsDownloadedWithItsCardAndNotOfferedTwice() throws Exception {
        putVideoPage("/watch/1");
        FacebookFragment fragment = submit("http://www.facebook.com/watch/1");
        waitForOptions(fragment);
        // cl_sd picks the plain download; the card turns visible once the file is written.
        fragment.videoOptionsDialog.findViewById(R.id.cl_sd).performClick();
        DownloaderTestSupport.waitFor(() -> fragment.downloadCard.getVisibility() == View.VISIBLE);
        assertEquals("video-bytes", new String(Files.readAllBytes(new File(FACEBOOK_SAVER, "clip.mp4").toPath())));
        assertEquals("clip.mp4", fragment.titleText.getText().toString());
        assertEquals(View.VISIBLE, fragment.playIcon.getVisibility());
        // the same video again: the file is found, so no options, only a note
        fragment.videoOptionsDialog = null;
        submit("http://www.facebook.com/watch/1");
        DownloaderTestSupport.waitFor(() -> "Already downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
        // clip.mp4 already exists, so the second submit only toasts and opens no options.
        assertEquals(null, fragment.videoOptionsDialog);
    }

    @Test
    public void videoOffersWatchAndMp3() throws Exception {
        putVideoPage("/reel/2");
        FacebookFragment fragment = submit("http://fb.watch/reel/2");
        waitForOptions(fragment);
        // Watch hands the player the remote URL from og:video, not a saved file.
        fragment.videoOptionsDialog.findViewById(R.id.cl_watch).performClick();
        Intent watch = shadowOf(screen).getNextStartedActivity();
        assertEquals(Video_Play_Activity.class.getName(), watch.getComponent().getClassName());
        assertEquals(web.url("/media/clip.mp4"), watch.getStringExtra("path"));
        // Submitted again because choosing watch saved nothing, so the options come back.
        submit("http://fb.watch/reel/2");
        waitForOptions(fragment);
        fragment.videoOptionsDialog.findViewById(R.id.cl_audio).performClick();
        DownloaderTestSupport.waitFor(() -> fragment.downloadCard.getVisibility() == View.VISIBLE);
        // The audio option saves the video's name with an .mp3 extension, and the card hides the
        // play icon.
        assertTrue(new File(FACEBOOK_SAVER, "clip.mp3").exists());
        assertEquals(View.GONE, fragment.playIcon.getVisibility());
    }

    @Test
    public void imageIsSaved() throws Exception {
        web.put("/media/photo.jpg", "image/jpeg", "photo-bytes");
        // The image URL ends in a query string, yet the saved name below is photo.jpg without it.
        web.put("/photo/3", "text/html", "<html><head><meta property=\"og:image\" content=\""
                + web.url("/media/photo.jpg") + "?size=large\"></head></html>");
        FacebookFragment fragment = submit("http://www.facebook.com/photo/3");
        DownloaderTestSupport.waitFor(() -> fragment.downloadCard.getVisibility() == View.VISIBLE);
        assertEquals("photo-bytes", new String(Files.readAllBytes(new File(FACEBOOK_SAVER, "photo.jpg").toPath())));
        // currentFilePath holds the saved file's absolute path, and the input is emptied after a
        // save.
        assertEquals(FACEBOOK_SAVER.getAbsolutePath() + "/photo.jpg", fragment.currentFilePath);
        assertEquals("", fragment.urlInput.getText().toString());
    }

    @Test
    public void pageWithoutMediaSaysSo() throws Exception {
        // A page with neither og:video nor og:image.
        web.put("/page/4", "text/html", "<html><head><title>x</title></head></html>");
        FacebookFragment fragment = submit("http://www.facebook.com/page/4");
        DownloaderTestSupport.waitFor(() -> fragment.imageErrorDialog != null);
        assertTrue(fragment.imageErrorDialog.isShowing());
        // The loading animation must be hidden once the error dialog shows.
        assertEquals(View.GONE, fragment.loadingAnimation.getVisibility());
        fragment.imageErrorDialog.findViewById(R.id.txtok).performClick();
        assertFalse(fragment.imageErrorDialog.isShowing());
    }

    @Test
    public void otherHostShowsInvalidDialog() throws Exception {
        submit("http://www.example.org/watch/1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please enter valid URL", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        // The server saw no request for the path, so the host is checked before any fetch.
        assertEquals(null, web.lastRequest("/watch/1"));
    }
}
