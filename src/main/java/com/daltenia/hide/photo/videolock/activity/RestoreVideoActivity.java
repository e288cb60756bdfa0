/*
 * Plays one trashed video and offers to restore it to restorePath or delete it permanently. The
 * restore flow matches the picture screen: rename the file, then drop its position from
 * TrashActivity's static list and adapter. When the faceDown preference is on, an accelerometer
 * listener watches for the phone lying screen down and then runs the escape action stored under
 * selectedPos. Stopping the screen marks it, so the next resume opens Activity_Calculator. onPause
 * releases every player and onDestroy unregisters the sensor listener.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_DialogUnhideList;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import app.listeners.CloseDialogClickListener;
import app.listeners.DeleteRestoredVideoClickListener;
import app.listeners.RestoreBackClickListener;
import app.constants.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class RestoreVideoActivity extends ActivityBaseThemed {
    public String originalPath;
    public String restorePath;
    public int position;
    /**
     * Becomes true the first time the face-down action runs and is never reset here, so the action
     * fires at most once for each instance of this screen.
     */
    public boolean mIsOpened;
    /**
     * Escape action read from selectedPos. 0, also the default, goes to the home screen; 1
     * launches the app stored under Package_Name; 2 opens URL_Name; any other value does nothing.
     */
    public int mNewPosition;
    public SensorManager manager;
    public SharedPreferences sharedPreferences;
    public boolean mCheckMain = false;
    public JCVideoPlayer mVideoView;


    // Turning the phone face down runs the escape action chosen in the settings
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @SuppressLint({"WrongConstant"})
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Any exception from the escape action is swallowed, such as no activity being able to
            // open the stored URL, so later sensor updates keep arriving.
            try {
                Activity_Calculator.mCheck = false;
                // values[2] is the acceleration along the axis coming out of the screen; a phone
                // lying face down on a table reads about -9.8 there.
                float z = event.values[2];
                // Only readings strictly between -10 and -9 pass, so a phone that is partly tilted
                // or lying face up does not trigger. For example, z = -9.8 fires, while z = -8.5
                // or z = 9.8 does not.
                if ((z <= 9.0f || z >= 10.0f) && z > -10.0f && z < -9.0f && !mIsOpened) {
                    mIsOpened = true;
                    if (mNewPosition == 1) {
                        FileUtils.launchApp(getApplicationContext(), getPackageManager(), sharedPreferences.getString("Package_Name", null));
                    }
                    if (mNewPosition == 2) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sharedPreferences.getString("URL_Name", null))));
                    }
                    if (mNewPosition == 0) {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.HOME");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Same move as on the picture screen: rename onto f, and only on success remove entry pos from
     * TrashActivity's list and notify its adapter. pos must be in range or remove throws.
     */
    public void moveFiles(File orignalTrash, File f, int pos) {
        if (!orignalTrash.renameTo(f)) {
            return;
        }
        orignalTrash.delete();
        TrashActivity.arrayList.remove(pos);
        TrashActivity.trashAdapter.notifyItemRemoved(pos);
        TrashActivity.trashAdapter.notifyDataSetChanged();

    }

    public void onBackPressed() {
        MyManagerPrefrence.flagL = true;
        // When the player handles the back press itself, the method returns and the screen stays
        // open, although flagL has already been set above.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        mCheckMain = false;
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_video);
        Activity_Calculator.mCheck = false;
        restorePath = getIntent().getStringExtra("restorePath");
        originalPath = getIntent().getStringExtra("originalPath");
        position = getIntent().getIntExtra("position", 0);

        mVideoView = this.findViewById(R.id.vv1);

        this.findViewById(R.id.backvv).setOnClickListener(new RestoreBackClickListener(this));
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The player is set up directly from the originalPath extra, meaning the trashed file
        // itself, with an empty title.
        mVideoView.setUp(getIntent().getStringExtra("originalPath"), 0,
                "");
        try {
            // If reading selectedPos throws, manager stays null, no listener is registered and
            // onDestroy skips the unregister.
            mNewPosition = sharedPreferences.getInt("selectedPos", 0);
            manager = (SensorManager) getSystemService(SENSOR_SERVICE);
            // Sensor type 1 is the accelerometer, and rate 3 is SENSOR_DELAY_NORMAL. On a device
            // with no accelerometer, get(0) throws and is caught, so the screen still works
            // without the face-down action.
            // Registered only when the face-down setting is on, as on the other screens.
            if (sharedPreferences.getBoolean("faceDown", false)) {
                manager.registerListener(sensorEventListener, manager.getSensorList(1).get(0), 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        findViewById(R.id.restoreImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // restorePath alone decides the target; the Videos path in the list is only shown
                // to the user.
                File f = new File(RestoreVideoActivity.this.restorePath);
                ArrayList<String> fileType = new ArrayList<>();
                ArrayList<String> filePath = new ArrayList<>();
                fileType.add("File Path (internal memory)");
                filePath.add("/storage/emulated/0/.Calculator/.locker1762/Videos");
                View inflate1 = LayoutInflater.from(RestoreVideoActivity.this).inflate(R.layout.dialog_restore_chooser, null);
                ((TextView) inflate1.findViewById(R.id.heading)).setText("Restore File");
                AlertDialog.Builder builder = new AlertDialog.Builder(RestoreVideoActivity.this);
                builder.setView(inflate1);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                ListView listView1 = inflate1.findViewById(R.id.filespath);
                listView1.setAdapter(new Adapter_DialogUnhideList(fileType, filePath, RestoreVideoActivity.this.getApplicationContext()));
                inflate1.findViewById(R.id.btnok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyManagerPrefrence.flagL = true;
                        dialog.dismiss();
                        try {
                            // A missing parent folder makes createNewFile throw. Unlike the
                            // picture screen, this only logs the error, and the screen stays open
                            // with the dialog dismissed.
                            f.createNewFile();
                            RestoreVideoActivity.this.moveFiles((new File(RestoreVideoActivity.this.originalPath)), f, RestoreVideoActivity.this.position);
                            // finish runs even if renameTo failed, because moveFiles reports
                            // nothing back.
                            RestoreVideoActivity.this.finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });


            }
        });

        findViewById(R.id.permanentDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog bottomSheetDialog = new Dialog(RestoreVideoActivity.this, R.style.bottom_dialog);
                View inflate = RestoreVideoActivity.this.getLayoutInflater().inflate(R.layout.delete_dialog, null);
                inflate.findViewById(R.id.dialog).setLayoutParams((new FrameLayout.LayoutParams(0, 0)));
                bottomSheetDialog.setContentView(inflate);
                // Confirm gets both this activity and the dialog; cancel uses a listener that gets
                // only the dialog.
                inflate.findViewById(R.id.btnConfirm).setOnClickListener(new DeleteRestoredVideoClickListener(RestoreVideoActivity.this, bottomSheetDialog));
                inflate.findViewById(R.id.btnCancel).setOnClickListener(new CloseDialogClickListener(bottomSheetDialog));
                bottomSheetDialog.show();
            }
        });


    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        Activity_Calculator.mCheck = false;
        if (manager != null) {
            // Unregistering stops the SensorManager from calling the listener, and running escape
            // actions, after the screen is gone.
            manager.unregisterListener(sensorEventListener);
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 3 && i == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            this.finish();
        }
        return super.onKeyDown(i, keyEvent);
    }
    @Override
    public void onPause() {
        // Releasing all players stops playback whenever the screen goes into the background, not
        // only when it closes.
        JCVideoPlayer.releaseAllVideos();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slidedown);
        super.onPause();
    }

    public void onStop() {
        super.onStop();
        // Set on every stop, so coming back from a face-down escape action (home screen, another
        // app or a URL) also lands on the calculator lock.
        mCheckMain = true;
    }

    @SuppressLint({"WrongConstant"})
    public void onResume() {
        // Returning after the screen was stopped sends the user back to the calculator lock
        if (mCheckMain) {
            mCheckMain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            // finish drops this screen, so going back from the lock does not reach the video.
            finish();
        }
        super.onResume();
    }
}
