package com.daltenia.hide.photo.videolock.downloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.download.ui.DownloadFragment;
import app.download.ui.InstaDownloadFragment;
import standin.web.StandInWebServer;

@RunWith(RobolectricTestRunner.class)
public class InstagramSavedTest {

    @Before
    public void setUp() {
        DownloaderTestSupport.useDeviceStorage();
    }

    @After
    public void tearDown() {
        StandInWebServer.stop();
        DownloaderTestSupport.cleanUp();
    }

    @Test
    public void savedTabListsOpensSharesAndDeletes() throws Exception {
        File photo = DownloaderTestSupport.write(InstagramPostTest.INSTA_SAVER, "a.jpg", "a");
        DownloaderTestSupport.write(InstagramPostTest.INSTA_SAVER, "b.mp4", "b");
        Downloader_Instagram_Activity screen = (Downloader_Instagram_Activity) InstagramPostTest.openDownloader().getActivity();
        assertTrue(screen.findViewById(R.id.download).performClick());
        assertEquals(1, screen.viewPager.getCurrentItem());
        InstaDownloadFragment saved = (InstaDownloadFragment) screen.adapter.getItem(1);
        assertEquals(2, saved.adapter.getItemCount());
        RecyclerView grid = InstagramLoginStoriesTest.laidOut(saved.recyclerView);
        int row = saved.paths.indexOf(photo.getAbsolutePath());

        assertTrue(grid.findViewHolderForAdapterPosition(row).itemView.performClick());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The preview is modal and shares the grid's list: close it before the row's buttons are used.
        ShadowDialog.getLatestDialog().dismiss();

        assertTrue(grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.share).performClick());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

        assertTrue(grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.delete).performClick());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        DownloaderTestSupport.idle();
        assertFalse(photo.exists());
        assertEquals(1, saved.adapter.getItemCount());
    }

    @Test
    public void instagramAppOpensWithoutRelock() {
        Downloader_Instagram_Activity screen = (Downloader_Instagram_Activity) InstagramPostTest.openDownloader().getActivity();
        assertTrue(screen.findViewById(R.id.instagram).performClick());
        assertTrue(MyManagerPrefrence.skipLockInstagram);
        assertEquals("android-app://com.instagram.android", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadedCardOpensInViewers() throws Exception {
        StandInWebServer web = StandInWebServer.start().route("www.instagram.com");
        web.put("/media/v.mp4", "video/mp4", "video-v");
        web.put("/p/V1/", "application/json", "{\"graphql\":{\"shortcode_media\":{\"is_video\":true,\"video_url\":\""
                + web.url("/media/v.mp4") + "\",\"owner\":{},\"edge_media_to_caption\":{\"edges\":[]}}}}");
        DownloadFragment downloader = InstagramPostTest.openDownloader();
        InstagramPostTest.submit(downloader, "http://www.instagram.com/p/V1/");
        DownloaderTestSupport.waitFor(() -> downloader.previewLayout.getVisibility() == View.VISIBLE);
        assertTrue(downloader.previewLayout.performClick());
        Intent play = shadowOf(downloader.getActivity()).getNextStartedActivity();
        assertEquals(Video_Play_Activity.class.getName(), play.getComponent().getClassName());
        Video_Play_Activity player = Robolectric.buildActivity(Video_Play_Activity.class, play).setup().get();
        assertEquals("v.mp4", ((TextView) player.findViewById(R.id.anem)).getText().toString());

        File photo = DownloaderTestSupport.write(InstagramPostTest.INSTA_SAVER, "p.jpg", "p");
        downloader.previewPath = photo.getAbsolutePath();
        assertTrue(downloader.previewLayout.performClick());
        Intent view = shadowOf(downloader.getActivity()).getNextStartedActivity();
        ViewImage_Activity viewer = Robolectric.buildActivity(ViewImage_Activity.class, view).setup().get();
        assertEquals(photo.getAbsolutePath(), viewer.imagePath);
        assertEquals(View.GONE, viewer.downloadButton.getVisibility());
    }

    @Test
    public void imageViewerDownloadsSharesAndReposts() throws Exception {
        StandInWebServer web = StandInWebServer.start();
        web.put("/media/s9.jpg", "image/jpeg", "story-9");
        app.DownloaderUtils.createDownloadDirectories();
        app.DownloaderUtils.currentFileName = "story_9.png";
        Intent remote = new Intent().putExtra("path", web.url("/media/s9.jpg")).putExtra("check", "insta");
        ViewImage_Activity viewer = Robolectric.buildActivity(ViewImage_Activity.class, remote).setup().get();
        assertTrue(viewer.downloadButton.performClick());
        File saved = new File(InstagramPostTest.INSTA_SAVER, "story_9.png");
        DownloaderTestSupport.waitFor(() -> viewer.downloadButton.getVisibility() == View.GONE);
        assertEquals("story-9", new String(java.nio.file.Files.readAllBytes(saved.toPath())));

        Intent local = new Intent().putExtra("path", saved.getAbsolutePath()).putExtra("check", "wp");
        ViewImage_Activity savedViewer = Robolectric.buildActivity(ViewImage_Activity.class, local).setup().get();
        assertTrue(savedViewer.shareLayout.performClick());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(savedViewer).getNextStartedActivity().getAction());
        assertTrue(savedViewer.repostLayout.performClick());
        Intent repost = shadowOf(savedViewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.instagram.android", repost.getPackage());
    }
}
