/*
 * Robolectric tests for the Instagram post downloader: each test registers post JSON and media
 * bodies on the web server, opens the Instagram screen from the home tile, submits a post URL and
 * checks the bytes that land in the Insta_Saver folder. setUp switches the app to device storage
 * and starts the server for the two Instagram hosts. tearDown stops the server, resets the
 * AsyncTask shadow and cleans up files, so tests share no state. InstagramSavedTest reuses the
 * static openScreen, openDownloader and submit helpers and INSTA_SAVER.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.download.ui.DownloadFragment;
import standin.web.StandInWebServer;

@RunWith(RobolectricTestRunner.class)
public class InstagramPostTest {
    /**
     * Folder under the downloads directory where the saves checked in these tests land; file names
     * inside it are compared directly.
     */
    static final File INSTA_SAVER = new File(DownloaderTestSupport.DOWNLOADS, "Insta_Saver");
    StandInWebServer web;

    @Before
    public void setUp() throws Exception {
        DownloaderTestSupport.useDeviceStorage();
        // Both hosts are routed so that the post URLs submitted below reach this server; media
        // URLs come from web.url, so they point at it too.
        web = StandInWebServer.start().route("www.instagram.com", "i.instagram.com");
    }

    @After
    public void tearDown() {
        StandInWebServer.stop();
        // Undoes the executor override set by postStartedBeforeTheScreenClosesIsSaved; otherwise
        // later tests' AsyncTasks would only be collected into a stale list and never run.
        ShadowPausedAsyncTask.reset();
        DownloaderTestSupport.cleanUp();
    }

    /** Opens the Instagram screen from the home tile; its first tab is the downloader. */
    static DownloadFragment openDownloader() {
        // The cast holds only while the adapter's item 0 is the downloader, which openScreen
        // checks by asserting that the pager is on item 0.
        return (DownloadFragment) openScreen().get().adapter.getItem(0);
    }

    /**
     * Launches the Instagram screen the way the app does: clicking rvInsta on the home activity
     * starts an intent, and the screen is built from that intent so it gets the same extras. The
     * controller is returned, not the activity, so a caller can drive the lifecycle later.
     */
    static ActivityController<Downloader_Instagram_Activity> openScreen() {
        Downloader_Main_Activity home = Robolectric.buildActivity(Downloader_Main_Activity.class).setup().get();
        home.findViewById(R.id.rvInsta).performClick();
        ActivityController<Downloader_Instagram_Activity> screen = Robolectric.buildActivity(Downloader_Instagram_Activity.class,
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup();
        // Runs main-looper work due in the next 20 ms so that posts made during setup finish
        // before the pager is checked.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(0, screen.get().viewPager.getCurrentItem());
        return screen;
    }

    static void submit(DownloadFragment downloader, String url) {
        downloader.urlInput.setText(url);
        // performClick returns true only when the button has a click listener, so this fails if
        // the submit button is not wired.
        assertTrue(downloader.getView().findViewById(R.id.login_btn1).performClick());
    }

    /**
     * A single-photo post in the graphql shortcode_media form. The saved file takes the last
     * segment of the media URL, and the card shows that name, the caption text and the owner's
     * picture URL.
     */
    @Test
    public void postPhotoIsSavedWithItsCard() throws Exception {
        web.put("/media/a.jpg", "image/jpeg", "photo-a");
        web.put("/p/X1/", "application/json", "{\"graphql\":{\"shortcode_media\":{\"is_video\":false,"
                + "\"display_resources\":[{\"src\":\"" + web.url("/media/a.jpg") + "\"}],"
                + "\"owner\":{\"profile_pic_url\":\"" + web.url("/media/owner.jpg") + "\"},"
                + "\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":\"hello #tag\"}}]}}}}");
        DownloadFragment downloader = openDownloader();
        submit(downloader, "http://www.instagram.com/p/X1/");
        File saved = new File(INSTA_SAVER, "a.jpg");
        // The file is read once the preview shows, so this relies on the preview appearing only
        // after the save has finished.
        DownloaderTestSupport.waitFor(() -> downloader.previewLayout.getVisibility() == View.VISIBLE);
        assertEquals("photo-a", new String(Files.readAllBytes(saved.toPath())));
        assertEquals("a.jpg", downloader.previewNameText.getText().toString());
        assertEquals("hello #tag", downloader.hashtagText.getText().toString());
        assertEquals(web.url("/media/owner.jpg"), downloader.profilePicUrl);

        // Copy the caption; save the owner's picture from its dialog.
        assertTrue(downloader.getView().findViewById(R.id.copy).performClick());
        ClipboardManager clipboard = (ClipboardManager) downloader.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello #tag", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The owner's picture is served only now; it is fetched when the dialog's download button
        // is clicked, not while the post is parsed.
        web.put("/media/owner.jpg", "image/jpeg", "owner");
        assertTrue(downloader.getView().findViewById(R.id.download_profiel).performClick());
        assertTrue(downloader.infoDialog.isShowing());
        assertTrue(downloader.infoDialog.findViewById(R.id.download).performClick());
        File owner = new File(INSTA_SAVER, "owner.jpg");
        // Waits for 5 bytes, the length of "owner", so the read below does not see a file that
        // exists but is still being written.
        DownloaderTestSupport.waitFor(() -> owner.length() == 5);
        assertEquals("owner", new String(Files.readAllBytes(owner.toPath())));
    }

    /**
     * Each child of edge_sidecar_to_children is saved: a photo from its display_resources src, a
     * video from its video_url.
     */
    @Test
    public void carouselItemsAreEachSaved() throws Exception {
        web.put("/media/b.jpg", "image/jpeg", "photo-b");
        web.put("/media/c.mp4", "video/mp4", "video-c");
        web.put("/p/X2/", "application/json", "{\"graphql\":{\"shortcode_media\":{\"owner\":{},"
                + "\"edge_media_to_caption\":{\"edges\":[]},\"edge_sidecar_to_children\":{\"edges\":["
                + "{\"node\":{\"is_video\":false,\"display_resources\":[{\"src\":\"" + web.url("/media/b.jpg") + "\"}]}},"
                + "{\"node\":{\"is_video\":true,\"video_url\":\"" + web.url("/media/c.mp4") + "\"}}]}}}}");
        DownloadFragment downloader = openDownloader();
        submit(downloader, "http://www.instagram.com/p/X2/");
        // c.mp4 is the last child; also waiting for an empty download queue means nothing is left
        // pending when both files are read.
        DownloaderTestSupport.waitFor(() -> new File(INSTA_SAVER, "c.mp4").exists() && downloader.downloadQueue.isEmpty());
        assertEquals("photo-b", new String(Files.readAllBytes(new File(INSTA_SAVER, "b.jpg").toPath())));
        assertEquals("video-c", new String(Files.readAllBytes(new File(INSTA_SAVER, "c.mp4").toPath())));
    }

    /**
     * f.mp4 is already on disk and is never registered on the server, so the test passes only if
     * the download fetches the missing e.jpg instead of stopping at the saved last item.
     */
    @Test
    public void carouselWithItsLastItemSavedFetchesTheMissingOnes() throws Exception {
        web.put("/media/e.jpg", "image/jpeg", "photo-e");
        web.put("/p/X4/", "application/json", "{\"graphql\":{\"shortcode_media\":{\"owner\":{},"
                + "\"edge_media_to_caption\":{\"edges\":[]},\"edge_sidecar_to_children\":{\"edges\":["
                + "{\"node\":{\"is_video\":false,\"display_resources\":[{\"src\":\"" + web.url("/media/e.jpg") + "\"}]}},"
                + "{\"node\":{\"is_video\":true,\"video_url\":\"" + web.url("/media/f.mp4") + "\"}}]}}}}");
        DownloaderTestSupport.write(INSTA_SAVER, "f.mp4", "video-f");
        DownloadFragment downloader = openDownloader();
        submit(downloader, "http://www.instagram.com/p/X4/");
        File photo = new File(INSTA_SAVER, "e.jpg");
        // 7 bytes is the length of "photo-e".
        DownloaderTestSupport.waitFor(() -> photo.length() == 7);
        assertEquals("photo-e", new String(Files.readAllBytes(photo.toPath())));
    }

    /** A download that the screen started is saved even when the screen closes, e.g. turned, before it runs. */
    @Test
    public void postStartedBeforeTheScreenClosesIsSaved() throws Exception {
        web.put("/media/g.jpg", "image/jpeg", "photo-g");
        // This post uses the items form, with image_versions2 candidates instead of graphql.
        web.put("/p/X5/", "application/json", "{\"items\":[{\"user\":{\"profile_pic_url\":\"\"},"
                + "\"image_versions2\":{\"candidates\":[{\"url\":\"" + web.url("/media/g.jpg") + "\"}]}}]}");
        ActivityController<Downloader_Instagram_Activity> screen = openScreen();
        List<Runnable> downloads = new ArrayList<>();
        // AsyncTasks are queued into this list instead of running, so the test controls when the
        // download runs.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        submit((DownloadFragment) screen.get().adapter.getItem(0), "http://www.instagram.com/p/X5/");
        // Waits until submit has queued the download task.
        DownloaderTestSupport.waitFor(() -> !downloads.isEmpty());
        // Destroys the screen before its task runs, in the same pause, stop, destroy order that
        // Android uses.
        screen.pause().stop().destroy();
        // Runs the first queued task by hand; the file must still be written with the screen gone.
        downloads.get(0).run();
        assertEquals("photo-g", new String(Files.readAllBytes(new File(INSTA_SAVER, "g.jpg").toPath())));
    }

    /**
     * The items form with an empty profile picture and no caption field at all must still save the
     * file and show the preview.
     */
    @Test
    public void itemsFormWithoutCaptionIsSaved() throws Exception {
        web.put("/media/d.jpg", "image/jpeg", "photo-d");
        web.put("/p/X3/", "application/json", "{\"items\":[{\"user\":{\"profile_pic_url\":\"\"},"
                + "\"image_versions2\":{\"candidates\":[{\"url\":\"" + web.url("/media/d.jpg") + "\"}]}}]}");
        DownloadFragment downloader = openDownloader();
        submit(downloader, "http://www.instagram.com/p/X3/");
        DownloaderTestSupport.waitFor(() -> downloader.previewLayout.getVisibility() == View.VISIBLE);
        assertEquals("photo-d", new String(Files.readAllBytes(new File(INSTA_SAVER, "d.jpg").toPath())));
    }

    /**
     * A URL on another host is rejected before any request: the toast is shown and the server
     * never receives /p/X1/.
     */
    @Test
    public void otherHostIsRefused() throws Exception {
        DownloadFragment downloader = openDownloader();
        submit(downloader, "http://www.example.org/p/X1/");
        // Lets queued main-thread work run so the toast is shown before it is read.
        DownloaderTestSupport.idle();
        assertEquals("Enter a valid URL", ShadowToast.getTextOfLatestToast());
        assertNull(web.lastRequest("/p/X1/"));
    }
}
