/*
 * Plays one audio file, whose path arrives in the "videoPath" extra, through a MediaPlayer with an
 * ArcSeekBar that both follows and controls the position. onCreate raises the music stream to full
 * volume, prepares the player synchronously, sizes the seek bar to the duration in milliseconds
 * and starts updateProgress, which reposts itself every 100 ms until onDestroy removes it. Play,
 * next, previous, back and completion are handled by listener classes that receive this activity.
 * onStop stops playback and arms returnToCalculator, so returning to the screen sends the user to
 * Calculator_Activity instead.
 */
package com.daltenia.hide.photo.videolock.activity;

import app.vault.main.core.base.listeners.MediaCompletionListener;
import app.vault.main.core.base.listeners.MediaPreparedListener;
import app.vault.main.core.base.listeners.PlayClickListener;
import app.vault.main.core.base.listeners.BackAudioClickListener;
import app.vault.main.core.base.listeners.NextClickListener;
import app.vault.main.core.base.listeners.PrevClickListener;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.BaseThemedActivity;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;
import com.gcssloop.widget.ArcSeekBar;

import java.io.IOException;

@TargetApi(9)
public class Play_Audio extends BaseThemedActivity {
    public AudioManager audioManager;
    public ImageView back;
    public ImageView imp;
    public ImageView imp1;
    public ImageView imp3;
    public MediaPlayer mediaPlayer;
    public RelativeLayout rel;
    public boolean returnToCalculator = false;
    /**
     * Last read playback position in milliseconds, the same unit the seek bar uses.
     */
    public double sTime = 0.0d;
    public ArcSeekBar thumbAudioRecap;
    // Moves the seek bar along with playback every 100 ms.
    public Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // Has no end condition of its own; only the removeCallbacks in onDestroy stops the
            // reposting.
            Play_Audio.this.sTime = (double) Play_Audio.this.mediaPlayer.getCurrentPosition();
            Play_Audio.this.thumbAudioRecap.setProgress((int) Play_Audio.this.sTime);
            Play_Audio.this.handler.postDelayed(this, 100);
        }
    };
    public String videoPath;
    public double totalDuration = 0.0d;
    public int forwardTime = 5000;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(128);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.audio_player);
        getIntent();
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.imp = (ImageView) findViewById(R.id.imagenext);
        this.imp1 = (ImageView) findViewById(R.id.imageplay);
        this.imp3 = (ImageView) findViewById(R.id.imagepre);
        this.back = (ImageView) findViewById(R.id.backaudio);
        this.rel = (RelativeLayout) findViewById(R.id.rr);
        this.thumbAudioRecap = (ArcSeekBar) findViewById(R.id.arc_seek_bar);
        if (MyPrefrenceManager.isOpacityEnabled()) {
            this.rel.setVisibility(View.VISIBLE);
        } else {
            this.rel.setVisibility(View.GONE);
        }
        this.audioManager = (AudioManager) getSystemService("audio");
        // Stream 3 is the music stream; it is set to its maximum without showing the volume UI
        // (flags 0), and the player below uses the same stream.
        this.audioManager.setStreamVolume(3, this.audioManager.getStreamMaxVolume(3), 0);
        // Created before setDataSource so onDestroy can release it even when an early failure
        // finishes the screen.
        this.mediaPlayer = new MediaPlayer();
        try {
            this.mediaPlayer.setDataSource(this.videoPath);
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | NullPointerException | IOException e) {
            // Any failure to set the source finishes the screen and returns before the seek bar
            // and listeners are set up.
            e.printStackTrace();
            finish();
            return;
        }
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.setAudioStreamType(3);
        try {
            // prepare blocks until the player is ready, which is what makes getDuration valid a
            // few lines below.
            this.mediaPlayer.prepare();
        } catch (IllegalStateException | IOException e2) {
            e2.printStackTrace();
            finish();
            return;
        }
        this.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
        this.totalDuration = (double) this.mediaPlayer.getDuration();
        // Duration and progress share milliseconds, so a 3 min 20 s file gives a maximum of 200000
        // and a position of 100000 puts the thumb halfway.
        this.thumbAudioRecap.setMaxValue((int) this.totalDuration);
        this.sTime = (double) this.mediaPlayer.getCurrentPosition();
        this.thumbAudioRecap.setProgress((int) this.sTime);
        this.handler.postDelayed(this.updateProgress, 100);
        this.imp1.setOnClickListener(new PlayClickListener(this));
        this.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));
        this.imp.setOnClickListener(new NextClickListener(this));
        this.back.setOnClickListener(new BackAudioClickListener(this));
        this.imp3.setOnClickListener(new PrevClickListener(this));
        this.thumbAudioRecap.setOnProgressChangeListener(new ArcSeekBar.c_2() {
            public void a(ArcSeekBar seekbar, int progress, boolean fromUser) {
                // Only drags by the user seek the player; progress set from code, as
                // updateProgress does, is ignored here.
                if (fromUser) {
                    Play_Audio.this.mediaPlayer.seekTo(progress);
                    Play_Audio.this.thumbAudioRecap.setProgress(progress);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Calculator_Activity.unlocked = false;
        try {
            // Stops only a playing player; the empty catch swallows errors from a player in a
            // state where isPlaying or stop is not allowed.
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
        } catch (Exception e) {
        }
        finish();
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
    public void onResume() {
        if (this.returnToCalculator) {
            this.returnToCalculator = false;
            Intent intent = new Intent(getApplicationContext(), Calculator_Activity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.returnToCalculator = true;
        try {
            // Playback is stopped, not paused, when the screen leaves view; on return onResume
            // replaces the screen with the lock screen.
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // The callbacks are removed before release so updateProgress never queries a released
        // player; both run on the main thread, so no pending run slips in between.
        this.handler.removeCallbacks(this.updateProgress);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        super.onDestroy();
    }
}
