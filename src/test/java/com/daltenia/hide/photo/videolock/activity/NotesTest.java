/*
 * Drives the note list, the note editor and the vault home through Robolectric against real files
 * under a fake external storage root, and checks what ends up on disk. Notes are put straight into
 * the vault's Files folder by note(), named PREFIX plus a name plus ".txt.lock". Each test then
 * opens Activity_Note, follows the Intent it starts, and builds Activity_ViewNote or
 * Activity_WebView from that Intent. setUp resets the static FileUtils paths and launches the
 * calculator before each test, and tearDown deletes the vault and the restore folder so no files
 * carry over between tests.
 */
package com.daltenia.hide.photo.videolock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.constants.FileUtils;

/** Notes: browse the vault's Files folder, write a new note, cancel one, edit one, unhide and delete from the list. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Root of the vault on the fake storage; tearDown removes it whole, which also clears the
     * trash folder that the delete tests fill.
     */
    static final File CALC = new File("/storage/emulated/0/.Calculator");
    static final File FILES = new File(CALC, ".locker1762/Files");
    /**
     * Hidden notes carry this prefix before their shown name; the restore test below keeps only
     * what follows the last '~' and drops ".lock", so note("Keep", ...) shows as Keep.txt.
     */
    static final String PREFIX = "~storage~emulated~0~Calculator~";

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        // Runs every AsyncTask inline on the calling thread, so file loading and moving finish
        // before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileUtils keeps these paths in static fields that survive from test to test in the same
        // JVM; clearing them lets the app set them again, as the currentPath check in the first
        // test relies on.
        FileUtils.currentPath = null;
        FileUtils.rootPath = null;
        // The app starts on its calculator, which also sets the vault's restore folder.
        Activity_CalculatorTest.launch();
    }

    @After
    public void tearDown() {
        // Deleting the whole vault root also removes the trash folder and every note a test put
        // there or saved.
        FileUtils.removeFile(CALC);
        // The folder named after the app receives restored notes, so it is removed as well.
        FileUtils.removeFile(new File("/storage/emulated/0/" + RuntimeEnvironment.getApplication().getString(R.string.app_name)));
        // Clears the executor override set in setUp.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * Creates the Files folder if needed, writes the text as UTF-8 under the hidden name, and
     * returns the file so a test can read it back or check that it still exists.
     */
    static File note(String name, String text) throws Exception {
        FILES.mkdirs();
        File f = new File(FILES, PREFIX + name + ".txt.lock");
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * setup() runs create, start and resume; idling the main looper then lets the posted list
     * loading finish, so the adapter count is final.
     */
    static Activity_Note openNotes() {
        Activity_Note notes = Robolectric.buildActivity(Activity_Note.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return notes;
    }

    /**
     * Builds the editor from the Intent that the list started, so it gets exactly the extras the
     * list sent.
     */
    static Activity_ViewNote openEditor(Intent intent) {
        return Robolectric.buildActivity(Activity_ViewNote.class, intent).setup().get();
    }

    /** On a phone-sized screen, taps where the grid and create buttons are drawn reach them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void vaultHomeOpensNotesWhichListTheFilesFolder() throws Exception {
        note("Shopping", "milk");
        Start_Vault_Activity home = Robolectric.buildActivity(Start_Vault_Activity.class).setup().get();
        home.findViewById(R.id.notes).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Note.class.getName(), next.getComponent().getClassName());

        Activity_Note notes = openNotes();
        // Opening the list points the app's current path at the Files folder.
        assertEquals(FILES.getPath(), FileUtils.currentPath);
        ListView list = notes.findViewById(R.id.notelist);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, notes.findViewById(R.id.loading).getVisibility());

        Activity_CalculatorTest.tap(notes, notes.findViewById(R.id.rv_grid));
        assertEquals(View.VISIBLE, notes.findViewById(R.id.gv_notes).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        Activity_CalculatorTest.tap(notes, notes.findViewById(R.id.create_notes));
        assertEquals(Activity_ViewNote.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newNoteIsSavedUnderItsHiddenNameAndTheListShowsIt() throws Exception {
        ActivityController<Activity_Note> list = Robolectric.buildActivity(Activity_Note.class).setup();
        Activity_Note notes = list.get();
        notes.findViewById(R.id.create_notes).performClick();
        Intent create = shadowOf(notes).getNextStartedActivity();
        assertEquals(Activity_ViewNote.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("isnew", false));
        // A new note's path already lies inside the Files folder before any text is typed.
        assertEquals(FILES.getPath(), new File(create.getStringExtra("filePath")).getParent());
        // Stops the list, as happens when the editor covers it, so the restart below is a return
        // to it.
        list.pause().stop();

        Activity_ViewNote editor = openEditor(create);
        ((EditText) editor.findViewById(R.id.edtText)).setText("Shopping list");
        editor.findViewById(R.id.BtnSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The hidden name comes from the first eight characters of the text: "Shopping list" gives
        // "Shopping", and only that one file is in the folder.
        assertEquals("Shopping list", read(new File(FILES, PREFIX + "Shopping.txt.lock")));
        assertEquals(1, FILES.list().length);

        // Back on the list: no calculator, and the new note is listed.
        while (shadowOf(notes).getNextStartedActivity() != null) {
            // drop what the launcher opened
        }
        // getNextStartedActivity removes each Intent it returns, so the loop above empties the
        // queue and the null check below sees only what this return starts.
        list.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(notes).getNextStartedActivity());
        // On this return the list neither finishes nor starts the calculator.
        assertFalse(notes.isFinishing());
        assertEquals(1, ((ListView) notes.findViewById(R.id.notelist)).getAdapter().getCount());
    }

    @Test
    public void cancelOrBackLeavesNoEmptyNote() {
        Activity_Note notes = openNotes();
        notes.findViewById(R.id.create_notes).performClick();
        Intent create = shadowOf(notes).getNextStartedActivity();
        Activity_ViewNote editor = openEditor(create);
        // Opening the editor for a new note already creates its file, which is why cancelling has
        // to remove it again.
        assertTrue(new File(create.getStringExtra("filePath")).exists());
        editor.findViewById(R.id.BtnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertEquals(0, FILES.list().length);

        // The same Intent opens a second editor; leaving it with the back button must also leave
        // the folder empty.
        editor = openEditor(create);
        editor.findViewById(R.id.backnote).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(0, FILES.list().length);
    }

    @Test
    public void emptyNoteIsRefusedAndEditorStaysOpen() {
        Activity_Note notes = openNotes();
        notes.findViewById(R.id.create_notes).performClick();
        Activity_ViewNote editor = openEditor(shadowOf(notes).getNextStartedActivity());
        editor.findViewById(R.id.BtnSave).performClick();
        assertFalse(editor.isFinishing());
    }

    @Test
    public void existingNoteOpensWithItsTextAndSavesAChange() throws Exception {
        File old = note("Todo", "call bob");
        Activity_Note notes = openNotes();
        ListView list = notes.findViewById(R.id.notelist);
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(notes).getNextStartedActivity();
        assertEquals(Activity_ViewNote.class.getName(), open.getComponent().getClassName());
        assertEquals(old.getPath(), open.getStringExtra("filePath"));

        Activity_ViewNote editor = openEditor(open);
        EditText text = editor.findViewById(R.id.edtText);
        // The editor shows the file's text with a newline added at the end, and for a note inside
        // the vault the restore bar stays hidden.
        assertEquals("call bob\n", text.getText().toString());
        assertEquals(View.GONE, editor.findViewById(R.id.restoreLay).getVisibility());
        text.setText("Todo: call bob");
        editor.findViewById(R.id.BtnSave).performClick();
        assertFalse(old.exists());
        assertEquals("Todo: call bob", read(new File(FILES, PREFIX + "Todo: ca.txt.lock")));
    }

    @Test
    public void hiddenDocumentOpensInTheViewerOnItsVaultFile() throws Exception {
        FILES.mkdirs();
        File pdf = new File(FILES, PREFIX + "report.pdf.lock");
        // Only the ending .pdf.lock, in place of .txt.lock, sets this file apart from a note; its
        // content only needs to exist.
        Files.write(pdf.toPath(), "%PDF".getBytes(StandardCharsets.UTF_8));
        Activity_Note notes = openNotes();
        shadowOf((ListView) notes.findViewById(R.id.notelist)).performItemClick(0);
        Intent open = shadowOf(notes).getNextStartedActivity();
        // A file that is not a text note opens in Activity_WebView, which gets its vault path in
        // the "name" extra.
        assertEquals(Activity_WebView.class.getName(), open.getComponent().getClassName());
        assertEquals(pdf.getPath(), open.getStringExtra("name"));
    }

    @Test
    public void listMenuUnhidesAndDeletesToTrash() throws Exception {
        note("Keep", "a");
        note("Gone", "b");
        Activity_Note notes = openNotes();
        ListView list = notes.findViewById(R.id.notelist);
        // The row's name is read before deleting because the adapter's order decides which note is
        // row 0, and that name is the one expected in the trash.
        String first = ((app.model.ConfigEntry) list.getAdapter().getItem(0)).name;

        // Delete: row popup, Delete, confirm -> the note moves into the trash folder.
        popupItem(notes, list, 0, R.id.item_img_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The note keeps its file name inside the trash folder, and the list shrinks to one row.
        assertTrue(new File("/storage/emulated/0/.Calculator/.trash143", new File(first).getName()).exists());
        assertEquals(1, list.getAdapter().getCount());

        // Unhide: row popup, Restore -> the note leaves the vault for <storage>/<app name>/<name>.
        String second = ((app.model.ConfigEntry) list.getAdapter().getItem(0)).name;
        popupItem(notes, list, 0, R.id.item_img_restore);
        shadowOf(Looper.getMainLooper()).idle();
        // For a note written by note("Keep", ...) this gives Keep.txt, the name expected directly
        // under FileUtils.rootPath.
        String shown = second.substring(second.lastIndexOf('~') + 1).replace(".lock", "");
        File restored = new File(FileUtils.rootPath, shown);
        assertTrue(restored.getPath(), restored.exists());
        // Restore moves the note out of the vault, so both the folder and the list end up empty.
        assertEquals(0, FILES.list().length);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void savingANoteNamedLikeAnotherKeepsTheOther() throws Exception {
        File other = note("Shopping", "milk");
        Activity_Note notes = openNotes();
        notes.findViewById(R.id.create_notes).performClick();
        Activity_ViewNote editor = openEditor(shadowOf(notes).getNextStartedActivity());
        ((EditText) editor.findViewById(R.id.edtText)).setText("Shopping for the party");
        editor.findViewById(R.id.BtnSave).performClick();
        assertEquals("milk", read(other));
        // Both texts begin with "Shopping", yet the new note must not overwrite the existing one,
        // so the folder holds two files.
        assertEquals(2, FILES.list().length);
    }

    @Test
    public void trashingTwoNotesOfTheSameNameKeepsBoth() throws Exception {
        note("Todo", "first");
        Activity_Note notes = openNotes();
        ListView list = notes.findViewById(R.id.notelist);
        popupItem(notes, list, 0, R.id.item_img_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        note("Todo", "second");
        notes.getListFilesForCurrent();
        shadowOf(Looper.getMainLooper()).idle();
        popupItem(notes, list, 0, R.id.item_img_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both trashed files had the same name, so two entries in the trash mean the second was
        // stored under a different name instead of replacing the first.
        assertEquals(2, new File(CALC, ".trash143").list().length);
    }

    /**
     * Builds a fresh row view from the adapter instead of relying on laid-out children, clicks its
     * popup button, then clicks the given item in the popup window the application showed last.
     */
    static void popupItem(Activity host, ListView list, int row, int item) {
        View rowView = list.getAdapter().getView(row, null, list);
        rowView.findViewById(R.id.popup).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }
}
