/*
 * Exercises the vault browser Activity_Main and the screens it hands off to: default folders,
 * navigation, view and sort settings, opening files by type, new folders, hiding audio through
 * Activity_Audio and documents through the file picker, unhiding, deleting and the camera. Tests
 * plant files with make() and name hidden copies with hidden(). They find list rows by value in
 * the static Activity_Main.imageModels and drive them by click or long-click. Results of started
 * screens are passed back by hand with receiveResult, then idle() runs queued work before the disk
 * is checked. setUp clears shared static state and tearDown deletes the folders listed there.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.materialfilepicker.ui.ActivityFilePicker;
import com.daltenia.hide.photo.videolock.materialfilepicker.ui.Activity_FilePickerStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import app.constants.FileUtils;
import app.filepicker.ui.FileListAdapter;

/** The vault browser (Activity_Main): browse, open by type, new folder, hide audio and documents, unhide, delete, help. */
@RunWith(RobolectricTestRunner.class)
public class VaultBrowserTest {
    /**
     * Storage root; every absolute path below hangs off it.
     */
    static final File EXT = new File("/storage/emulated/0");
    static final File CALC = new File(EXT, ".Calculator");
    /**
     * Vault root holding the five default folders the browser creates.
     */
    static final File VAULT = new File(CALC, ".locker1762");
    /**
     * Source folders outside the vault; the names that hidden() produces record paths under them.
     */
    static final File MUSIC = new File(EXT, "H4Music");
    static final File DOCS = new File(EXT, "H4Docs");

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(EXT.getPath()));
        // AsyncTasks run inline, so hide, unhide and delete work is done by the time idle()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears static state that the browser and picker share across screens: the current
        // folder, the restore target, and the paths the file picker chose.
        FileUtils.currentPath = null;
        FileUtils.restorePath = null;
        FileUtils.pendingPaths.clear();
        // Resets a static calculator flag so a test does not inherit it.
        Activity_Calculator.mCheck = false;
    }

    @After
    public void tearDown() {
        // Deletes the calculator, music and document trees, plus a folder under the root named by
        // the app_name string.
        for (File f : new File[]{CALC, MUSIC, DOCS, new File(EXT, RuntimeEnvironment.getApplication().getString(R.string.app_name))}) {
            FileUtils.removeFile(f);
        }
        ShadowPausedAsyncTask.reset();
    }

    static File make(File dir, String name, String text) throws Exception {
        // Creates missing parent folders first. Files.write overwrites an existing file, and the
        // text is encoded with the platform default charset.
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    /** The hidden name of a file: its path with "/" turned into "~", plus ".lock". */
    static String hidden(File original) {
        // For example, /storage/emulated/0/H4Docs/a.txt becomes
        // ~storage~emulated~0~H4Docs~a.txt.lock; the unhide test expects files back at the paths
        // encoded this way.
        return original.getPath().replace("/", "~") + ".lock";
    }

    static void idle() {
        // Runs everything queued on the main looper, including work posted by clicks and result
        // handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity_Main openBrowser() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // Drains tasks posted during startup, so the list and the default folders are ready.
        idle();
        return main;
    }

    static ListView list(Activity_Main main) {
        return main.findViewById(R.id.lv1);
    }

    static int row(String value) {
        // Looks up the row by its value in the static model list; the failure message includes the
        // row count.
        for (int i = 0; i < Activity_Main.imageModels.size(); i++) {
            if (Activity_Main.imageModels.get(i).value.equals(value)) {
                return i;
            }
        }
        throw new AssertionError("no row " + value + " in " + Activity_Main.imageModels.size() + " rows");
    }

    static void click(Activity_Main main, String value) {
        // Passes no view and id 0, so only the position identifies the row.
        list(main).performItemClick(null, row(value), 0);
        idle();
    }

    static void select(Activity_Main main, String value) {
        // Calls the long-click listener directly, which adds the row to the selection; no idle
        // follows.
        list(main).getOnItemLongClickListener().onItemLongClick(list(main), null, row(value), 0);
    }

    static Intent next(Activity activity) {
        // Pops the next started intent; each call consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void vaultHomeOpensTheBrowserWithItsDefaultFolders() {
        Start_Vault_Activity home = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
        // The vault home's start button opens the browser.
        home.findViewById(R.id.start_vault).performClick();
        assertEquals(Activity_Main.class.getName(), next(home).getComponent().getClassName());

        Activity_Main main = openBrowser();
        // Opening the browser sets the static current folder to VAULT and makes each default
        // folder.
        assertEquals(VAULT.getPath(), FileUtils.currentPath);
        for (String folder : new String[]{"Pictures", "Videos", "Files", "Audios", "Others"}) {
            assertTrue(folder, new File(VAULT, folder).isDirectory());
        }
        // Exactly the five folders are listed, and the title reads Vault.
        assertEquals(5, list(main).getAdapter().getCount());
        assertEquals("Vault", ((TextView) main.findViewById(R.id.textView1)).getText().toString());

        click(main, "Audios");
        // Entering Audios moves both currentPath and the title, and its list is empty.
        assertEquals(new File(VAULT, "Audios").getPath(), FileUtils.currentPath);
        assertEquals("Audios", ((TextView) main.findViewById(R.id.textView1)).getText().toString());
        assertEquals(0, list(main).getAdapter().getCount());

        // back2 returns to the vault root with its five rows.
        main.findViewById(R.id.back2).performClick();
        idle();
        assertEquals(VAULT.getPath(), FileUtils.currentPath);
        assertEquals(5, Activity_Main.imageModels.size());

        // rv_grid shows the grid and saves isGrid true; rv_list shows the list and saves false.
        // The opposite defaults make each check fail if the key was never written.
        main.findViewById(R.id.rv_grid).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.gv1).getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isGrid", false));
        main.findViewById(R.id.rv_list).performClick();
        assertEquals(View.VISIBLE, list(main).getVisibility());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("isGrid", true));
    }

    @Test
    public void sortPutsFilesFirstAndRemembersIt() throws Exception {
        // One hidden file and one subfolder in Others; by default the folder row comes first.
        make(new File(VAULT, "Others"), hidden(new File(DOCS, "a.txt")), "a");
        new File(VAULT, "Others/Sub").mkdirs();
        Activity_Main main = openBrowser();
        click(main, "Others");
        assertTrue(Activity_Main.imageModels.get(0).value.equals("Sub"));

        main.findViewById(R.id.filter).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        // Choosing files-first reorders the rows at once: the flagged file row goes on top and Sub
        // second. foldersFirst is stored false, and its default of true makes a missing key fail.
        sort.findViewById(R.id.radiobtnFiles).performClick();
        assertTrue(Activity_Main.imageModels.get(0).flagged);
        assertEquals("Sub", Activity_Main.imageModels.get(1).value);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("foldersFirst", true));
    }

    @Test
    public void aFileOpensInTheViewerForItsType() throws Exception {
        File others = new File(VAULT, "Others");
        // Columns are the plain name, the expected viewer, and the extra key it receives the file
        // through; the audio player also uses "videoPath".
        String[][] cases = {
                {"n.txt", Activity_ViewNote.class.getName(), "filePath"},
                {"v.mp4", Activity_VideoView.class.getName(), "videoPath"},
                {"s.mp3", Activity_Play_Audio.class.getName(), "videoPath"},
                {"d.pdf", Activity_WebView.class.getName(), "name"},
                {"p.jpg", Activity_ViewImage.class.getName(), "name"},
        };
        for (String[] c : cases) {
            // Each file's content is its own name, so only the names tell the cases apart.
            make(others, hidden(new File(DOCS, c[0])), c[0]);
        }
        Activity_Main main = openBrowser();
        click(main, "Others");
        for (String[] c : cases) {
            String name = hidden(new File(DOCS, c[0]));
            click(main, name);
            // Each click starts exactly one screen, and next() takes its intent.
            Intent open = next(main);
            assertEquals(c[0], c[1], open.getComponent().getClassName());
            // The image viewer gets the bare hidden name; every other viewer gets the full path in
            // Others.
            String expected = c[0].equals("p.jpg") ? name : new File(others, name).getPath();
            assertEquals(c[0], expected, open.getStringExtra(c[2]));
        }
    }

    @Test
    public void newFolderIsMadeWithTheTypedName() {
        Activity_Main main = openBrowser();
        click(main, "Others");
        main.findViewById(R.id.folder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.foldername)).setText("Trips");
        // Createfolder makes Others/Trips, dismisses the dialog, and Trips becomes the first row.
        dialog.findViewById(R.id.Createfolder).performClick();
        idle();
        assertTrue(new File(VAULT, "Others/Trips").isDirectory());
        assertFalse(dialog.isShowing());
        assertEquals("Trips", Activity_Main.imageModels.get(0).value);
    }

    @Test
    public void newFolderRefusesAnEmptyOrTakenName() {
        Activity_Main main = openBrowser();
        click(main, "Others");
        // Made on disk after entering Others, so the name the dialog tries is already taken.
        new File(VAULT, "Others/Trips").mkdirs();
        main.findViewById(R.id.folder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.foldername)).setText("  ");
        // A name of only spaces counts as empty.
        dialog.findViewById(R.id.Createfolder).performClick();
        assertEquals("Please enter folder name", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.foldername)).setText("Trips");
        dialog.findViewById(R.id.Createfolder).performClick();
        // A name already on disk is refused, and the dialog stays open for another try.
        assertEquals("Error!! Directory already exists.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /** The device's audio as the media store lists it. */
    public static class Songs extends ContentProvider {
        /**
         * Rows returned for the audio media URI; openAudioPicker sets it after the provider is
         * built, and it is null until then.
         */
        MatrixCursor cursor;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers only the external audio URI; any other query gets null.
            return uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) ? cursor : null;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is read-only: it reports no type and ignores inserts, deletes and
            // updates.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static Activity_Audio openAudioPicker(File... songs) {
        // Each song gets its index as id, its path, its name as title and display name, its real
        // length as size, and the fixed string "125000" as duration.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "title", "mime_type", "_size", "_display_name", "duration"});
        for (int i = 0; i < songs.length; i++) {
            cursor.addRow(new Object[]{i, songs[i].getPath(), songs[i].getName(), "audio/mpeg", songs[i].length(), songs[i].getName(), "125000"});
        }
        // Registers the provider under the media store authority before the picker is built, then
        // hands it the cursor its queries return.
        Robolectric.buildContentProvider(Songs.class).create(MediaStore.AUTHORITY).get().cursor = cursor;
        return Robolectric.buildActivity(Activity_Audio.class).setup().get();
    }

    @Test
    public void audioIsHiddenFromTheAddMenu() throws Exception {
        File a = make(MUSIC, "a.mp3", "aaa");
        File b = make(MUSIC, "b.mp3", "bbb");
        Activity_Main main = openBrowser();
        main.findViewById(R.id.audios).performClick();
        // The intent is kept so the picker's result can be delivered against it later.
        Intent request = next(main);
        assertEquals(Activity_Audio.class.getName(), request.getComponent().getClassName());

        Activity_Audio picker = openAudioPicker(a, b);
        ListView songs = picker.findViewById(R.id.MusicList);
        assertEquals(2, songs.getAdapter().getCount());
        // imagemulti ticks every row in list order, and imagecancel clears all ticks.
        picker.findViewById(R.id.imagemulti).performClick();
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), picker.stringArrayList);
        picker.findViewById(R.id.imagecancel).performClick();
        assertTrue(picker.stringArrayList.isEmpty());
        // Ticks row 1, which is b.
        songs.performItemClick(null, 1, 1);
        picker.findViewById(R.id.imagelock).performClick();
        // imagelock returns RESULT_OK with the chosen paths under "paths".
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList(b.getPath()), chosen.getStringArrayListExtra("paths"));

        // Hands the picker's result to the browser as if the picker had returned it.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, chosen);
        idle();
        File audios = new File(VAULT, "Audios");
        // The browser moves to Audios. b leaves MUSIC and its bytes sit under its hidden name
        // there, while the unticked a stays put.
        assertEquals(audios.getPath(), FileUtils.currentPath);
        assertFalse(b.exists());
        assertEquals("bbb", new String(Files.readAllBytes(new File(audios, hidden(b)).toPath())));
        assertTrue(a.exists());
    }

    @Test
    public void audioTicksFollowTheRowsAndAnEmptyChoiceIsRefused() throws Exception {
        File a = make(MUSIC, "a.mp3", "a");
        File b = make(MUSIC, "b.mp3", "b");
        Activity_Audio picker = openAudioPicker(a, b);
        ListView songs = picker.findViewById(R.id.MusicList);
        songs.performItemClick(null, 0, 0);
        songs.performItemClick(null, 1, 1);
        songs.performItemClick(null, 1, 1);
        // Clicks toggle a row: 0 on, 1 on, 1 off leaves only a.
        assertEquals(Arrays.asList(a.getPath()), picker.stringArrayList);
        songs.performItemClick(null, 0, 0);
        // A second click on row 0 empties the choice.
        assertTrue(picker.stringArrayList.isEmpty());
        picker.findViewById(R.id.imagelock).performClick();
        // Locking with nothing ticked shows a toast and keeps the picker open.
        assertEquals("Must select at least one audio", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aDocumentIsHiddenThroughTheFilePicker() throws Exception {
        File doc = make(DOCS, "h4report.pdf", "pdf");
        Activity_Main main = openBrowser();
        main.findViewById(R.id.files).performClick();
        Intent request = next(main);
        assertEquals(Activity_FilePickerStart.class.getName(), request.getComponent().getClassName());

        Activity_FilePickerStart start = Robolectric.buildActivity(Activity_FilePickerStart.class).setup().get();
        // The start screen's internal storage button launches ActivityFilePicker.
        start.findViewById(R.id.internalstorage).performClick();
        Intent pick = next(start);
        assertEquals(ActivityFilePicker.class.getName(), pick.getComponent().getClassName());

        ActivityFilePicker picker = Robolectric.buildActivity(ActivityFilePicker.class, pick).setup().get();
        // Runs main-looper tasks due within the next 200 ms, so the directory list is filled
        // before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView rows = picker.findViewById(R.id.directoryrecyclerview);
        View chosen = null;
        // Scans the rows on screen for the document and checks that its subtitle names the type.
        // If no row matches, chosen stays null and the click below throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.itemfiletitle);
            if (title.getText().toString().equals("h4report.pdf")) {
                chosen = rows.getChildAt(i);
                assertEquals("PDF document", ((TextView) chosen.findViewById(R.id.itemfilesubtitle)).getText().toString());
            }
        }
        chosen.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Picking also records the path in the static FileUtils.pendingPaths.
        assertEquals(Arrays.asList(doc.getPath()), FileUtils.pendingPaths);

        // The result travels back in two hops: picker to start screen, which then finishes, and
        // start screen to browser.
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(start.isFinishing());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(start).getResultIntent());
        idle();
        File files = new File(VAULT, "Files");
        // The browser moves to Files, and the document is moved there under its hidden name.
        assertEquals(files.getPath(), FileUtils.currentPath);
        assertFalse(doc.exists());
        assertTrue(new File(files, hidden(doc)).exists());
    }

    /** The picker's row Delete moves a file to the trash, beside a trashed file of the same name. */
    @Test
    public void pickerDeleteKeepsATrashedFileOfTheSameName() throws Exception {
        // A file already in the trash under the document's name, with different text.
        File older = make(new File(CALC, ".trash143"), "h4report.pdf", "old");
        File doc = make(DOCS, "h4report.pdf", "new");
        Activity_FilePickerStart start = Robolectric.buildActivity(Activity_FilePickerStart.class).setup().get();
        start.findViewById(R.id.internalstorage).performClick();
        ActivityFilePicker picker = Robolectric.buildActivity(ActivityFilePicker.class, next(start)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView rows = picker.findViewById(R.id.directoryrecyclerview);
        // indexOf finds the row by File equality, which compares paths.
        int row = ((FileListAdapter) rows.getAdapter()).files.indexOf(doc);
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        idle();
        assertFalse(doc.exists());
        // The older trash file is untouched, and the deleted document is stored with a "1_"
        // prefix.
        assertEquals("old", new String(Files.readAllBytes(older.toPath())));
        assertEquals("new", new String(Files.readAllBytes(new File(older.getParentFile(), "1_h4report.pdf").toPath())));
    }

    @Test
    public void leavingThePickerWithoutAChoiceHidesNothing() throws Exception {
        File doc = make(DOCS, "h4keep.pdf", "pdf");
        Activity_Main main = openBrowser();
        main.findViewById(R.id.files).performClick();
        Intent request = next(main);
        Activity_FilePickerStart start = Robolectric.buildActivity(Activity_FilePickerStart.class).setup().get();
        start.findViewById(R.id.internalstorage).performClick();
        // The back button finishes the start screen without a pick.
        start.findViewById(R.id.buttonback).performClick();
        assertTrue(start.isFinishing());
        // Its result code and intent go to the browser unchanged.
        shadowOf(main).receiveResult(request, shadowOf(start).getResultCode(), shadowOf(start).getResultIntent());
        idle();
        assertTrue(doc.exists());
        // Files exists because openBrowser made it, and it stays empty.
        assertEquals(0, new File(VAULT, "Files").list().length);
    }

    @Test
    public void unhideSelectedPutsFilesBackWhereTheyCameFrom() throws Exception {
        File audios = new File(VAULT, "Audios");
        File song = new File(MUSIC, "song.mp3");
        File empty = new File(MUSIC, "empty.mp3");
        make(audios, hidden(song), "la la");
        // The second hidden file has zero bytes.
        make(audios, hidden(empty), "");
        Activity_Main main = openBrowser();
        click(main, "Audios");
        select(main, hidden(song));
        select(main, hidden(empty));
        main.findViewById(R.id.rlRestore).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // btnok in the chooser dialog accepts the restore.
        chooser.findViewById(R.id.btnok).performClick();
        idle();
        // Each file returns to the MUSIC path encoded in its name with its content, the empty one
        // as an empty file. Audios and the row list end up empty.
        assertEquals("la la", new String(Files.readAllBytes(song.toPath())));
        assertTrue(empty.exists());
        assertEquals(0, empty.length());
        assertEquals(0, audios.list().length);
        assertEquals(0, Activity_Main.imageModels.size());
    }

    /** A row's own Delete removes an empty folder, and keeps a file that can't be moved to the trash. */
    @Test
    public void rowMenuDeletesAnEmptyFolderAndKeepsWhatItCannotMove() throws Exception {
        File trips = new File(VAULT, "Others/Trips");
        trips.mkdirs();
        // A plain file in Others, beside the empty Trips folder.
        File kept = make(trips.getParentFile(), "kept.txt.lock", "k");
        Activity_Main main = openBrowser();
        click(main, "Others");
        // An empty folder is deleted outright.
        rowMenuDelete(main, "Trips");
        assertFalse(trips.exists());
        new File(CALC, ".trash143").mkdirs();
        // Puts a directory in the trash at the file's own name.
        new File(CALC, ".trash143/kept.txt.lock").mkdirs();
        rowMenuDelete(main, "kept.txt.lock");
        // The file survives the delete, and row() still finds it; row() would throw if the row had
        // been dropped.
        assertTrue(kept.exists());
        row("kept.txt.lock");
    }

    static void rowMenuDelete(Activity_Main main, String value) {
        // Opens the row's popup through NotesTest.popupItem, using the row's position in
        // imageModels and the Delete item, then confirms.
        NotesTest.popupItem(main, list(main), row(value), R.id.item_img_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        idle();
    }

    /** The selection bar takes the header's place; on a phone-sized screen a tap on its drawn Delete reaches it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deleteSelectedRemovesTheFiles() throws Exception {
        File audios = new File(VAULT, "Audios");
        File gone = make(audios, hidden(new File(MUSIC, "gone.mp3")), "x");
        File kept = make(audios, hidden(new File(MUSIC, "kept.mp3")), "y");
        Activity_Main main = openBrowser();
        click(main, "Audios");
        // Only gone is selected; kept is not.
        select(main, gone.getName());
        // Advances the looper one second before checking that the header is hidden and tapping the
        // bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, main.findViewById(R.id.header).getVisibility());
        Activity_CalculatorTest.tap(main, main.findViewById(R.id.rlDelete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        idle();
        // Only the selected file is deleted, and one row remains.
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals(1, Activity_Main.imageModels.size());
    }

    @Test
    public void aCameraShotLeavesAnOldGalleryPhotoAlone() throws Exception {
        GalleryForTests.setUp();
        // The finally block runs GalleryForTests.tearDown even when an assertion fails.
        try {
            String old = "/storage/emulated/0/DCIM/H4Test/IMG_old.jpg";
            GalleryForTests.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, old, 2000L);
            // Backdates the gallery photo by one hour, 3,600,000 ms.
            new File(old).setLastModified(System.currentTimeMillis() - 3600_000L);
            Activity_Main main = openBrowser();
            main.findViewById(R.id.cameras).performClick();
            // Grants the camera permission, then replays the permission callback with request code
            // 120 and a granted result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            main.onRequestPermissionsResult(120, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
            // The capture is started for a result, with request code 111.
            assertEquals(111, capture.requestCode);
            // Writes a 40 by 20 JPEG at CALC/<package name>/tmp_image.jpg before the result is
            // delivered.
            ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", new File(CALC, main.getPackageName() + "/tmp_image.jpg"));
            // RESULT_OK arrives with a null intent.
            shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
            idle();
            // Exactly one picture lands in Pictures, and the older gallery photo still exists.
            assertEquals(1, new File(VAULT, "Pictures").list().length);
            assertTrue(new File(old).exists());
        } finally {
            GalleryForTests.tearDown();
        }
    }

    @Test
    public void helpOpensTheHowToScreen() {
        Activity_Main main = openBrowser();
        // image5 starts the how-to screen, and that screen's backr1 button finishes it.
        main.findViewById(R.id.image5).performClick();
        Intent help = next(main);
        assertEquals(Activity_HowToUse.class.getName(), help.getComponent().getClassName());
        Activity_HowToUse howTo = Robolectric.buildActivity(Activity_HowToUse.class, help).setup().get();
        howTo.findViewById(R.id.backr1).performClick();
        assertTrue(howTo.isFinishing());
    }
}
