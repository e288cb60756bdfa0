/*
 * Runs the photo vault screens end to end over GalleryForTests' media rows and files under an
 * emulated storage root. The tests cover hiding a camera photo through the album and photo
 * pickers, browsing hidden photos as a list, a grid and folders, paging through them in the
 * viewer, unhiding to the original or restore folder, and deleting into the trash. Most tests
 * reach Activity_Pictures through openPhotosScreen: the calculator PIN, then the vault home's
 * photos tile. AsyncTasks run inline, and the main looper is idled after each step that posts
 * work. Static fields the screens share are reset in setUp, and every path a test may create is
 * registered with GalleryForTests.track.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.constants.FileUtils;
import app.model.ConfigEntry;

/** Photos: hide from the gallery, browse, view, unhide and delete to trash. */
@RunWith(RobolectricTestRunner.class)
public class Activity_PicturesTest {
    static final String EXT = "/storage/emulated/0";
    static final String CAMERA = EXT + "/DCIM/H2Camera";
    /**
     * Hidden photos live here under their encoded names; a delete moves them to TRASH under the
     * same name.
     */
    static final String PICTURES = EXT + "/.Calculator/.locker1762/Pictures";
    static final String TRASH = EXT + "/.Calculator/.trash143/";
    /**
     * A hidden name keeps the original full path with '/' turned into '~' and .lock added. The
     * viewer shows the part after the last '~' without .lock (h2_a.jpg), and unhiding from the
     * viewer puts the file back at that path.
     */
    static final String HIDDEN_A = "~storage~emulated~0~DCIM~H2Camera~h2_a.jpg.lock";
    static final String HIDDEN_B = "~storage~emulated~0~DCIM~H2Camera~h2_b.png.lock";
    static final String HIDDEN_C = "~storage~emulated~0~DCIM~H2Camera~h2_c.jpg.lock";

    @Before
    public void setUp() {
        GalleryForTests.setUp();
        // AsyncTask work runs on the calling thread, so results are in place once the main looper
        // is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These static fields carry over between tests in one run. Resetting them keeps each test
        // from inheriting the previous test's calculator flag or current folder.
        Activity_Calculator.mCheck = false;
        FileUtils.currentPath = null;
        // A hidden name can end up in the pictures folder or in the trash, so both places are
        // tracked for every name, along with the camera and restore copies.
        for (String name : new String[]{HIDDEN_A, HIDDEN_B, HIDDEN_C}) {
            GalleryForTests.track(PICTURES + "/" + name);
            GalleryForTests.track(TRASH + name);
        }
        GalleryForTests.track(CAMERA + "/h2_a.jpg");
        GalleryForTests.track(EXT + "/Calculator/h2_a.jpg");
    }

    @After
    public void tearDown() {
        // The h2album folder that some tests create is removed on its own, apart from the tracked
        // files.
        FileUtils.removeFile(new File(PICTURES, "h2album"));
        GalleryForTests.tearDown();
    }

    static void idle() {
        // Advances the main looper by 200 ms, so work posted with a short delay runs too, not only
        // work that is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static File write(String path) throws IOException {
        // Five bytes are enough, because the tests only check that files exist and where they end
        // up.
        return GalleryForTests.file(path, new byte[]{1, 2, 3, 4, 5});
    }

    /** The app starts on its calculator; the PIN and "=" unlock it; the vault home's photos tile opens photos. */
    static Activity_Pictures openPhotos() {
        return openPhotosScreen().get();
    }

    static ActivityController<Activity_Pictures> openPhotosScreen() {
        Activity_SetPasswordTest.prefs().edit().putBoolean("isFirstTime", false).putString("mpass", "24680").commit();
        Activity_Calculator calc = Activity_CalculatorTest.launch();
        Activity_PermissionTest.typePin(calc);
        Activity_CalculatorTest.press(calc, R.id.equal);
        // Only checks that the calculator started the gate. The vault home is then built directly,
        // so the permission steps are skipped.
        assertEquals(Activity_Permission.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
        Start_Vault_Activity home = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
        home.findViewById(R.id.pictures).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Pictures.class.getName(), intent.getComponent().getClassName());
        ActivityController<Activity_Pictures> pictures = Robolectric.buildActivity(Activity_Pictures.class, intent).setup();
        // Lets the screen's first listing finish before the caller reads imageModels.
        idle();
        return pictures;
    }

    static AbsListView shownList(Activity_Pictures pictures) {
        // mIsGrid picks which of the two views is on screen, so clicks go to the one the user
        // would see.
        return pictures.mIsGrid ? pictures.rv_pictiures : pictures.pictureslist;
    }

