/*
 * Robolectric tests of the hidden-videos feature. The videos screen is reached through the
 * calculator and the vault home's Videos tile. Videos are hidden by a chain of three started
 * activities: album list, video picker, then the videos screen. Hidden files live under V with
 * their original path encoded in the file name, and the tests check listing, folder navigation,
 * playing, unhiding to a restore folder, moving to trash, album counts and the picker's face-down
 * exit. AsyncTasks run inline and static paths and flags are reset in setUp, so each test starts
 * from the vault root. GalleryForTests builds and clears the media store rows and files.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.Arrays;

import app.constants.FileUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class Activity_VideosTest {
    /**
     * Hidden-videos folder inside the vault on the shadowed storage.
     */
    static final String V = "/storage/emulated/0/.Calculator/.locker1762/Videos";
    static final String CLIP = "/storage/emulated/0/DCIM/H3Test/clip.mp4";
    /**
     * A hidden file is named after its source path with '/' replaced by '~' plus ".lock". For
     * example, /storage/emulated/0/DCIM/H3Test/clip.mp4 becomes
     * ~storage~emulated~0~DCIM~H3Test~clip.mp4.lock.
     */
    static final String HIDDEN = V + "/~storage~emulated~0~DCIM~H3Test~clip.mp4.lock";

    @Before
    public void setUp() {
        GalleryForTests.setUp();
        // Runs every AsyncTask on the calling thread, so its background work and result are
        // finished before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // currentPath and mCheck are static and outlive activities, so they are cleared before
        // each test. Otherwise a folder left open by an earlier test would change what is listed.
        FileUtils.currentPath = null;
        Activity_Calculator.mCheck = false;
    }

    @After
    public void tearDown() {
        // Restores the AsyncTask executor that setUp overrode.
        ShadowPausedAsyncTask.reset();
        GalleryForTests.tearDown();
    }

    /** Opens the videos screen from the vault home's Videos tile. */
    static Activity_Videos openVideos() {
        Activity_Calculator calculator = Activity_CalculatorTest.launch(); // the app starts as from the launcher
        // Drains every activity the first launch started, such as the set-password screen, so
        // later checks see only new starts.
        while (shadowOf(calculator).getNextStartedActivity() != null) {
            // skip what the first start opens (set password)
        }
        Start_Vault_Activity home = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
        assertTrue(home.findViewById(R.id.videos).performClick());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Videos.class.getName(), intent.getComponent().getClassName());
        Activity_Videos videos = Robolectric.buildActivity(Activity_Videos.class, intent).setup().get();
        // Idles the main looper so posted list loading has finished before the caller looks at the
        // lists.
        shadowOf(Looper.getMainLooper()).idle();
        return videos;
    }

    /**
     * Pops the next started intent and requires it to target the expected activity.
     */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void hideVideoFromGalleryAlbum() throws Exception {
        // One gallery video in H3Test, so the album list has exactly one row.
        GalleryForTests.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CLIP, 1000L);
        GalleryForTests.track(HIDDEN);
        Activity_Videos videos = openVideos();

        assertTrue(videos.findViewById(R.id.hidevideo).performClick());
        ShadowActivity.IntentForResult albumRequest = shadowOf(videos).getNextStartedActivityForResult();
        // The hide button asks the album screen for a result with request code 444, which the
        // result is later returned under.
        assertEquals(444, albumRequest.requestCode);
        Activity_VideoAlbum album = Robolectric.buildActivity(Activity_VideoAlbum.class, albumRequest.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView albums = album.findViewById(R.id.lv);
        assertEquals(1, albums.getAdapter().getCount());
        albums.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult photoRequest = shadowOf(album).getNextStartedActivityForResult();
        // Tapping the album passes its folder path as "albumName" to the picker.
        assertEquals("/storage/emulated/0/DCIM/H3Test", photoRequest.intent.getStringExtra("albumName"));

        Activity_VidePhoto photos = Robolectric.buildActivity(Activity_VidePhoto.class, photoRequest.intent).setup().get();
        // Idles 100 ms of looper time so the picker's delayed grid loading has run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, ((GridView) photos.findViewById(R.id.gvimg)).getAdapter().getCount());
        assertTrue(photos.findViewById(R.id.SelectAll).performClick());
        assertTrue(photos.findViewById(R.id.GetSelected).performClick());
        assertTrue(photos.isFinishing());
        Intent picked = shadowOf(photos).getResultIntent();
        // Select all, then get selected, returns the chosen paths under "paths" and finishes the
        // picker.
        assertEquals(CLIP, picked.getStringArrayListExtra("paths").get(0));

        // Results go back in reverse order: the picker's result to the album, which finishes, then
        // the album's result to the videos screen, which moves the file.
        shadowOf(album).receiveResult(photoRequest.intent, Activity.RESULT_OK, picked);
        assertTrue(album.isFinishing());
        shadowOf(videos).receiveResult(albumRequest.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(HIDDEN).exists());
        assertFalse(new File(CLIP).exists());
        // After hiding, the source file and its media store row are gone and the encoded file
        // exists in the vault.
        assertFalse(GalleryForTests.has(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CLIP));
    }

    @Test
    public void browseListsHiddenVideosAndFolders() throws Exception {
        // One hidden video at the vault root and one inside a Trip subfolder give two rows, with
        // the folder first.
        GalleryForTests.file(HIDDEN, new byte[]{1});
        GalleryForTests.file(V + "/Trip/~storage~emulated~0~DCIM~b.mp4.lock", new byte[]{2});
        Activity_Videos videos = openVideos();

        ListView list = videos.findViewById(R.id.list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Trip", videos.imageModels.get(0).value);

        assertTrue(videos.findViewById(R.id.rv_grid).performClick());
        GridView grid = videos.findViewById(R.id.rv_videos);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // The grid toggle shows the grid, hides the list and stores isGrid as true.
        assertTrue(videos.sharedPreferences.getBoolean("isGrid", false));

        // Opening the folder makes currentPath V/Trip and lists only its one video. The first back
        // returns to V with two rows, and the second finishes the activity.
        grid.performItemClick(null, 0, 0); // the folder
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(V + "/Trip", FileUtils.currentPath);
        assertEquals(1, videos.imageModels.size());
        videos.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(V, FileUtils.currentPath);
        assertEquals(2, videos.imageModels.size());
        videos.onBackPressed();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void reopeningAfterLeavingFromAFolderMakesNoStrayFolders() throws Exception {
        GalleryForTests.file(V + "/Trip/~storage~emulated~0~DCIM~b.mp4.lock", new byte[]{2});
        Activity_Videos videos = openVideos();
        ((ListView) videos.findViewById(R.id.list)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing inside Trip leaves the static currentPath pointing at the folder.
        videos.finish(); // e.g. closed by the relock while inside Trip
        assertEquals(V + "/Trip", FileUtils.currentPath);

        openVideos();
        // Opening the screen again resets currentPath to the vault root and creates no Pictures or
        // Videos folders inside Trip.
        assertEquals(V, FileUtils.currentPath);
        assertFalse(new File(V + "/Trip/Pictures").exists());
        assertFalse(new File(V + "/Trip/Videos").exists());
    }

    @Test
    public void playOpensHiddenVideoInPlayer() throws Exception {
        GalleryForTests.file(HIDDEN, new byte[]{1});
        Activity_Videos videos = openVideos();

        ListView list = videos.findViewById(R.id.list);
        list.performItemClick(null, 0, 0);
        Intent play = next(videos, Activity_VideoView.class);
        assertEquals(HIDDEN, play.getStringExtra("videoPath"));

        Activity_VideoView player = Robolectric.buildActivity(Activity_VideoView.class, play).setup().get();
        JCVideoPlayer view = player.findViewById(R.id.vv1);
        assertEquals(HIDDEN, view.url);
        assertTrue(player.findViewById(R.id.backvv).performClick());
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoFromAFolderNamedLikeAnImageTypeOpensInThePlayer() throws Exception {
        // The source folder is named gifs, but the .mp4 file must still open in the video player.
        String hidden = V + "/~storage~emulated~0~Download~gifs~clip.mp4.lock";
        GalleryForTests.file(hidden, new byte[]{1});
        Activity_Videos videos = openVideos();

        ((ListView) videos.findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertEquals(hidden, next(videos, Activity_VideoView.class).getStringExtra("videoPath"));
    }

    /** Opens row 0's popup menu in the list and returns it. */
    static PopupWindow popup(Activity_Videos videos) {
        ListView list = videos.findViewById(R.id.list);
        // Builds row 0's view straight from the adapter and taps its popup anchor, then returns
        // the latest popup window the application shadow recorded.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(row.findViewById(R.id.popup).performClick());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void unhideMovesVideoOutOfVault() throws Exception {
        GalleryForTests.file(HIDDEN, new byte[]{1});
        // Unhide restores the file under /storage/emulated/0/Calculator with its plain name.
        File restored = GalleryForTests.track("/storage/emulated/0/Calculator/clip.mp4");
        Activity_Videos videos = openVideos();

        assertTrue(popup(videos).getContentView().findViewById(R.id.item_img_restore).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(restored.exists());
        assertFalse(new File(HIDDEN).exists());
        assertTrue(videos.imageModels.isEmpty());
    }

    @Test
    public void deleteMovesVideoToTrash() throws Exception {
        GalleryForTests.file(HIDDEN, new byte[]{1});
        // Delete moves the file into the vault's .trash143 folder and keeps the encoded name.
        File trashed = GalleryForTests.track("/storage/emulated/0/.Calculator/.trash143/~storage~emulated~0~DCIM~H3Test~clip.mp4.lock");
        Activity_Videos videos = openVideos();

        assertTrue(popup(videos).getContentView().findViewById(R.id.item_img_delete).performClick());
        // Delete asks for confirmation first, and the move happens only after btnConfirm.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(trashed.exists());
        assertFalse(new File(HIDDEN).exists());
        assertTrue(videos.imageModels.isEmpty());
    }

    @Test
    public void albumCountsVideoFilesAndPickerNeedsASelection() throws Exception {
        GalleryForTests.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CLIP, 1000L);
        GalleryForTests.file("/storage/emulated/0/DCIM/H3Test/b.mkv", new byte[]{1});
        GalleryForTests.file("/storage/emulated/0/DCIM/H3Test/note.txt", new byte[]{1});
        Activity_VideoAlbum album = Robolectric.buildActivity(Activity_VideoAlbum.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The mp4 from the gallery and the mkv on disk are counted, but note.txt is not, so the
        // first album's count is 2.
        assertEquals(Integer.valueOf(2), album.integerArrayList.get(0));

        ((ListView) album.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent request = shadowOf(album).getNextStartedActivity();
        Activity_VidePhoto photos = Robolectric.buildActivity(Activity_VidePhoto.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(2, ((GridView) photos.findViewById(R.id.gvimg)).getAdapter().getCount());
        assertTrue(photos.findViewById(R.id.GetSelected).performClick());
        // With nothing selected, get selected leaves the picker open.
        assertFalse(photos.isFinishing());
    }

    /** A gallery video whose folder is gone leaves the albums after it listed. */
    @Test
    public void albumsAfterAVideoWhoseFolderIsGoneAreListed() throws Exception {
        File gone = GalleryForTests.file("/storage/emulated/0/DCIM/H3Gone/g.mp4", new byte[]{1});
        GalleryForTests.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, gone.getPath(), 2000L);
        // Deleting the file and its folder leaves a media store row whose folder is gone, added
        // ahead of the clip.
        gone.delete();
        gone.getParentFile().delete();
        GalleryForTests.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, CLIP, 1000L);
        Activity_VideoAlbum album = Robolectric.buildActivity(Activity_VideoAlbum.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/storage/emulated/0/DCIM/H3Test", album.imagesImageModels.get(1).title);
        // The album after the missing folder is still listed at index 1, with counts 0 and 1 for
        // the two albums.
        assertEquals(Arrays.asList(0, 1), album.integerArrayList);
    }

    @Test
    public void turningThePickerFaceDownLeavesForHomeOnce() throws Exception {
        GalleryForTests.file(CLIP, new byte[]{1});
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("faceDown", true).putInt("selectedPos", 0).commit();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registers an accelerometer so the picker has a sensor to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        Activity_VidePhoto photos = Robolectric.buildActivity(Activity_VidePhoto.class,
                new Intent().putExtra("albumName", "/storage/emulated/0/DCIM/H3Test")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        // A z reading of +9.8 means the screen faces up, so nothing starts.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        assertEquals(null, shadowOf(photos).getNextStartedActivity()); // face up: stays
        // A z reading of -9.5 means face down, so a home intent starts. A second face-down reading
        // starts nothing more, so the picker leaves only once.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, -9.5f}).build());
        assertTrue(shadowOf(photos).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, -9.5f}).build());
        assertEquals(null, shadowOf(photos).getNextStartedActivity());
    }
}
