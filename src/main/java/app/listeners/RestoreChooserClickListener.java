/*
 * Builds a chooser dialog listing where the main screen's selected hidden item can be restored. It
 * offers one entry with a fixed label and the folder taken from the item's stored value. The label
 * and path lists are index-aligned and shared with the list adapter and the OK button's
 * RestoreSelectedListener. Taps on list rows go to MainItemClickListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Main;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_DialogUnhideList;

import app.constants.FileUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public final class RestoreChooserClickListener implements View.OnClickListener {
    public final Activity_Main activity;

    public RestoreChooserClickListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Sets the shared root path once, on first use, to a folder named after the app on
        // external storage.
        if (FileUtils.rootPath == null) {
            FileUtils.rootPath = Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name);
        }
        ArrayList<String> fileName = new ArrayList<>();
        final ArrayList<String> filesPath = new ArrayList<>();
        fileName.add("File Path (internal memory)");
        // activity.mPosition must be a valid index into the static imageModels list, or get
        // throws.
        String str1 = Activity_Main.imageModels.get(activity.mPosition).value;
        // The stored value uses '~' for '/'. "Vault~Pics~a.jpg" becomes "Vault/Pics/a.jpg", then
        // the text before the last slash plus a trailing slash gives "Vault/Pics/".
        str1 = str1.replace("~", "/");
        str1 = StringUtils.substringBeforeLast(str1, "/");
        filesPath.add(str1 + "/");
        View view1 = activity.getLayoutInflater().inflate(R.layout.dialog_restore_chooser, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setView(view1);
        dialog.setCancelable(true);
        final AlertDialog alertDialog = dialog.create();
        // A transparent window background lets the inflated layout's own background and shape show
        // through.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        ListView listView = view1.findViewById(R.id.filespath);
        listView.setAdapter(new Adapter_DialogUnhideList(fileName, filesPath, activity.getApplicationContext()));
        view1.findViewById(R.id.btnok).setOnClickListener(new RestoreSelectedListener(activity, filesPath, alertDialog));
        listView.setOnItemClickListener(new MainItemClickListener(activity));
    }
}
