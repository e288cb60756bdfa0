/*
 * Robolectric tests of the vault's camera screen, which is reached from the vault home's Camera
 * tile after a launcher start. They cover the denied-permission path, listing and opening stored
 * shots, and taking a photo through the capture intent. They also cover which gallery pictures a
 * capture removes, and restoring or trashing a stored shot from its row menu. setUp prepares the
 * test gallery, makes AsyncTasks run at once and clears static state. tearDown hands every file
 * left in the pictures folder, and the temporary shot, to GalleryForTests.track before
 * GalleryForTests.tearDown runs.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.daltenia.hide.photo.videolock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.constants.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class Activity_CameraTest {
    /**
     * The folder where the vault keeps camera shots, each stored as a .lock file.
     */
    static final String P = "/storage/emulated/0/.Calculator/.locker1762/Pictures";
    /**
     * The file that the capture intent tells the camera app to write; takePhoto writes the shot
     * here.
     */
    static final String TMP = "/storage/emulated/0/.Calculator/com.daltenia.hide.photo.videolock/tmp_image.jpg";
    /**
     * A stored shot. The restore test shows that the part after the last ~, without .lock, is the
     * name the file gets back in /storage/emulated/0/Calculator.
     */
    static final String TAKEN = P + "/~storage~emulated~0~Calculator~1700000000000.jpg.lock";

    @Before
    public void setUp() {
        GalleryForTests.setUp();
        // Runs AsyncTask work on the calling thread, so any task the screen starts has finished
        // before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static fields keep their values between tests in one process, so they are reset here.
        FileUtils.currentPath = null;
        Activity_Calculator.mCheck = false;
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        File[] pictures = new File(P).listFiles();
        if (pictures != null) {
            for (File file : pictures) {
                GalleryForTests.track(file.getPath());
            }
        }
        // The temporary shot is tracked too, in case a test failed before the shot was moved into
        // the vault.
        GalleryForTests.track(TMP);
        GalleryForTests.tearDown();
    }

    /** Opens the camera screen from the vault home's Camera tile. */
    static ActivityController<Activity_Camera> openCamera() {
        Activity_CalculatorTest.launch(); // the app starts as from the launcher
        Start_Vault_Activity home = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
        assertTrue(home.findViewById(R.id.camera).performClick());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Camera.class.getName(), intent.getComponent().getClassName());
        ActivityController<Activity_Camera> camera = Robolectric.buildActivity(Activity_Camera.class, intent).setup();
        // Lets the work the screen posted while starting finish before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /** Taps the camera button, grants CAMERA, and plays the camera app: it writes a 40x20 JPEG
     * with the given EXIF orientation to the file that the capture intent names. The screen is
     * stopped while the camera app runs and comes back without relocking. A camera app may also
     * put its own copy of the shot in the gallery (galleryCopy). */
    static void takePhoto(ActivityController<Activity_Camera> controller, int orientation, String... galleryCopy) throws Exception {
        Activity_Camera camera = controller.get();
        assertTrue(camera.findViewById(R.id.hidepjotos).performClick());
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered by hand with the screen's request code; granting
        // first makes any later permission check agree with that result.
        camera.onRequestPermissionsResult(120, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(111, capture.requestCode);
        // The output URI comes from the app's file provider and names the temporary file.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.daltenia.hide.photo.videolock.provider", output.getAuthority());
        assertTrue(output.getPath().endsWith("/tmp_image.jpg"));
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", new File(TMP));
        ExifInterface exif = new ExifInterface(TMP);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        for (String copy : galleryCopy) {
            GalleryForTests.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, copy, 3000L);
        }
        // The order matters: the result arrives while the screen is stopped, and restart and
        // resume follow, as when the camera app returns.
        controller.pause().stop();
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(camera.isFinishing());
    }

    @Test
    public void withoutCameraPermissionTheAppSettingsOpen() throws Exception {
        Activity_Camera camera = openCamera().get();
        assertTrue(camera.findViewById(R.id.hidepjotos).performClick());
        // Nothing is granted here, so the denial sends the user to this app's details page in the
        // system settings.
        camera.onRequestPermissionsResult(120, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(Uri.parse("package:com.daltenia.hide.photo.videolock"), settings.intent.getData());
    }

    static File onlyPicture() {
        File[] files = new File(P).listFiles();
        // Exactly one file must be in the folder; a second shot or a leftover file makes this
        // fail.
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void browseListsTakenPhotos() throws Exception {
        GalleryForTests.file(TAKEN, new byte[]{1});
        Activity_Camera camera = openCamera().get();

        ListView list = camera.findViewById(R.id.camlist);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the first row opens the image viewer with the stored name and "cam" under the
        // "abc" key.
        list.performItemClick(null, 0, 0);
        Intent view = shadowOf(camera).getNextStartedActivity();
        assertEquals(Activity_ViewImage.class.getName(), view.getComponent().getClassName());
        assertEquals(new File(TAKEN).getName(), view.getStringExtra("name"));
        assertEquals("cam", view.getStringExtra("abc"));
        Activity_ViewImage viewer = Robolectric.buildActivity(Activity_ViewImage.class, view).setup().get();
        // The viewer shows only the part after the last ~, without .lock.
        assertEquals("1700000000000.jpg", ((TextView) viewer.findViewById(R.id.tv_imagename)).getText().toString());
    }

    @Test
    public void takePhotoSavesItTurnedIntoTheVault() throws Exception {
        takePhoto(openCamera(), ExifInterface.ORIENTATION_ROTATE_90);

        File saved = onlyPicture();
        // The new name follows the same pattern, with a run of digits as the name part.
        assertTrue(saved.getName().matches("~storage~emulated~0~Calculator~\\d+\\.jpg\\.lock"));
        assertFalse(new File(TMP).exists());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        // BitmapFactory does not apply EXIF rotation, so these swapped bounds show that the saved
        // pixels themselves were turned.
        assertEquals(20, bounds.outWidth); // the 40x20 shot turned by 90 degrees
        assertEquals(40, bounds.outHeight);
        assertEquals(1, Activity_Camera.imageModels.size());
    }

    @Test
    public void captureRemovesOnlyAFreshGalleryCopy() throws Exception {
        String fresh = "/storage/emulated/0/DCIM/H3Test/IMG_new.jpg";
        String old = "/storage/emulated/0/DCIM/H3Test/IMG_old.jpg";
        GalleryForTests.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, old, 2000L);
        // The older image's file is dated an hour back, so it does not count as made by the shot.
        new File(old).setLastModified(System.currentTimeMillis() - 3600_000L);
        ActivityController<Activity_Camera> camera = openCamera();

        takePhoto(camera, ExifInterface.ORIENTATION_NORMAL); // the newest gallery image is an hour old
        assertTrue(new File(old).exists());
        assertTrue(GalleryForTests.has(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, old));

        takePhoto(camera, ExifInterface.ORIENTATION_NORMAL, fresh); // the camera's own copy, made by the shot
        assertFalse(new File(fresh).exists());
        assertFalse(GalleryForTests.has(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fresh));
        assertTrue(new File(old).exists());
    }

    @Test
    public void captureKeepsAPhotoTakenJustBefore() throws Exception {
        String mine = "/storage/emulated/0/DCIM/H3Test/IMG_mine.jpg";
        GalleryForTests.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mine, 3000L); // a minute ago, say
        // Unlike the fresh copy, this entry is already there before the camera screen opens, even
        // though its file is new, and the capture leaves it alone.
        takePhoto(openCamera(), ExifInterface.ORIENTATION_NORMAL);
        assertTrue(new File(mine).exists());
        assertTrue(GalleryForTests.has(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mine));
    }

    static PopupWindow popup(Activity_Camera camera) {
        ListView list = camera.findViewById(R.id.camlist);
        // Builds the first row from the adapter and clicks its menu button; the menu is the latest
        // popup window the app has shown.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(row.findViewById(R.id.popup).performClick());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void unhideAndDeleteTakenPhoto() throws Exception {
        GalleryForTests.file(TAKEN, new byte[]{1});
        GalleryForTests.file(P + "/~storage~emulated~0~Calculator~1700000000001.jpg.lock", new byte[]{2});
        Activity_Camera camera = openCamera().get();
        assertEquals(2, Activity_Camera.imageModels.size());

        String first = Activity_Camera.imageModels.get(0).value; // listing order is the folder's
        // Tracked with GalleryForTests before the file exists. Its path is
        // /storage/emulated/0/Calculator plus the name after the last ~, without .lock.
        File restored = GalleryForTests.track("/storage/emulated/0/Calculator/" + first.substring(first.lastIndexOf('~') + 1).replace(".lock", ""));
        assertTrue(popup(camera).getContentView().findViewById(R.id.item_img_restore).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(restored.exists());
        assertFalse(new File(P, first).exists());

        // After the restore, the other shot has moved to index 0 of the list.
        String second = Activity_Camera.imageModels.get(0).value;
        // The trashed file keeps its full stored name inside the trash folder.
        File trashed = GalleryForTests.track("/storage/emulated/0/.Calculator/.trash143/" + second);
        assertTrue(popup(camera).getContentView().findViewById(R.id.item_img_delete).performClick());
        // Delete asks for confirmation first, and the confirm button of that dialog carries it
        // out.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(trashed.exists());
        assertTrue(Activity_Camera.imageModels.isEmpty());
    }
}
