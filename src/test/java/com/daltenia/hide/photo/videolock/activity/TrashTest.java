/*
 * Drives the trash screen end to end under Robolectric. Each test first fills the trash by
 * deleting notes through the notes list, then opens TrashActivity and acts on its grid or on the
 * viewer a row launches. AsyncTasks run inline and the main looper is idled after deletes, so file
 * moves finish before assertions read the disk. Rows are found by name suffix in TrashActivity's
 * static arrayList. Restores and deletes are checked on disk under TRASH or VAULT, in the static
 * list or adapter count, and through the empty-state text.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.constants.FileUtils;

/** Trash: items deleted from the notes list show in the trash grid, open in their viewer, restore and delete forever. */
@RunWith(RobolectricTestRunner.class)
public class TrashTest {
    /**
     * Vault root whose type folders (Files, Pictures, Videos, Audios) are the restore targets
     * checked below.
     */
    static final File VAULT = new File("/storage/emulated/0/.Calculator/.locker1762");
    /**
     * Folder that deleted items land in; deleteThroughNotes and several tests count its entries
     * with TRASH.list().
     */
    static final File TRASH = new File("/storage/emulated/0/.Calculator/.trash143");
    static final String P = NotesTest.PREFIX;

    @Before
    public void setUp() {
        // Points external storage at the same root that the absolute VAULT and TRASH paths use, so
        // the app's files and the test's File objects agree.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        // Runs every AsyncTask inline on the calling thread, so background file work completes
        // inside the click that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears the static current folder that an earlier test may have left set.
        FileUtils.currentPath = null;
        // Reset to 0 for each test; pickerMarkSendsOneRestoreToStorageRootOnly sets it to 365 to
        // mark the trash.
        MyManagerPrefrence.adsCounterLimit = 0;
        Activity_CalculatorTest.launch();
        // Empties the queue of started activities, so later getNextStartedActivity calls see only
        // intents from the screens under test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the calculator started (its first-run password screen)
        }
    }

    @After
    public void tearDown() {
        // Removes NotesTest.CALC after each test; the next line undoes the executor override from
        // setUp.
        FileUtils.removeFile(NotesTest.CALC);
        ShadowPausedAsyncTask.reset();
    }

    /** Hides the named files in the vault's Files folder and deletes them through the notes list's menu. */
    static void deleteThroughNotes(String... names) throws Exception {
        for (String name : names) {
            // Each name must contain a dot, because indexOf returns -1 otherwise and substring(0,
            // -1) throws. The note is saved under the part before the first dot: "b.jpg" gives
            // note "b" with text "text of b.jpg".
            NotesTest.note(name.substring(0, name.indexOf('.')), "text of " + name);
            File made = new File(NotesTest.FILES, P + name.substring(0, name.indexOf('.')) + ".txt.lock");
            // Renames the saved note from P+"b.txt.lock" to P+"b.jpg.lock", so the trash sees an
            // item of the named type while its content stays note text.
            made.renameTo(new File(NotesTest.FILES, P + name + ".lock"));
        }
        // The notes list is opened only after every file exists, so each one is a row.
        Activity_Note notes = NotesTest.openNotes();
        ListView list = notes.findViewById(R.id.notelist);
        for (int i = 0; i < names.length; i++) {
            // Always deletes row 0. Each confirmed delete drops that row, so repeating on position
            // 0 takes the items one by one.
            NotesTest.popupItem(notes, list, 0, R.id.item_img_delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
            // Lets work posted by the delete run before the next popup opens.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each delete must have added exactly one entry to TRASH.
        assertEquals(names.length, TRASH.list().length);
    }

    static TrashActivity openTrash() {
        // setup() takes a fresh activity through create, start and resume, so its grid reflects
        // the trash as it is at that moment.
        return Robolectric.buildActivity(TrashActivity.class).setup().get();
    }

    /** The grid row that shows the trash file whose name ends with the given text. */
    static RecyclerView.ViewHolder row(TrashActivity trash, String end) {
        RecyclerView grid = trash.findViewById(R.id.dataRecycler);
        // Measures and lays out the grid at a fixed 1080 by 1920 pixels. RecyclerView binds view
        // holders only during layout, so without this findViewHolderForAdapterPosition returns
        // null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The index in TrashActivity.arrayList is used as the adapter position, which relies on
        // the adapter showing that list in the same order.
        for (int i = 0; i < TrashActivity.arrayList.size(); i++) {
            if (TrashActivity.arrayList.get(i).getName().endsWith(end)) {
                return grid.findViewHolderForAdapterPosition(i);
            }
        }
        // No row ends with the text, so the test fails with that text as its message.
        throw new AssertionError(end);
    }

    static Dialog menu(TrashActivity trash, String end, int item) {
        // Opens the row's popup, clicks the given item in the most recent popup window, and
        // returns whatever dialog the item showed, for the caller to confirm.
        row(trash, end).itemView.findViewById(R.id.popup).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void trashGridShowsWhatTheNotesListDeleted() throws Exception {
        TrashActivity empty = openTrash();
        // Opened before anything is deleted, the empty trash shows the no-data text.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noDataText).getVisibility());

        deleteThroughNotes("a.txt", "b.jpg");
        TrashActivity trash = openTrash();
        // Two deletes give two grid items and hide the empty text.
        assertEquals(2, ((RecyclerView) trash.findViewById(R.id.dataRecycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, trash.findViewById(R.id.noDataText).getVisibility());
        // The row's label drops P and ".lock", leaving the plain name.
        assertEquals("b.jpg", ((android.widget.TextView) row(trash, "b.jpg.lock").itemView.findViewById(R.id.name_hide)).getText().toString());
    }

    @Test
    public void eachTypeOpensItsViewerInTrashMode() throws Exception {
        deleteThroughNotes("a.txt", "b.jpg", "c.mp4", "d.mp3");
        TrashActivity trash = openTrash();
        // Columns are the trash file name, the expected viewer, the vault folder its restore
        // targets, and the extra key that carries the trash path. The audio player also uses
        // "videoPath".
        String[][] cases = {
                {"a.txt.lock", Activity_ViewNote.class.getName(), "Files", "filePath"},
                {"b.jpg.lock", RestoreImageActivity.class.getName(), "Pictures", "originalPath"},
                {"c.mp4.lock", RestoreVideoActivity.class.getName(), "Videos", "originalPath"},
                {"d.mp3.lock", Activity_Play_Audio.class.getName(), "Audios", "videoPath"}};
        for (String[] c : cases) {
            row(trash, c[0]).itemView.performClick();
            Intent open = shadowOf(trash).getNextStartedActivity();
            assertEquals(c[1], open.getComponent().getClassName());
            // The viewer gets the file's place in TRASH, for example TRASH/P+"c.mp4.lock".
            assertEquals(new File(TRASH, P + c[0]).getPath(), open.getStringExtra(c[3]));
            // restorePath names where the file would go back to, for example
            // VAULT/Videos/P+"c.mp4.lock".
            assertEquals(new File(VAULT, c[2] + "/" + P + c[0]).getPath(), open.getStringExtra("restorePath"));
        }

        // A second click on the note row gives a fresh intent for building the real viewer.
        row(trash, "a.txt.lock").itemView.performClick();
        Activity_ViewNote note = Robolectric.buildActivity(Activity_ViewNote.class, shadowOf(trash).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, note.findViewById(R.id.restoreLay).getVisibility());
        // In trash mode the note viewer shows its restore bar, and the text ends with a newline
        // after "text of a.txt".
        assertEquals("text of a.txt\n", ((EditText) note.findViewById(R.id.edtText)).getText().toString());
    }

    @Test
    public void gridMenuRestoresIntoTheVaultFolderOfItsType() throws Exception {
        deleteThroughNotes("a.txt", "b.jpg");
        TrashActivity trash = openTrash();
        // btnok confirms the restore. The picture moves to VAULT/Pictures, leaving one entry in
        // TRASH and one in the adapter.
        menu(trash, "b.jpg.lock", R.id.item_img_restore).findViewById(R.id.btnok).performClick();
        assertTrue(new File(VAULT, "Pictures/" + P + "b.jpg.lock").exists());
        assertEquals(1, TRASH.list().length);
        assertEquals(1, TrashActivity.trashAdapter.getItemCount());

        menu(trash, "a.txt.lock", R.id.item_img_restore).findViewById(R.id.btnok).performClick();
        assertTrue(new File(VAULT, "Files/" + P + "a.txt.lock").exists());
        // Restoring the last item empties the adapter, and the no-data text comes back.
        assertEquals(0, TrashActivity.trashAdapter.getItemCount());
        assertEquals(View.VISIBLE, trash.findViewById(R.id.noDataText).getVisibility());
    }

    @Test
    public void gridMenuDeletesForever() throws Exception {
        deleteThroughNotes("a.txt", "b.jpg");
        TrashActivity trash = openTrash();
        // btnConfirm confirms the permanent delete. The entry leaves TRASH and the adapter, and
        // nothing is put in the vault.
        menu(trash, "a.txt.lock", R.id.item_img_delete).findViewById(R.id.btnConfirm).performClick();
        assertEquals(1, TRASH.list().length);
        assertEquals(1, TrashActivity.trashAdapter.getItemCount());
        assertFalse(new File(VAULT, "Files/" + P + "a.txt.lock").exists());
    }

    @Test
    public void viewersRestoreAndDeleteAndDropTheRow() throws Exception {
        deleteThroughNotes("a.txt", "b.jpg", "c.mp4");
        TrashActivity trash = openTrash();

        row(trash, "b.jpg.lock").itemView.performClick();
        RestoreImageActivity image = Robolectric.buildActivity(RestoreImageActivity.class, shadowOf(trash).getNextStartedActivity()).setup().get();
        // Restoring from the image viewer finishes it and drops the row from
        // TrashActivity.arrayList, as seen from the trash screen that is still open.
        image.findViewById(R.id.restoreImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        assertTrue(image.isFinishing());
        assertTrue(new File(VAULT, "Pictures/" + P + "b.jpg.lock").exists());
        assertEquals(2, TrashActivity.arrayList.size());

        row(trash, "c.mp4.lock").itemView.performClick();
        RestoreVideoActivity video = Robolectric.buildActivity(RestoreVideoActivity.class, shadowOf(trash).getNextStartedActivity()).setup().get();
        // Delete from the video viewer removes the file from TRASH and its row from the list.
        video.findViewById(R.id.permanentDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(video.isFinishing());
        assertFalse(new File(TRASH, P + "c.mp4.lock").exists());
        assertEquals(1, TrashActivity.arrayList.size());

        // A fresh trash screen is opened before the note row is clicked.
        trash = openTrash();
        row(trash, "a.txt.lock").itemView.performClick();
        Activity_ViewNote note = Robolectric.buildActivity(Activity_ViewNote.class, shadowOf(trash).getNextStartedActivity()).setup().get();
        note.findViewById(R.id.restoreImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        assertTrue(note.isFinishing());
        // The restored file holds the note text with no trailing newline, unlike the text the
        // viewer displayed in eachTypeOpensItsViewerInTrashMode.
        assertEquals("text of a.txt", new String(Files.readAllBytes(new File(VAULT, "Files/" + P + "a.txt.lock").toPath()), StandardCharsets.UTF_8));
        assertEquals(0, TRASH.list().length);
        assertEquals(0, TrashActivity.arrayList.size());
    }

    @Test
    public void noteViewerDeletesForever() throws Exception {
        deleteThroughNotes("a.txt");
        TrashActivity trash = openTrash();
        row(trash, "a.txt.lock").itemView.performClick();
        Activity_ViewNote note = Robolectric.buildActivity(Activity_ViewNote.class, shadowOf(trash).getNextStartedActivity()).setup().get();
        note.findViewById(R.id.permanentDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(note.isFinishing());
        assertEquals(0, TRASH.list().length);
        assertEquals(0, TrashActivity.arrayList.size());
    }

    @Test
    public void audioPlayerInTrashModeRestoresAndDeletes() throws Exception {
        deleteThroughNotes("d.mp3", "e.mp3");
        TrashActivity trash = openTrash();
        // Gives Robolectric's media player shadow info for each trashed path, with a 1000 ms
        // duration and no preparation delay. The shadow needs this info before it accepts a path
        // as a data source.
        for (String name : TRASH.list()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(TRASH, name).getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        row(trash, "d.mp3.lock").itemView.performClick();
        Activity_Play_Audio player = Robolectric.buildActivity(Activity_Play_Audio.class, shadowOf(trash).getNextStartedActivity()).setup().get();
        // The player shows its restore bar in trash mode; the restore then puts d into
        // VAULT/Audios.
        assertEquals(View.VISIBLE, player.findViewById(R.id.restoreLay).getVisibility());
        player.findViewById(R.id.restoreImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        assertTrue(new File(VAULT, "Audios/" + P + "d.mp3.lock").exists());

        // The e row is clicked on the same trash screen. Delete forever finishes the player and
        // leaves both TRASH and the list empty.
        row(trash, "e.mp3.lock").itemView.performClick();
        player = Robolectric.buildActivity(Activity_Play_Audio.class, shadowOf(trash).getNextStartedActivity()).setup().get();
        player.findViewById(R.id.permanentDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(player.isFinishing());
        assertEquals(0, TRASH.list().length);
        assertEquals(0, TrashActivity.arrayList.size());
    }

    @Test
    public void pickerMarkSendsOneRestoreToStorageRootOnly() throws Exception {
        deleteThroughNotes("a.txt", "b.pdf");
        TrashActivity trash = openTrash();
        // The file picker's delete marks the trash so that its item goes back to the storage root.
        MyManagerPrefrence.adsCounterLimit = 365;
        // With the mark set, the restore lands at the storage root; delete() both proves the file
        // is there and cleans it up.
        menu(trash, "b.pdf.lock", R.id.item_img_restore).findViewById(R.id.btnok).performClick();
        assertTrue(new File("/storage/emulated/0/" + P + "b.pdf.lock").delete());
        // The next restore goes to VAULT/Files as usual, so the mark applies to one restore only.
        menu(trash, "a.txt.lock", R.id.item_img_restore).findViewById(R.id.btnok).performClick();
        assertTrue(new File(VAULT, "Files/" + P + "a.txt.lock").exists());
    }

    @Test
    public void returningToTrashRelocksUnlessAViewerWasOpen() throws Exception {
        ActivityController<TrashActivity> c = Robolectric.buildActivity(TrashActivity.class).setup();
        // With flagO set, the first leave-and-return cycle starts nothing.
        MyManagerPrefrence.flagO = true;
        c.pause().stop().restart().start().resume();
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
        // The second cycle starts Activity_Calculator, so flagO covers only a single return.
        c.pause().stop().restart().start().resume();
        assertEquals(Activity_Calculator.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoViewerListensForFaceDownOnlyWhenTheSettingIsOn() throws Exception {
        deleteThroughNotes("c.mp4");
        TrashActivity trash = openTrash();
        row(trash, "c.mp4.lock").itemView.performClick();
        Intent open = shadowOf(trash).getNextStartedActivity();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer so the viewer has a sensor it could listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Robolectric.buildActivity(RestoreVideoActivity.class, open).setup().get();
        // With the faceDown setting absent, the viewer registers no listener.
        assertEquals(0, shadowOf(sensors).getListeners().size());
        // commit() writes the setting synchronously, before the second viewer reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("faceDown", true).commit();
        Robolectric.buildActivity(RestoreVideoActivity.class, open).setup().get();
        // The second viewer, built from the same intent, adds exactly one listener.
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }
}
