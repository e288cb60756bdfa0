/*
 * Tests the downloader's saved-posts screens: the album list built from the save folders, an
 * album's photo grid, and the pager that shows, plays, shares and deletes one file. Files are
 * written under the downloads folder that DownloaderTestSupport prepares. The home screen's
 * gallery tile opens the album list, and each later screen is built from the intent the previous
 * one started. The album list is filled in an AsyncTask, so its executor is swapped to run at once
 * and the main looper is idled to deliver the result. Deletes are confirmed through the last
 * dialog shown, and emptied folders are expected to drop out of the list.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;

/** The saved-posts screen from the downloader home: albums, an album's grid and the pager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedPostsTest {
    /**
     * Save folder used by the album-deletion tests; writing a file into it makes its album show up
     * in the list.
     */
    static final File INSTA_SAVER = new File(DownloaderTestSupport.DOWNLOADS, "Insta_Saver");

    @Before
    public void setUp() {
        DownloaderTestSupport.useDeviceStorage();
        // the screen lists its folders in an AsyncTask: run it at once, its result at the next idle
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Restores the normal AsyncTask executor so the override does not reach other test
        // classes, then removes the files that were written.
        ShadowPausedAsyncTask.reset();
        DownloaderTestSupport.cleanUp();
    }

    /** Opens the screen from the home tile (which also makes the three empty save folders). */
    static ActivityController<Downloaded_Posts_Activity> openPosts() {
        // Clicking the tile only records the intent, so the album screen is then built from it to
        // get whatever extras the tile adds.
        Downloader_Main_Activity home = Robolectric.buildActivity(Downloader_Main_Activity.class).setup().get();
        home.findViewById(R.id.rvGallery).performClick();
        ActivityController<Downloaded_Posts_Activity> posts = Robolectric.buildActivity(Downloaded_Posts_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Delivers the folder scan's result, which the direct executor left queued on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        return posts;
    }

    /** Taps Yes on the dialog shown last (the app builds both kinds of AlertDialog). */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The two AlertDialog classes are unrelated even though both have getButton, so the dialog
        // is cast to whichever one it is.
        View yes = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        yes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShowingPhoto_Activity pagerAt(File... files) {
        ArrayList<String> list = new ArrayList<>();
        for (File file : files) {
            list.add(file.getAbsolutePath());
        }
        // The pager reads absolute paths from "dataList" and its start position from "mCurpos".
        Intent intent = new Intent().putExtra("mCurpos", 0).putStringArrayListExtra("dataList", list);
        return Robolectric.buildActivity(ShowingPhoto_Activity.class, intent).setup().get();
    }

    @Test
    public void albumOpensAsGridAndVideoPlaysInPager() throws Exception {
        DownloaderTestSupport.write(FacebookDownloadTest.FACEBOOK_SAVER, "a.jpg", "photo");
        File video = DownloaderTestSupport.write(FacebookDownloadTest.FACEBOOK_SAVER, "b.mp4", "video");
        Downloaded_Posts_Activity posts = openPosts().get();
        // only the non-empty save folder is listed
        assertEquals(1, posts.folderItems.size());
        assertEquals("Facebook_Saver", posts.folderItems.get(0).getFoldername());
        // The count comes back as a string: a.jpg and b.mp4 make "2".
        assertEquals("2", posts.folderItems.get(0).getTotalItem());
        assertEquals(View.GONE, posts.noDataView.getVisibility());
        // Position 0 is the only album, so this opens the Facebook_Saver grid.
        posts.gridView.performItemClick(posts.gridView, 0, 0);
        PhotoCreation_Activity grid = Robolectric.buildActivity(PhotoCreation_Activity.class,
                shadowOf(posts).getNextStartedActivity()).setup().get();
        assertEquals(2, grid.gridView.getAdapter().getCount());
        // The video's grid position is looked up in the static path list instead of assumed,
        // because the test does not fix the listing order.
        int v = PhotoCreation_Activity.photoPaths.indexOf(video.getAbsolutePath());
        // A row is built from the adapter into a throwaway parent so its image can be clicked
        // without laying out the grid.
        grid.adapter.getView(v, null, new FrameLayout(grid)).findViewById(R.id.imageView).performClick();
        ShowingPhoto_Activity pager = Robolectric.buildActivity(ShowingPhoto_Activity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        // The pager opens at the clicked file's position, so the title shows that file's name.
        assertEquals(v, pager.viewPager.getCurrentItem());
        assertEquals("b.mp4", pager.titleText.getText().toString());
        // Only pages the ViewPager has created are its children, so the loop clicks the main area
        // of each one that shows a play button, which here is the single video.
        for (int i = 0; i < pager.viewPager.getChildCount(); i++) {
            View page = pager.viewPager.getChildAt(i);
            if (page.findViewById(R.id.playbtn).getVisibility() == View.VISIBLE) {
                page.findViewById(R.id.rrmain).performClick();
            }
        }
        assertEquals(View.VISIBLE, pager.videoView.getVisibility());
        assertEquals(View.GONE, pager.viewPager.getVisibility());
        assertEquals(video.getAbsolutePath(), shadowOf(pager.videoView).getVideoURIString());
        assertTrue(pager.videoView.isPlaying());
        // back closes the video first
        pager.onBackPressed();
        assertEquals(View.VISIBLE, pager.viewPager.getVisibility());
        assertFalse(pager.isFinishing());
    }

    @Test
    public void pagerSharesAndDeletesTheShownFile() throws Exception {
        File photo = DownloaderTestSupport.write(FacebookDownloadTest.FACEBOOK_SAVER, "a.jpg", "photo");
        ShowingPhoto_Activity pager = pagerAt(photo);
        pager.findViewById(R.id.menu_share).performClick();
        // The started intent carries the actual send intent under EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        pager.findViewById(R.id.menu_delete).performClick();
        confirm();
        assertFalse(photo.exists());
        // Deleting the only file leaves the pager's list empty.
        assertTrue(pager.dataList.isEmpty());
    }

    @Test
    public void albumIsDeleted() throws Exception {
        File photo = DownloaderTestSupport.write(INSTA_SAVER, "a.jpg", "photo");
        Downloaded_Posts_Activity posts = openPosts().get();
        assertEquals(1, posts.folderItems.size());
        // The delete icon sits in an album row, so a row is built from the adapter to click it.
        posts.adapter.getView(0, null, new FrameLayout(posts)).findViewById(R.id.imgDelete).performClick();
        confirm();
        assertFalse(photo.exists());
        assertTrue(posts.folderItems.isEmpty());
        // With the last album gone, the no-data view is expected to show.
        assertEquals(View.VISIBLE, posts.noDataView.getVisibility());
    }

    @Test
    public void noSavedPostsShowsNoData() throws Exception {
        Downloaded_Posts_Activity posts = openPosts().get();
        assertTrue(posts.folderItems.isEmpty());
        assertEquals(View.VISIBLE, posts.noDataView.getVisibility());
    }

    @Test
    public void albumEmptiedInItsGridLeavesNoStaleAlbum() throws Exception {
        File photo = DownloaderTestSupport.write(INSTA_SAVER, "a.jpg", "photo");
        ActivityController<Downloaded_Posts_Activity> posts = openPosts();
        assertEquals(1, posts.get().gridView.getCount());
        posts.get().gridView.performItemClick(posts.get().gridView, 0, 0);
        PhotoCreation_Activity grid = Robolectric.buildActivity(PhotoCreation_Activity.class,
                shadowOf(posts.get()).getNextStartedActivity()).setup().get();
        grid.adapter.getView(0, null, new FrameLayout(grid)).findViewById(R.id.imgDelete).performClick();
        confirm();
        assertFalse(photo.exists());
        assertEquals(View.VISIBLE, grid.noDataView.getVisibility());
        // back on the album list (no relock: it opened the album itself), the emptied album is gone
        assertNull(DownloaderRelockTest.comeBack(posts));
        // Idling lets the album list finish refreshing after the return before its counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The emptied album must not linger, so the grid shows no rows and the no-data view is
        // visible.
        assertEquals(0, posts.get().gridView.getCount());
        assertEquals(View.VISIBLE, posts.get().noDataView.getVisibility());
    }
}
