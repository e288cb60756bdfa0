/*
 * Confirm action of the delete dialog. It moves the chosen file into a fixed trash folder under a
 * name no other file there uses, through the adapter's deleteAndRemove. It then closes the dialog
 * whether or not the move worked.
 */
package app.filepicker.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ads.UiHelper;

import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.io.File;
import java.io.IOException;

public final class MoveToTrashClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final File file;
    public final FileItemMenuClickListener itemMenu;
    public final int position;

    public MoveToTrashClickListener(FileItemMenuClickListener fileItemMenuclickListener, File file, int position, Dialog dialog) {
        this.itemMenu = fileItemMenuclickListener;
        this.file = file;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FileItemMenuClickListener itemMenu = this.itemMenu;
        // Updates the static MyManagerPrefrence.adsCounterLimit on every confirm, before the move
        // and whatever its outcome.
        MyManagerPrefrence.adsCounterLimit = 365;
        File source = new File(this.file.getAbsolutePath());
        File trashDir = new File("/storage/emulated/0/.Calculator/.trash143");
        String name = source.getName();
        File trashFile = new File(UiHelper.appendTwoStringsToResult(new StringBuilder().append(trashDir.getAbsolutePath()), File.separator, name));
        // Finds a free name by adding a counter prefix. If "a.pdf" is already in the trash it
        // tries "1_a.pdf", then "2_a.pdf", and so on until a name is unused.
        for (int n = 1; trashFile.exists(); n++) {
            trashFile = new File(trashDir, n + "_" + name);
        }
        // If the folder cannot be created, createNewFile below throws IOException and the catch
        // shows the failure message.
        boolean exists = trashDir.exists();
        try {
            if (!exists) {
                trashDir.mkdirs();
            }
            // Creates an empty file at the target before renaming onto it. An IOException skips
            // the move and shows a message.
            trashFile.createNewFile();
            itemMenu.adapter.deleteAndRemove(source, trashFile, this.position);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(view.getContext(), "Could not move file to trash", Toast.LENGTH_SHORT).show();
        }
        // Runs after both the success path and the IOException path, so the dialog always closes.
        this.dialog.dismiss();
    }
}
