/*
 * Shows one text note in an editor and writes it back to disk. onCreate reads the intent extras
 * and loads the file line by line into the editor, or creates an empty file when none exists. For
 * notes that already existed, with the faceDown preference on, it registers an accelerometer
 * listener that runs a configured action when the device is laid face down. Save writes the text
 * and renames the file from its first characters, while cancel and back leave without writing.
 * Trash mode acts on TrashActivity's shared list at the given position, and any stop makes the
 * next resume open the calculator screen.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_DialogUnhideList;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.constants.FileUtils;
import app.listeners.DialogDismissListener;
import app.listeners.TrashDeleteConfirmListener;
import app.listeners.ViewNoteBackListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Opens, edits and saves the note file at the "filePath" extra. A file created here for a new note
 * ("isnew") is deleted again on cancel or back. Opened from the trash ("isTrash"), it also offers
 * Restore (move to "restorePath") and Delete; "position" is the note's row in TrashActivity.arrayList.
 */
public class Activity_ViewNote extends ActivityBaseThemed implements View.OnClickListener {

    public ImageView backButton;

    public FrameLayout cancelButton;

    public ImageView cancelImage;

    /**
     * Holds the first TYPE_ACCELEROMETER sensor from getSensorList(1), not a proximity sensor; it
     * is set only when the face-down listener is registered.
     */
    public Sensor proximitySensor;

    public FrameLayout saveButton;

    public ImageView saveImage;

    public TextView dateText;

    public EditText textEditor;

    public File noteFile;

    public RelativeLayout rootLayout;

    public SharedPreferences prefs;

    public SensorManager sensorManager;

    /**
     * Set by the listener on its first face-down reading; nothing in this class sets it back, so
     * later face-down readings in the same instance do nothing.
     */
    public boolean sensorTriggered = false;

    /**
     * Copied from the "selectedPos" preference: 0 opens the home screen, 1 launches the app stored
     * under "Package_Name", 2 opens the "URL_Name" link; any other value does nothing.
     */
    public int sensorAction;

    public String noteUrl;

    /**
     * Set in every onStop and checked in onResume, so any return from the background, including
     * from an app the face-down action opened, leaves this screen.
     */
    public boolean returnPending = false;

    public String filePath;

    public boolean isNewNote;

    public String restorePath;

    public String originalPath;

    /**
     * Index into TrashActivity.arrayList; it defaults to 0 when the extra is absent.
     */
    public int position;

    public SensorEventListener sensorListener = new FaceDownSensorListener();