    /**
     * Searches the shared static listing by stored name. -1 means the name is absent, which the
     * unhide and delete tests assert.
     */
    static int indexOf(String value) {
        for (int i = 0; i < Activity_Pictures.imageModels.size(); i++) {
            if (Activity_Pictures.imageModels.get(i).value.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    static View row(AbsListView list, int position) {
        // A list has no child views until it is measured and laid out. 1080 by 10000 px is tall
        // enough to lay out every row these tests use. getChildAt takes the index relative to the
        // first visible row: with position 2 and row 0 first, it returns child 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static Activity_ViewImage openViewer(Activity_Pictures pictures, String value) {
        return viewerScreen(pictures, value).get();
    }

    static ActivityController<Activity_ViewImage> viewerScreen(Activity_Pictures pictures, String value) {
        int position = indexOf(value);
        AbsListView list = shownList(pictures);
        // Clicks the item's row as a user would. The screen answers by starting the viewer, and
        // that intent is used to build it.
        list.performItemClick(row(list, position), position, position);
        Intent intent = shadowOf(pictures).getNextStartedActivity();
        assertEquals(Activity_ViewImage.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_ViewImage.class, intent).setup();
    }

    /** The photos screen's "hide pictures" opens the gallery's album list. */
    static Activity_ImageAlbum openAlbums(Activity_Pictures pictures) {
        pictures.findViewById(R.id.hidepictures).performClick();
        Activity_ImageAlbum album = Robolectric.buildActivity(Activity_ImageAlbum.class, shadowOf(pictures).getNextStartedActivity()).setup().get();
        // Lets the album list finish loading before it is read.
        idle();
        return album;
    }

    /** Turns the face-down setting on, on a device with an accelerometer. */
    static SensorManager faceDownOn() {
        // Both the preference and an accelerometer are needed. The face-down tests then expect one
        // listener while the screen runs and none after it is destroyed.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("faceDown", true).commit();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return sensors;
    }

    @Test
    public void hidePhotos() throws IOException {
        File photo = write(CAMERA + "/h2_a.jpg");
        // Added to the gallery rows so the album picker lists the camera folder.
        GalleryForTests.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.getPath(), 1L);
        ActivityController<Activity_Pictures> screen = openPhotosScreen();
        Activity_Pictures pictures = screen.get();

        pictures.findViewById(R.id.hidepictures).performClick();
        Intent albumIntent = shadowOf(pictures).getNextStartedActivity();
        Activity_ImageAlbum album = Robolectric.buildActivity(Activity_ImageAlbum.class, albumIntent).setup().get();
        // The photos screen goes to the background while the picker is in front, as on a device.
        // It is restarted before its result comes back.
        screen.pause().stop();
        idle();
        int albumPos = -1;
        for (int i = 0; i < album.imagesImageModels.size(); i++) {
            // Album titles are folder paths ending in '/', hence the match on CAMERA + "/".
            if (album.imagesImageModels.get(i).title.equals(CAMERA + "/")) {
                albumPos = i;
            }
        }
        // A null view is enough here, because the album's item click works from the position.
        album.listView.performItemClick(null, albumPos, albumPos);
        Intent photoIntent = shadowOf(album).getNextStartedActivity();
        Activity_ImagePhoto photos = Robolectric.buildActivity(Activity_ImagePhoto.class, photoIntent).setup().get();
        idle();
        assertEquals("1 Picture", ((TextView) photos.findViewById(R.id.count)).getText().toString());
        GridView grid = photos.gridView;
        // Ticks the only photo, then confirms; the picker returns the selection and finishes.
        row(grid, 0).findViewById(R.id.toggleButtoan).performClick();
        photos.findViewById(R.id.GetSelected).performClick();
        assertTrue(photos.isFinishing());

        // Results are handed back by hand in stack order: from the photo picker to the album, then
        // from the album to the photos screen.
        shadowOf(album).receiveResult(photoIntent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        assertTrue(album.isFinishing());
        screen.restart();
        shadowOf(pictures).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        screen.resume();
        idle();
        assertFalse(pictures.isFinishing());

        // The hide moved the file under PICTURES with its encoded name, removed its gallery row
        // and refreshed the shared listing.
        assertFalse(photo.exists());
        assertTrue(new File(PICTURES, HIDDEN_A).exists());
        assertFalse(GalleryForTests.has(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.getPath()));
        assertTrue(indexOf(HIDDEN_A) >= 0);
    }

    /** A gallery row whose folder is gone, or whose path lacks its bucket name, leaves the albums after it listed. */
    @Test
    public void albumsAfterABadGalleryRowAreListed() throws IOException {
        File gone = write(EXT + "/DCIM/h2gone/h2_b.png");
        GalleryForTests.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone.getPath(), 1L);
        // The file and its folder are deleted after the row is added, leaving a row whose folder
        // is gone.
        gone.delete();
        gone.getParentFile().delete();
        GalleryForTests.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, EXT + "/DCIM/h2moved/h2_c.jpg", 2L);
        // The second row's bucket name no longer matches its path.
        GalleryForTests.rows.get(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()).get(1).put("bucket_display_name", "h2renamed");
        GalleryForTests.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, CAMERA + "/h2_a.jpg", 3L);
        Activity_ImageAlbum album = openAlbums(openPhotos());
        List<String> shown = new ArrayList<>();
        album.imagesImageModels.forEach(entry -> shown.add(entry.title));
        // The row with the missing folder still shows and the mismatched row is left out. The
        // camera album that comes after both is still listed.
        assertEquals(Arrays.asList(EXT + "/DCIM/h2gone/", CAMERA + "/"), shown);
        assertEquals(Arrays.asList(0, 1), album.integerArrayList);
    }

