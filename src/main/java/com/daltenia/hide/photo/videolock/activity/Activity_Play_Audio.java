/*
 * Plays one audio file named by the "videoPath" extra with MediaPlayer, showing its position on an
 * ArcSeekBar refreshed every 100 ms. onCreate prepares the player synchronously, sizes the bar to
 * the duration and starts a self-reposting Handler loop that runs until onDestroy removes it and
 * releases the player. Play, skip and back buttons are handled by listener classes that receive
 * this activity. When opened with the "isTrash" extra, restore and permanent-delete controls
 * appear. Restoring renames the file to restorePath and removes entry position from
 * TrashActivity's static list and adapter. After the activity has been stopped, the next onResume
 * sends the user to Activity_Calculator instead.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.daltenia.Adapter.Adapter_DialogUnhideList;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.gcssloop.widget.ArcSeekBar;

import app.listeners.AudioCompletionListener;
import app.listeners.AudioPreparedListener;
import app.listeners.DeleteAudioClickListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.ForwardSeekListener;
import app.listeners.JumpBackwardClickListener;
import app.listeners.PlayAudioBackClickListener;
import app.listeners.PlayMusicClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@TargetApi(9)
public class Activity_Play_Audio extends ActivityBaseThemed {
    public ImageView mImgPlay;
    public MediaPlayer player;
    public final int mForwardTime = 5000;
    public final Handler handler = new Handler();
    /**
     * Positions in milliseconds, taken from getCurrentPosition and getDuration.
     */
    public double mStartTime = 0;
    public double mFinalTime = 0;
    public RelativeLayout relativeLayout;
    /**
     * restorePath is where a restored file goes, originalPath is the file being played, and
     * position is its index in TrashActivity.arrayList.
     */
    public String restorePath;
    public String originalPath;
    public int position;
    public ArcSeekBar arcSeekBar;
    /**
     * Set in onStop and consumed by the next onResume.
     */
    public boolean mCheckMain = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyManagerPrefrence.getS2r()) {
            setTheme(R.style.darktheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.audio_player);
        restorePath = getIntent().getStringExtra("restorePath");
        originalPath = getIntent().getStringExtra("videoPath");
        position = getIntent().getIntExtra("position", 0);
        // Any non-null "isTrash" value shows the restore and delete controls.
        if (getIntent().getStringExtra("isTrash") != null) {
            (this.findViewById(R.id.restoreLay)).setVisibility(View.VISIBLE);
        } else {
            (this.findViewById(R.id.restoreLay)).setVisibility(View.GONE);
        }
        getIntent();

        InitById();
        if (MyManagerPrefrence.getOpacity()) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        // Raises the device music stream to its maximum with flag 0, so no volume UI is shown. The
        // change stays after this screen closes.
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        player = new MediaPlayer();
        try {
            // If setting the source fails, including when the extra is missing, the activity
            // finishes and returns before any control is wired.
            player.setDataSource(getIntent().getStringExtra("videoPath"));
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | NullPointerException | IOException e) {
            e.printStackTrace();
            finish();
            return;
        }

        player.setVolume(1.0f, 1.0f);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // prepare() blocks, so the duration and position read just below are already valid.
            player.prepare();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        player.setOnPreparedListener(new AudioPreparedListener(this));
        // Duration in ms sets the bar's range, e.g. a 3-minute track gives a max of 180000.
        mFinalTime = player.getDuration();
        arcSeekBar.setMaxValue((int) mFinalTime);
        mStartTime = player.getCurrentPosition();
        arcSeekBar.setProgress((int) mStartTime);
        // display the progress after each 100ms
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStartTime = player.getCurrentPosition();
                arcSeekBar.setProgress((int) mStartTime);
                handler.postDelayed(this, 100);
            }
        }, 100);
        mImgPlay.setOnClickListener(new PlayMusicClickListener(this));
        player.setOnCompletionListener(new AudioCompletionListener(this));
        (findViewById(R.id.imagenext)).setOnClickListener(new ForwardSeekListener(this));
        (findViewById(R.id.backaudio)).setOnClickListener(new PlayAudioBackClickListener(this));
        (findViewById(R.id.imagepre)).setOnClickListener(new JumpBackwardClickListener(this));
        // Shows a chooser with one label and path pair. OK creates restorePath, moves the file
        // there and closes the player.
        findViewById(R.id.restoreImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(restorePath);
                ArrayList F_list = new ArrayList();
                ArrayList P_list = new ArrayList();
                F_list.add("File Path (internal memory)");
                P_list.add("/storage/emulated/0/.Calculator/.locker1762/Audios");
                LayoutInflater layoutInflater = LayoutInflater.from(Activity_Play_Audio.this);
                View v = layoutInflater.inflate(R.layout.dialog_restore_chooser, null);
                TextView textView = v.findViewById(R.id.heading);
                textView.setText("Restore File");
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Activity_Play_Audio.this);
                alertDialogBuilder.setView(v);
                alertDialogBuilder.setCancelable(true);
                AlertDialog alpha = alertDialogBuilder.create();
                // The window background is transparent, so only the inflated layout is drawn.
                alpha.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alpha.show();
                ListView File_list = v.findViewById(R.id.filespath);
                Adapter_DialogUnhideList adapter = new Adapter_DialogUnhideList(F_list, P_list, getApplicationContext());
                File_list.setAdapter(adapter);
                v.findViewById(R.id.btnok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyManagerPrefrence.flagN = true;
                        alpha.dismiss();
                        try {
                            // The activity finishes only if createNewFile does not throw. Whether
                            // the rename succeeded is not checked here.
                            file.createNewFile();
                            moveFiles(new File(originalPath), file, position);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        arcSeekBar.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(ArcSeekBar arcSeekBar, int progress, boolean fromUser) {
                // Only touches by the user seek. The poll loop's setProgress calls arrive with
                // fromUser false, so they never feed back into seekTo.
                if (fromUser) {
                    player.seekTo(progress);
                    Activity_Play_Audio.this.arcSeekBar.setProgress(progress);

                }
            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar arcSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(ArcSeekBar arcSeekBar) {

            }


        });
        findViewById(R.id.permanentDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm goes to DeleteAudioClickListener with this dialog, and Cancel only
                // dismisses it.
                Dialog bottomSheetDialog = new Dialog(Activity_Play_Audio.this, R.style.bottom_dialog);
                View sheetView = getLayoutInflater().inflate(R.layout.delete_dialog, null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
                (sheetView.findViewById(R.id.dialog)).setLayoutParams(layoutParams);
                bottomSheetDialog.setContentView(sheetView);
                (sheetView.findViewById(R.id.btnConfirm)).setOnClickListener(new DeleteAudioClickListener(Activity_Play_Audio.this, bottomSheetDialog));
                (sheetView.findViewById(R.id.btnCancel)).setOnClickListener(new DismissDialogClickListener(bottomSheetDialog));
                bottomSheetDialog.show();
            }
        });
    }

    public void InitById() {
        mImgPlay = this.findViewById(R.id.imageplay);
        relativeLayout = this.findViewById(R.id.rr);
        arcSeekBar = this.findViewById(R.id.arc_seek_bar);
    }

    /**
     * Toggles playback: starts and shows the pause icon when idle, otherwise delegates to pause().
     */
    public void playmusic() {
        if (player != null && !player.isPlaying()) {
            player.start();
            mImgPlay.setImageResource(R.drawable.pause);
        } else {
            pause();
        }
    }

    public void pause() {
        // Pausing keeps the position, so the next start resumes from the same spot.
        if (player.isPlaying()) {
            player.pause();
            mImgPlay.setImageResource(R.drawable.play);
        }
    }

    /**
     * If renameTo fails, nothing else happens and the trash list is left unchanged. On success,
     * entry position is removed from TrashActivity's static list and adapter, e.g. position 2
     * drops the third row.
     */
    public void moveFiles(File originalPath, File newPath, int position) {
        if (!originalPath.renameTo(newPath)) {
            return;
        }
        originalPath.delete();
        // Needs TrashActivity.arrayList and trashAdapter to be populated and position to be in
        // range.
        TrashActivity.arrayList.remove(position);
        TrashActivity.trashAdapter.notifyItemRemoved(position);
        TrashActivity.trashAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 3 && i == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes. The flags are then reset and playback stopped.
        super.onBackPressed();
        MyManagerPrefrence.flagN = true;
        Activity_Calculator.mCheck = false;
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // stop() rather than pause(), so the player has to be prepared again before it can play
        // after this.
        mCheckMain = true;
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The poll loop is removed before release so it never queries a released player.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        // Returning after onStop relaunches Activity_Calculator with NEW_TASK and CLEAR_TOP and
        // closes this player.
        if (mCheckMain) {
            mCheckMain = false;
            startActivity(new Intent(getApplicationContext(), Activity_Calculator.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

        super.onResume();
    }

}