    class FaceDownSensorListener implements SensorEventListener {
        FaceDownSensorListener() {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            try {
                // values[2] is acceleration along the device's Z axis in m/s^2; for example -9.6
                // passes the test below, while -8.5 or a face-up +9.6 does not.
                float value = event.values[2];
                // Z axis close to -9.8 means the device lies face down
                if ((value <= 9.0f || value >= 10.0f) && value > -10.0f && value < -9.0f && !Activity_ViewNote.this.sensorTriggered) {
                    // Set before the action runs, so readings that arrive while the new screen
                    // opens cannot start it again.
                    Activity_ViewNote.this.sensorTriggered = true;
                    if (Activity_ViewNote.this.sensorAction == 1) {
                        FileUtils.launchApp(Activity_ViewNote.this.getApplicationContext(), Activity_ViewNote.this.getPackageManager(), Activity_ViewNote.this.prefs.getString("Package_Name", null));
                    }
                    if (Activity_ViewNote.this.sensorAction == 2) {
                        Activity_ViewNote.this.noteUrl = Activity_ViewNote.this.prefs.getString("URL_Name", null);
                        Activity_ViewNote.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Activity_ViewNote.this.noteUrl)));
                    }
                    if (Activity_ViewNote.this.sensorAction == 0) {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Activity_ViewNote.this.startActivity(intent);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the note is open; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_note);
        this.cancelImage = findViewById(R.id.imgCancel);
        this.saveImage = findViewById(R.id.imgSave);
        this.backButton = findViewById(R.id.backnote);
        this.textEditor = findViewById(R.id.edtText);
        this.saveButton = findViewById(R.id.BtnSave);
        this.cancelButton = findViewById(R.id.BtnCancel);
        this.dateText = findViewById(R.id.tv_Date);
        this.rootLayout = findViewById(R.id.rr);
        if (MyManagerPrefrence.getOpacity()) {
            this.rootLayout.setVisibility(View.VISIBLE);
        } else {
            this.rootLayout.setVisibility(View.GONE);
        }
        this.backButton.setOnClickListener(new ViewNoteBackListener(this));
        // Sizes both button images from a 1080x1920 reference: 90x80 px on such a screen, 60x53 on
        // 720x1280 (1280*80/1920 = 53 after integer division). Gravity 17 is Gravity.CENTER.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 90) / 1080, (getResources().getDisplayMetrics().heightPixels * 80) / 1920);
        param.gravity = 17;
        this.cancelImage.setLayoutParams(param);
        this.saveImage.setLayoutParams(param);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        PowerManager powerManager = (PowerManager) getSystemService("power");
        TelephonyManager telManager = (TelephonyManager) getSystemService("phone");
        this.saveButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        Intent intent = getIntent();
        this.filePath = intent.getStringExtra("filePath");
        this.isNewNote = intent.getBooleanExtra("isnew", false);
        this.restorePath = intent.getStringExtra("restorePath");
        // Restore moves the file from originalPath, the path the note was opened with.
        this.originalPath = this.filePath;
        this.position = intent.getIntExtra("position", 0);
        // The trash controls show whenever the "isTrash" extra is present, whatever its value.
        findViewById(R.id.restoreLay).setVisibility(intent.getStringExtra("isTrash") != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.restoreImage).setOnClickListener(v -> showRestoreDialog());
        findViewById(R.id.permanentDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog bottomSheetDialog = new Dialog(Activity_ViewNote.this, R.style.bottom_dialog);
                View sheetView = getLayoutInflater().inflate(R.layout.delete_dialog, null);
                sheetView.findViewById(R.id.dialog).setLayoutParams(new FrameLayout.LayoutParams(0, 0));
                bottomSheetDialog.setContentView(sheetView);
                // Confirming hands this activity and the dialog to TrashDeleteConfirmListener;
                // cancel only dismisses the sheet.
                sheetView.findViewById(R.id.btnConfirm).setOnClickListener(new TrashDeleteConfirmListener(Activity_ViewNote.this, bottomSheetDialog));
                sheetView.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissListener(bottomSheetDialog));
                bottomSheetDialog.show();
            }
        });
        // An existing file is loaded; a missing one is created empty so the later save can write
        // and rename it.
        this.noteFile = new File(this.filePath);
        if (this.noteFile.exists()) {
            StringBuilder stringBuffer = new StringBuilder();
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(this.noteFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            while (true) {
                String line = null;
                try {
                    line = br.readLine();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                if (line == null) {
                    break;
                }
                // Each line gets a trailing newline, so a file holding "a\nb" shows as "a\nb\n"
                // and is saved back with the extra newline.
                stringBuffer.append(line).append("\n");
            }
            this.textEditor.setText(stringBuffer);
            try {
                br.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            // The face-down listener is set up only for notes that already existed; new notes
            // never register it, which leaves sensorManager null.
            if (this.prefs.getBoolean("faceDown", false)) {
                this.sensorAction = this.prefs.getInt("selectedPos", 0);
                this.sensorManager = (SensorManager) getSystemService("sensor");
                this.proximitySensor = (Sensor) this.sensorManager.getSensorList(1).get(0);
                // Rate 3 is SENSOR_DELAY_NORMAL; onDestroy unregisters the listener.
                this.sensorManager.registerListener(this.sensorListener, this.proximitySensor, 3);
            }
        } else {
            try {
                this.noteFile.createNewFile();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
        // Shows when the screen was opened, not when the note was saved; the pattern gives
        // abbreviated month, day, 12-hour time and the AM/PM marker.
        this.dateText.setText(new SimpleDateFormat("MMM,d hh:mm:a").format(Calendar.getInstance().getTime()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel breaks out of the switch and runs the discard steps after it; no text is
            // written.
            case R.id.BtnCancel:
                break;
            case R.id.BtnSave:
                // Only a completely empty editor is refused; a note of just spaces or newlines is
                // saved.
                if (this.textEditor.getText().toString().length() < 1) {
                    Toast.makeText(getBaseContext(), "Can not create empty notes", 2000).show();
                    return;
                }
                // Activity_Calculator.mCheck is cleared on every exit path here: save, cancel and
                // back.
                Activity_Calculator.mCheck = false;
                try {
                    // Writes the whole editor text with the platform default charset, replacing
                    // the file's contents.
                    OutputStreamWriter bw = new OutputStreamWriter(new FileOutputStream(new File(this.filePath)));
                    try {
                        bw.write(this.textEditor.getText().toString());
                    } finally {
                        bw.close();
                    }
                    // The first 8 characters of the note become part of the file name
                    String fileNameTemp = this.textEditor.getText().toString();
                    // Example: "Shopping list" becomes "Shopping", giving
                    // <parent>/~storage~emulated~0~Calculator~Shopping.txt.lock; a shorter text is
                    // used whole.
                    if (fileNameTemp.length() > 8) {
                        fileNameTemp = fileNameTemp.substring(0, 8);
                    }
                    // renameTo's boolean result is not checked, so if the rename does not happen
                    // the note keeps its old name. A name already in use also keeps the old name.
                    File targetFile = new File(new StringBuilder(String.valueOf(this.noteFile.getParent())).append("/").append("~storage~emulated~0~Calculator~").append(fileNameTemp).append(".txt.lock").toString());
                    if (!targetFile.exists()) {
                        this.noteFile.renameTo(targetFile);
                    }
                    setResult(RESULT_OK);
                    finish();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getBaseContext(), "Can not save note", 2000).show();
                    return;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Toast.makeText(getBaseContext(), "Can not save note", 2000).show();
                    return;
                }
                // Reached only after a successful save; a write error keeps the editor open.
                setResult(RESULT_OK);
                finish();
                return;
            default:
                return;
        }
        // A note that existed before keeps its file as it was on disk.
        if (this.isNewNote) {
            this.noteFile.delete();
        }
        Activity_Calculator.mCheck = false;
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Trash mode: asks for the restore place (the vault's Files folder), then moves the note to
     * restorePath and drops its row from the trash list, as the other trash viewers do.
     */
    public void showRestoreDialog() {
        // labels and paths are parallel one-entry lists shown by Adapter_DialogUnhideList; the OK
        // handler does not read the selection and always moves the file to restorePath.
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        labels.add("File Path (internal memory)");
        paths.add("/storage/emulated/0/.Calculator/.locker1762/Files");
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_restore_chooser, null);
        ((TextView) v.findViewById(R.id.heading)).setText("Restore File");
        AlertDialog dialog = new AlertDialog.Builder(this).setView(v).setCancelable(true).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        ((ListView) v.findViewById(R.id.filespath)).setAdapter(new Adapter_DialogUnhideList(labels, paths, getApplicationContext()));
        v.findViewById(R.id.btnok).setOnClickListener(view -> {
            MyManagerPrefrence.flagO = true;
            dialog.dismiss();
            new File(this.originalPath).renameTo(new File(this.restorePath));
            // Uses the position passed in the intent; TrashActivity's adapter is then told about
            // the removed row and refreshed as a whole.
            TrashActivity.arrayList.remove(this.position);
            TrashActivity.trashAdapter.notifyItemRemoved(this.position);
            TrashActivity.trashAdapter.notifyDataSetChanged();
            finish();
        });
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // sensorManager is non-null only when the face-down listener was registered in onCreate.
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        Activity_Calculator.mCheck = false;
        if (this.isNewNote) {
            this.noteFile.delete();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 3 && keyCode == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Plays R.anim.exit for this screen's exit whenever it pauses, with no enter animation.
        overridePendingTransition(0, R.anim.exit);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Coming back after the activity was stopped returns to the calculator screen
        if (this.returnPending) {
            // Cleared first so only one redirect follows each stop; super.onResume still runs
            // after finish().
            this.returnPending = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();

        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set after every stop, including when this screen opens another app or the home screen.
        this.returnPending = true;
    }
}
