/*
 * Full-screen viewer for the list of media paths passed in the "dataList" extra, paged through
 * MediaPagerAdapter from the "mCurpos" position. The adapter receives this activity as its
 * StringCallback. When it calls onValue with a path, the pager is hidden and the VideoView, seek
 * bar and pause button take its place. The first back press closes the video and returns to the
 * pager, and the next one clears the list and finishes. Activity_Calculator.mCheck is set in
 * onStop and checked in onResume to send the user to Activity_Calculator on return.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import org.apache.commons.lang3.StringUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;

import app.download.callback.StringCallback;
import app.status.ui.MediaPagerAdapter;
import app.ui.listeners3.BackClickListener;
import app.ui.listeners3.DeletePhotoClickListener;
import app.ui.listeners3.PhotoPlayPauseListener;
import app.ui.listeners3.PlaybackCompletionListener;
import app.ui.listeners3.ShareClickListener;
import app.ui.listeners3.ShowingPhotoPageChangeListener;
import app.ui.listeners3.VideoPreparedListener;


import java.util.ArrayList;

/**
 * Implementing StringCallback lets MediaPagerAdapter pass a path back to onValue.
 */
public class ShowingPhoto_Activity extends ActivityBaseThemed implements StringCallback {

    public static final int DEFAULT_POSITION = 0;
    public ArrayList<String> dataList = new ArrayList<>();
    public TextView noDataText, titleText;
    public MediaPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public int startPosition;
    public TextView totalTimeText;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public LinearLayout seekContainer;
    public VideoView videoView;
    public ImageView pauseButton;
    public LinearLayout videoContainer;
    public int lastPosition;
    public int resumePosition;
    public int pendingPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme((MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme));
        setContentView(R.layout.activity_photo_show);
        // Falls back to the first page when the extra is absent.
        startPosition = getIntent().getIntExtra("mCurpos", 0);
        // Reset on creation so that the first onResume of this screen does not jump to
        // Activity_Calculator.
        Activity_Calculator.mCheck = false;

        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }

        dataList = getIntent().getStringArrayListExtra("dataList");

        noDataText = findViewById(R.id.no_data);
        titleText = findViewById(R.id.txtmainname);
        viewPager = findViewById(R.id.vp);

        totalTimeText = findViewById(R.id.total);
        seekBar = findViewById(R.id.seekbar);
        currentTimeText = findViewById(R.id.current);
        pauseButton = findViewById(R.id.pause);
        seekContainer = findViewById(R.id.llseek);
        videoView = findViewById(R.id.videoview);
        videoContainer = findViewById(R.id.llvideo);


        if (dataList.size() != 0) {
            // The pager has no adapter yet, so getCurrentItem returns 0 and the title is the first
            // entry's file name. For example, "/x/Insta_Saver/a.jpg" gives "a.jpg".
            String result = StringUtils.substringAfterLast(dataList.get(viewPager.getCurrentItem()), "/");
            titleText.setText(result);
        } else {
            finish();
        }

        viewPager.addOnPageChangeListener(new ShowingPhotoPageChangeListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        // finish does not end onCreate. With an empty list, the no-data text is shown and
        // Downloaded_Posts_Activity opens with CLEAR_TOP, while the rest of onCreate still runs.
        if (dataList.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            finish();
            Intent intent = new Intent(getApplicationContext(), Downloaded_Posts_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // setCurrentItem comes after setAdapter because ViewPager ignores a page change while it
        // has no adapter.
        if (dataList.size() != 0) {
            pagerAdapter = new MediaPagerAdapter(dataList, this, this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(startPosition);
        }

        findViewById(R.id.menu_delete).setOnClickListener(new DeletePhotoClickListener(this));
        findViewById(R.id.menu_share).setOnClickListener(new ShareClickListener(this));

        pauseButton.setOnClickListener(new PhotoPlayPauseListener(this));
    }

    @Override
    public void onValue(String videoPath) {
        // Swaps the pager out for the video views before the path is loaded.
        videoContainer.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        seekContainer.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        videoView.setVideoPath(videoPath);
        // The listeners are attached before start so that both preparation and completion are
        // reported.
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        try {
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.start();
            // Shows the pause icon because playback has just started.
            pauseButton.setImageResource(R.drawable.ic_pause_circle_filled_black_24dp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into fields after narrowing the value to int, so values beyond the int
     * range wrap. 3,725,000 ms gives 1 h, 2 min, 5 s and prints "01:02:05". 65,000 ms has no hours
     * and prints "01:05".
     */
    public String formatTime(long videoTime) {
        int time = (int) videoTime;
        int hours = time / (1000 * 60 * 60);
        int minutes = (time / (1000 * 60)) % 60;
        int seconds = (time % (1000 * 60)) / 1000;

        if (hours > 0)
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        else
            return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onBackPressed() {

        // While the video container is visible, back only returns to the pager and stops playback
        // if it is running.
        if (videoContainer.getVisibility() == View.VISIBLE) {
            videoContainer.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            seekContainer.setVisibility(View.GONE);
            if (videoView.isPlaying())
                videoView.stopPlayback();
        } else {
            dataList.clear();
            finish();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // The flag is true once an onStop that sets it has run. It is reset before
        // Activity_Calculator is opened and this viewer closes, so the relaunch happens once.
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bundle is cleared after the superclass has filled it, so a recreated activity gets
        // no saved state back.
        outState.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records that this screen left the foreground, so the next onResume that checks the flag
        // opens Activity_Calculator.
        Activity_Calculator.mCheck = true;
    }
}
