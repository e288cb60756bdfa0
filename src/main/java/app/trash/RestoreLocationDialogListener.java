/*
 * Restore item of the trash popup menu. It closes the popup and shows a transparent-background
 * dialog listing one restore destination. The OK button is wired to RestoreFileListener with the
 * same file name, path, position and display name, which carries the restore forward.
 */
package app.trash;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ads.UiHelper;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_DialogUnhideList;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import java.io.File;
import java.util.ArrayList;

public final class RestoreLocationDialogListener implements View.OnClickListener {
    public final TrashAdapter owner;
    public final PopupWindow popup;
    public final String fileName;
    public final String absolutePath;
    public final int position;
    public final String displayName;

    public RestoreLocationDialogListener(TrashAdapter owner, PopupWindow popup, String fileName, String absolutePath, int position, String displayName) {
        this.owner = owner;
        this.popup = popup;
        this.fileName = fileName;
        this.absolutePath = absolutePath;
        this.position = position;
        this.displayName = displayName;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
        // labels and paths are parallel lists passed together to the adapter; each currently holds
        // a single entry.
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        labels.add("File Path (internal memory)");
        // When MyManagerPrefrence.adsCounterLimit equals 365, the destination is fileName directly
        // under the storage root, for example "/storage/emulated/0/a.jpg"; otherwise it is the
        // fixed locker folder.
        paths.add(MyManagerPrefrence.adsCounterLimit == 365
                ? UiHelper.appendTwoStringsToResult(UiHelper.newBuilderFrom("/storage/emulated/0"), File.separator, fileName)
                : "/storage/emulated/0/.Calculator/.locker1762");
        View dialogView = LayoutInflater.from(owner.context).inflate(R.layout.dialog_restore_chooser, null);
        ((TextView) dialogView.findViewById(R.id.heading)).setText("Restore File");
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setView(dialogView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        ((ListView) dialogView.findViewById(R.id.filespath))
                .setAdapter(new Adapter_DialogUnhideList(labels, paths, owner.context.getApplicationContext()));
        // OK is wired after show, so the dialog passed to RestoreFileListener is already visible
        // and can be dismissed from there.
        dialogView.findViewById(R.id.btnok).setOnClickListener(
                new RestoreFileListener(owner, dialog, fileName, absolutePath, position, displayName));
    }
}