    /** On a 480 px wide phone an album's tile is 120/720 of the width, as on wider phones. */
    @Test
    @Config(qualifiers = "w240dp-h640dp-xhdpi")
    public void albumTileOnANarrowPhone() throws IOException {
        GalleryForTests.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, CAMERA + "/h2_a.jpg", 1L);
        Activity_ImageAlbum album = openAlbums(openPhotos());
        // w240dp at xhdpi is 480 px wide, and 480 × 120 / 720 = 80 px.
        assertEquals(80, row(album.listView, 0).findViewById(R.id.imageButton).getWidth());
    }

    @Test
    public void closedPhotoPickerStopsListeningForFaceDown() throws IOException {
        write(CAMERA + "/h2_a.jpg");
        SensorManager sensors = faceDownOn();
        // Opened directly with the album extra, without going through the vault screens.
        ActivityController<Activity_ImagePhoto> photos = Robolectric.buildActivity(Activity_ImagePhoto.class, new Intent().putExtra("albumName", CAMERA + "/")).setup();
        idle();
        assertEquals(1, shadowOf(sensors).getListeners().size());

        photos.pause().stop().destroy();
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void noPhotoTickedStaysOnGrid() throws IOException {
        write(CAMERA + "/h2_a.jpg");
        Intent intent = new Intent().putExtra("albumName", CAMERA + "/");
        Activity_ImagePhoto photos = Robolectric.buildActivity(Activity_ImagePhoto.class, intent).setup().get();
        idle();
        // With nothing ticked, confirming only shows a toast and leaves the picker open.
        photos.findViewById(R.id.GetSelected).performClick();
        assertFalse(photos.isFinishing());
        assertEquals("Must select at least one image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browseListGridAndFolders() throws IOException {
        write(PICTURES + "/" + HIDDEN_A);
        write(PICTURES + "/h2album/" + HIDDEN_B);
        Activity_Pictures pictures = openPhotos();
        assertEquals(View.VISIBLE, pictures.pictureslist.getVisibility());
        int folder = indexOf("h2album");
        // The subfolder is listed before the photo.
        assertTrue(folder >= 0 && folder < indexOf(HIDDEN_A));
        TextView shown = row(pictures.pictureslist, indexOf(HIDDEN_A)).findViewById(R.id.name_hide);
        // The list shows the original file name taken from the hidden name.
        assertEquals("h2_a.jpg", shown.getText().toString());

        pictures.findViewById(R.id.rv_grid).performClick();
        assertEquals(View.VISIBLE, pictures.rv_pictiures.getVisibility());
        assertEquals(View.GONE, pictures.pictureslist.getVisibility());
        // The grid choice is saved as isGrid in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(pictures).getBoolean("isGrid", false));

        // Opening a folder sets FileUtils.currentPath to it and replaces the shared listing with
        // that folder's contents.
        pictures.rv_pictiures.performItemClick(row(pictures.rv_pictiures, folder), folder, folder);
        idle();
        assertEquals(PICTURES + "/h2album", FileUtils.currentPath);
        assertEquals(1, Activity_Pictures.imageModels.size());
        assertEquals(HIDDEN_B, Activity_Pictures.imageModels.get(0).value);

        // Back first climbs to the parent folder; only Back at the root finishes the screen.
        pictures.onBackPressed();
        idle();
        assertEquals(PICTURES, FileUtils.currentPath);
        assertTrue(indexOf(HIDDEN_A) >= 0);
        pictures.onBackPressed();
        assertTrue(pictures.isFinishing());
    }

    /** With photos hidden, on a phone-sized screen, taps where help and Back are drawn reach them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void helpAndBackAreTappedWhereTheyAreDrawn() throws IOException {
        write(PICTURES + "/" + HIDDEN_A);
        Activity_Pictures pictures = openPhotos();
        assertEquals(View.GONE, pictures.hideImageLottie.getVisibility());
        // Uses tap rather than performClick, so what counts is the view at the spot where it is
        // drawn on this 360dp screen.
        Activity_CalculatorTest.tap(pictures, pictures.how_to_use);
        assertEquals(View.VISIBLE, pictures.hideImageLottie.getVisibility());
        Activity_CalculatorTest.tap(pictures, pictures.findViewById(R.id.back));
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void newestFirstReversesTheListing() throws IOException {
        write(PICTURES + "/h2album/" + HIDDEN_A);
        write(PICTURES + "/h2album/" + HIDDEN_B);
        write(PICTURES + "/h2album/" + HIDDEN_C);
        Activity_Pictures pictures = openPhotos();
        FileUtils.currentPath = PICTURES + "/h2album";
        // Reloads the listing for the folder just set in currentPath.
        pictures.getListFilesForCurrent();
        idle();
        List<String> oldFirst = new ArrayList<>();
        Activity_Pictures.imageModels.forEach(entry -> oldFirst.add(entry.value));

        pictures.mIsNewFirst = true;
        pictures.getListFilesForCurrent();
        idle();
        List<String> newFirst = new ArrayList<>();
        // Adding each item at index 0 reverses the newest-first listing. It then equals the
        // oldest-first one only if the order was exactly reversed: [A, B, C] against [C, B, A].
        Activity_Pictures.imageModels.forEach(entry -> newFirst.add(0, entry.value));
        assertEquals(3, oldFirst.size());
        assertEquals(oldFirst, newFirst);
    }

    @Test
    public void viewWithPreviousAndNext() throws IOException {
        write(PICTURES + "/h2album/" + HIDDEN_A);
        write(PICTURES + "/h2album/" + HIDDEN_B);
        write(PICTURES + "/h2album/" + HIDDEN_C);
        Activity_Pictures pictures = openPhotos();
        FileUtils.currentPath = PICTURES + "/h2album";
        pictures.getListFilesForCurrent();
        idle();
        // Opens the middle one of three photos, so the viewer can page both ways.
        String second = Activity_Pictures.imageModels.get(1).value;

        Activity_ViewImage viewer = openViewer(pictures, second);
        assertEquals(1, viewer.mIndex);
        assertEquals(second.substring(second.lastIndexOf('~') + 1).replace(".lock", ""), viewer.mTxtName.getText().toString());
        assertEquals(3, viewer.trickyViewPager.getAdapter().getCount());
        // From index 1, Next goes to 2. A second Next on the last item stays at 2, and two
        // Previous go back to 0.
        viewer.findViewById(R.id.btn_Next).performClick();
        assertEquals(2, viewer.trickyViewPager.getCurrentItem());
        viewer.findViewById(R.id.btn_Next).performClick();
        assertEquals(2, viewer.mIndex);
        viewer.findViewById(R.id.btn_Previous).performClick();
        viewer.findViewById(R.id.btn_Previous).performClick();
        assertEquals(0, viewer.trickyViewPager.getCurrentItem());
    }

    @Test
    public void unhideFromViewerToOriginalFolder() throws IOException {
        write(PICTURES + "/" + HIDDEN_A);
        Activity_Pictures pictures = openPhotos();
        Activity_ViewImage viewer = openViewer(pictures, HIDDEN_A);

        viewer.findViewById(R.id.unhide).performClick();
        // Confirms the unhide in the dialog's ok button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnok).performClick();
        idle();

        assertTrue(new File(CAMERA + "/h2_a.jpg").exists());
        assertFalse(new File(PICTURES, HIDDEN_A).exists());
        assertEquals(-1, indexOf(HIDDEN_A));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void unhideFromViewerOfAPhotoGoneMeanwhileFinishesWithoutCrashing() throws IOException {
        File hidden = write(PICTURES + "/" + HIDDEN_A);
        Activity_Pictures pictures = openPhotos();
        Activity_ViewImage viewer = openViewer(pictures, HIDDEN_A);
        // The file vanishes after the viewer opened it. Unhiding must still finish the viewer.
        assertTrue(hidden.delete());

        viewer.findViewById(R.id.unhide).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnok).performClick();
        idle();

        assertTrue(viewer.isFinishing());
    }

    @Test
    public void unhideFromListMenuToRestoreFolder() throws IOException {
        write(PICTURES + "/" + HIDDEN_A);
        Activity_Pictures pictures = openPhotos();
        int position = indexOf(HIDDEN_A);
        row(pictures.pictureslist, position).findViewById(R.id.popup).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.item_img_restore).performClick();
        idle();

        // The list menu's restore puts the file in the Calculator folder on the storage root, not
        // back at the path encoded in its name.
        assertTrue(new File(EXT + "/Calculator/h2_a.jpg").exists());
        assertFalse(new File(PICTURES, HIDDEN_A).exists());
        assertEquals(-1, indexOf(HIDDEN_A));
    }

    @Test
    public void unhideFromListMenuOfAPhotoGoneMeanwhileEnds() throws IOException {
        File hidden = write(PICTURES + "/" + HIDDEN_A);
        Activity_Pictures pictures = openPhotos();
        assertTrue(hidden.delete());
        row(pictures.pictureslist, indexOf(HIDDEN_A)).findViewById(R.id.popup).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_img_restore).performClick();
        idle();

        // With the file already gone, the restore still ends and closes its dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closedViewerStopsListeningForFaceDown() throws IOException {
        write(PICTURES + "/" + HIDDEN_A);
        Activity_Pictures pictures = openPhotos();
        SensorManager sensors = faceDownOn();
        ActivityController<Activity_ViewImage> viewer = viewerScreen(pictures, HIDDEN_A);
        assertEquals(1, shadowOf(sensors).getListeners().size());

        viewer.pause().stop().destroy();
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void deleteFromViewerMovesToTrash() throws IOException {
        write(PICTURES + "/" + HIDDEN_A);
        Activity_Pictures pictures = openPhotos();
        Activity_ViewImage viewer = openViewer(pictures, HIDDEN_A);

        viewer.findViewById(R.id.Delete).performClick();
        // The delete is carried out only after the confirm button in its dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        idle();

        // The trash keeps the encoded name, so the original path is still known there.
        assertTrue(new File(TRASH, HIDDEN_A).exists());
        assertFalse(new File(PICTURES, HIDDEN_A).exists());
        assertEquals(-1, indexOf(HIDDEN_A));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteFromListMenuMovesToTrash() throws IOException {
        write(PICTURES + "/" + HIDDEN_A);
        Activity_Pictures pictures = openPhotos();
        row(pictures.pictureslist, indexOf(HIDDEN_A)).findViewById(R.id.popup).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.item_img_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.btnConfirm).performClick();
        idle();

        assertTrue(new File(TRASH, HIDDEN_A).exists());
        assertFalse(new File(PICTURES, HIDDEN_A).exists());
        assertEquals(-1, indexOf(HIDDEN_A));
    }

    @Test
    public void viewerOpenedFromVideosPagesThroughTheVideosList() {
        Activity_Videos videos = Robolectric.buildActivity(Activity_Videos.class).setup().get();
        idle();
        // With abc set to "vid", the viewer takes its list from the videos screen. Activity_Main's
        // list is emptied, so the two entries can only come from Activity_Videos, and HIDDEN_B
        // sits at index 1.
        videos.imageModels.clear();
        videos.imageModels.add(new ConfigEntry(PICTURES + "/" + HIDDEN_A, true, HIDDEN_A, false, 2));
        videos.imageModels.add(new ConfigEntry(PICTURES + "/" + HIDDEN_B, true, HIDDEN_B, false, 2));
        Activity_Main.imageModels.clear();
        Intent intent = new Intent().putExtra("name", HIDDEN_B).putExtra("abc", "vid");
        Activity_ViewImage viewer = Robolectric.buildActivity(Activity_ViewImage.class, intent).setup().get();
        assertEquals(2, viewer.imageModelArrayList.size());
        assertEquals(1, viewer.mIndex);
        assertEquals("h2_b.png", viewer.mTxtName.getText().toString());
    }

    @Test
    public void failedImportClosesItsProgressDialog() {
        Activity_Pictures pictures = openPhotos();
        ArrayList<String> missing = new ArrayList<>();
        missing.add(CAMERA + "/h2_missing.jpg");
        // Imports a path that does not exist, so the task fails: its progress dialog must be
        // dismissed, an error toast shown, and the result left as canceled.
        Activity_Pictures.ImportImages task = pictures.new ImportImages(missing);
        task.execute();
        idle();
        assertFalse(task.pd.isShowing());
        assertEquals("Error getting files, try again...", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pictures).getResultCode());
    }
}
