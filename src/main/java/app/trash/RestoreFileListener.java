/*
 * Restores one trashed file when the user confirms the restore dialog. It closes the dialog, picks
 * a destination folder from the file's extension, renames the file into that folder under
 * targetName, and removes the row from the shared TrashAdapter list. Every value it uses is fixed
 * at construction, so each instance serves one row and one dialog. The static
 * MyManagerPrefrence.adsCounterLimit mark is read and reset here, so the destination also depends
 * on which code last set it. Every branch keeps the same order: create the target file, rename the
 * source onto it, then update the list and notify the adapter.
 */
package app.trash;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import app.ads.UiHelper;

import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class RestoreFileListener implements View.OnClickListener {
    public final AlertDialog dialog;
    /**
     * Used only for the extension tests that choose the destination folder; it never appears in
     * the destination path.
     */
    public final String fileName;
    /**
     * Last path component of the destination, appended to whichever base directory the branch
     * selects.
     */
    public final String targetName;
    /**
     * Absolute path of the trashed file; it is renamed rather than copied, so after a successful
     * restore nothing is left at this path.
     */
    public final String sourcePath;
    /**
     * Index into adapter.files captured when the listener was built; it must still point at this
     * file when the click arrives, or remove() drops a different row or throws
     * IndexOutOfBoundsException.
     */
    public final int position;
    /**
     * Owner of the list the restored row is removed from; it is also notified of the removal.
     */
    public final TrashAdapter adapter;

    public RestoreFileListener(TrashAdapter adapter, AlertDialog dialog, String targetName, String sourcePath, int position, String fileName) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.targetName = targetName;
        this.sourcePath = sourcePath;
        this.position = position;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before any file work, so the dialog closes even when a branch below returns
        // early.
        this.dialog.dismiss();
        // Filled from the field inside each branch; the File locals below hold the source and
        // destination of whichever branch runs.
        TrashAdapter adapter;
        File filesUnHide;
        File fromFiles;
        File filesUnHide2;
        // When adsCounterLimit equals 365 (set when the file picker moved a file to the trash),
        // the file goes to the external storage root whatever its extension, and the mark is
        // cleared so later restores use the extension-based folders below.
        if (MyManagerPrefrence.adsCounterLimit == 365) {
            // Cleared before the move is tried, so a failed rename or an IOException still uses up
            // the mark.
            MyManagerPrefrence.adsCounterLimit = 0;
            File from = new File(sourcePath);
            // Built from Environment's external storage directory, whereas the extension branches
            // use a fixed path string.
            File filesUnHide3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + targetName);
            try {
                // createNewFile returns false without throwing when the target already exists, so
                // an existing name does not stop the move. It throws IOException when the parent
                // directory is missing, which skips the move and leaves the list unchanged.
                filesUnHide3.createNewFile();
                adapter = this.adapter;
                // Throws NullPointerException before anything is moved if the listener was built
                // without an adapter.
                Objects.requireNonNull(adapter);
                // renameTo reports failure by returning false, not by throwing; on false the
                // method returns without touching the list or calling notifyDataSetChanged.
                if (!from.renameTo(filesUnHide3)) {
                    return;
                }
                from.delete();
                // remove shifts every later item down by one, and notifyItemRemoved reports that
                // same index, so the RecyclerView and the list stay in step.
                adapter.files.remove(position);
                adapter.notifyItemRemoved(position);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Image test, case sensitive apart from the upper-case JPG, JPEG and PNG entries.
            // 'a.Png' matches none of the lists and ends in the final else, which restores to the
            // storage root. A match here goes to the Pictures branch at the bottom.
            if ((!this.fileName.endsWith(".jpg") && !this.fileName.endsWith(".jpeg") && !this.fileName.endsWith(".png") && !this.fileName.endsWith(".JPG") && !this.fileName.endsWith(".JPEG") && !this.fileName.endsWith(".PNG") && !this.fileName.endsWith(".webp") && !this.fileName.endsWith(".tiff") && !this.fileName.endsWith(".psd") && !this.fileName.endsWith(".raw"))) {
                // Video test, which includes .gif, so a GIF is restored to Videos rather than
                // Pictures. Example: 'clip.mp4' fails the image test, matches here, and is moved
                // into the Videos folder.
                if (!(this.fileName.endsWith(".mp4") || this.fileName.endsWith(".3gp") || this.fileName.endsWith(".avi") || this.fileName.endsWith(".gif") || this.fileName.endsWith(".mkv") || this.fileName.endsWith(".wmv"))) {
                    // Audio test; a match goes to the Audios branch further down.
                    if (!(this.fileName.endsWith(".mp3") || this.fileName.endsWith(".aac") || this.fileName.endsWith(".wav") || this.fileName.endsWith(".aax") || this.fileName.endsWith(".flac") || this.fileName.endsWith(".m4a") || this.fileName.endsWith(".alac") || this.fileName.endsWith(".aiff") || this.fileName.endsWith(".dsd") || this.fileName.endsWith(".pcm") || this.fileName.endsWith(".ogg"))) {
                        // Documents, spreadsheets, presentations and archives are restored to the
                        // storage root, not into the hidden folder. endsWith(".doc") matches only
                        // names ending exactly in .doc, so 'a.docx' is caught by its own entry.
                        if (this.fileName.endsWith(".xls") || this.fileName.endsWith(".xlk") || this.fileName.endsWith(".xlsb") || this.fileName.endsWith(".xlsm") || this.fileName.endsWith(".xlsx") || this.fileName.endsWith(".xlr") || this.fileName.endsWith(".xltm") || this.fileName.endsWith(".xlw") || this.fileName.endsWith(".numbers") || this.fileName.endsWith(".ods") || this.fileName.endsWith(".ots") || this.fileName.endsWith(".pdf") || this.fileName.endsWith(".pptx") || this.fileName.endsWith(".keynote") || this.fileName.endsWith(".ppt") || this.fileName.endsWith(".pps") || this.fileName.endsWith(".pot") || this.fileName.endsWith(".odp") || this.fileName.endsWith(".otp") || this.fileName.endsWith(".doc") || this.fileName.endsWith(".docm") || this.fileName.endsWith(".docx") || this.fileName.endsWith(".dot") || this.fileName.endsWith(".mcw") || this.fileName.endsWith(".rtf") || this.fileName.endsWith(".pages") || this.fileName.endsWith(".odt") || this.fileName.endsWith(".ott") || this.fileName.endsWith(".cab") || this.fileName.endsWith(".7z") || this.fileName.endsWith(".alz") || this.fileName.endsWith(".arj") || this.fileName.endsWith(".bzip2") || this.fileName.endsWith(".bz2") || this.fileName.endsWith(".dmg") || this.fileName.endsWith(".gzip") || this.fileName.endsWith(".gz") || this.fileName.endsWith(".jar") || this.fileName.endsWith(".lz") || this.fileName.endsWith(".lzip") || this.fileName.endsWith(".lzma") || this.fileName.endsWith(".zip") || this.fileName.endsWith(".rar") || this.fileName.endsWith(".tar") || this.fileName.endsWith(".tgz") || this.fileName.endsWith(".apk")) {
                            File fromFiles2 = new File(sourcePath);
                            try {
                                filesUnHide2 = new File(UiHelper.newBuilderFrom("/storage/emulated/0").append(File.separator).append(targetName).toString());
                                filesUnHide2.createNewFile();
                                adapter = this.adapter;
                                File file = fromFiles2;
                                File file2 = filesUnHide2;
                                int i = position;
                                Objects.requireNonNull(adapter);
                                if (!file.renameTo(file2)) {
                                    return;
                                }
                                file.delete();
                                adapter.files.remove(i);
                                adapter.notifyItemRemoved(i);
                            } catch (IOException e2) {
                                Throwable th = e2;
                                th.printStackTrace();
                                return;
                            }
                        } else if (this.fileName.endsWith(".txt")) {
                            fromFiles = new File(sourcePath);
                            // The Files folder must already exist, or createNewFile throws and the
                            // file stays in the trash.
                            filesUnHide = new File(UiHelper.newBuilderFrom("/storage/emulated/0/.Calculator/.locker1762/Files").append(File.separator).append(targetName).toString());
                            try {
                                filesUnHide.createNewFile();
                                adapter = this.adapter;
                                File file3 = fromFiles;
                                File file22 = filesUnHide;
                                int i2 = position;
                                Objects.requireNonNull(adapter);
                                if (!file3.renameTo(file22)) {
                                    return;
                                }
                                file3.delete();
                                adapter.files.remove(i2);
                                adapter.notifyItemRemoved(i2);
                            } catch (IOException e3) {
                                Throwable th2 = e3;
                                th2.printStackTrace();
                                return;
                            }
                        } else {
                            // Any extension not listed above, for example 'notes.md', goes to the
                            // storage root, the same as documents.
                            File from2 = new File(sourcePath);
                            try {
                                File filesUnHide4 = new File(UiHelper.newBuilderFrom("/storage/emulated/0").append(File.separator).append(targetName).toString());
                                filesUnHide4.createNewFile();
                                adapter = this.adapter;
                                int i5 = position;
                                Objects.requireNonNull(adapter);
                                if (!from2.renameTo(filesUnHide4)) {
                                    return;
                                }
                                from2.delete();
                                adapter.files.remove(i5);
                                adapter.notifyItemRemoved(i5);
                            } catch (IOException e4) {
                                e4.printStackTrace();
                                return;
                            }
                        }
                    } else {
                        File fromFiles3 = new File(sourcePath);
                        try {
                            // Audio destination, under the same hidden parent directory as
                            // Pictures, Videos and Files.
                            filesUnHide2 = new File(UiHelper.newBuilderFrom("/storage/emulated/0/.Calculator/.locker1762/Audios").append(File.separator).append(targetName).toString());
                            filesUnHide2.createNewFile();
                            adapter = this.adapter;
                            File file4 = fromFiles3;
                            File file5 = filesUnHide2;
                            int i3 = position;
                            Objects.requireNonNull(adapter);
                            if (!file4.renameTo(file5)) {
                                return;
                            }
                            file4.delete();
                            adapter.files.remove(i3);
                            adapter.notifyItemRemoved(i3);
                        } catch (IOException e5) {
                            e5.printStackTrace();
                            return;
                        }
                    }
                } else {
                    File fromFiles4 = new File(sourcePath);
                    try {
                        // Video destination; the file keeps targetName as its name inside the
                        // folder.
                        filesUnHide2 = new File(UiHelper.newBuilderFrom("/storage/emulated/0/.Calculator/.locker1762/Videos").append(File.separator).append(targetName).toString());
                        filesUnHide2.createNewFile();
                        adapter = this.adapter;
                        File file6 = fromFiles4;
                        File file7 = filesUnHide2;
                        int i4 = position;
                        Objects.requireNonNull(adapter);
                        if (!file6.renameTo(file7)) {
                            return;
                        }
                        file6.delete();
                        adapter.files.remove(i4);
                        adapter.notifyItemRemoved(i4);
                    } catch (IOException e6) {
                        Throwable th3 = e6;
                        th3.printStackTrace();
                        return;
                    }
                }
            } else {
                // Pictures branch, reached when the first, image, test matches.
                File fromFiles5 = new File(sourcePath);
                try {
                    File filesUnHide5 = new File(UiHelper.newBuilderFrom("/storage/emulated/0/.Calculator/.locker1762/Pictures").append(File.separator).append(targetName).toString());
                    filesUnHide5.createNewFile();
                    adapter = this.adapter;
                    int i6 = position;
                    Objects.requireNonNull(adapter);
                    if (!fromFiles5.renameTo(filesUnHide5)) {
                        return;
                    }
                    fromFiles5.delete();
                    adapter.files.remove(i6);
                    adapter.notifyItemRemoved(i6);
                } catch (IOException e7) {
                    e7.printStackTrace();
                    return;
                }
            }
        }
        // Reached only after a successful move, because every failure path returns earlier. It
        // rebinds the visible rows, so their listeners are rebuilt with positions that match the
        // shortened list.
        this.adapter.notifyDataSetChanged();
    }
}
