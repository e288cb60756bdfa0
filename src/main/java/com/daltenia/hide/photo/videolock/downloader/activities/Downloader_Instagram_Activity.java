/*
 * Hosts the Instagram screen as a ViewPager with a first tab, a downloads tab, and open and back
 * buttons, each bound to its own listener. InstagramTabsSetup runs about 10 ms after onCreate and
 * receives the activity. After a stop, the next onResume opens the calculator screen and finishes,
 * unless skipLockInstagram is set; that flag is cleared on each such return.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.FragmentManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;


import app.ui.listeners3.InstagramBackListener;
import app.ui.listeners3.InstagramDownloadsTabListener;
import app.ui.listeners3.InstagramFirstTabListener;
import app.ui.listeners3.InstagramOpenListener;
import app.ui.listeners3.InstagramTabsSetup;

import java.util.ArrayList;
import java.util.List;

public class Downloader_Instagram_Activity extends ActivityBaseThemed {
    public ViewPager viewPager;
    /**
     * Not assigned anywhere in this class.
     */
    public InstagramTabAdapter adapter;
    public ImageView downloadButton,instaButton;
    /**
     * Set in onStop and consumed by onResume to decide whether the lock check applies.
     */
    public boolean wasStopped = false;
    public TextView sponsoredText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r()?R.style.darktheme:R.style.AppTheme);
        setContentView(R.layout.insta_main_fragment);
        if (MyManagerPrefrence.getOpacity()){
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        viewPager= findViewById(R.id.instavp);
        downloadButton=findViewById(R.id.download);
        instaButton=findViewById(R.id.insta);
        sponsoredText= findViewById(R.id.txtsponsored);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            sponsoredText.setVisibility(View.VISIBLE);
        }
        else {
            sponsoredText.setVisibility(View.GONE);
        }
        // The tab setup is posted to the main thread and runs about 10 ms later, after onCreate
        // has returned.
        new Handler().postDelayed(new InstagramTabsSetup(this),10);

        findViewById(R.id.instagram).setOnClickListener(new InstagramOpenListener(this));
        instaButton.setOnClickListener(new InstagramFirstTabListener(this));
        downloadButton.setOnClickListener(new InstagramDownloadsTabListener(this));
        findViewById(R.id.instaback).setOnClickListener(new InstagramBackListener(this));
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Serves pages from two parallel lists, so fragments and titles must be added in matching
     * order. getItem and getPageTitle throw for an index past either list.
     */
    public static class InstagramTabAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        @SuppressLint("WrongConstant")
        public InstagramTabAdapter(FragmentManager fragmentManager) {
            // The int passed to the superclass is its behavior argument; the lint warning about
            // that constant is suppressed above.
            super(fragmentManager,1);
        }

        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }
        public int getCount() {
            return this.fragments.size();
        }
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sets isFirstStart on every resume, whether or not the lock screen follows.
        MyManagerPrefrence.appOpenManager.isFirstStart= Boolean.valueOf(true);
        if (wasStopped) {
            // If the skip flag is set, this return passes without the lock. The flag is reset
            // either way, so one setting covers a single return.
            if (!MyManagerPrefrence.skipLockInstagram) {
                wasStopped = false;
                Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
                intent.addFlags(335544320);
                startActivity(intent);
                finish();
            }
            MyManagerPrefrence.skipLockInstagram=false;
            wasStopped = false;
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // wasStopped is set before the collection requests, so the lock check is armed even if
        // they fail.
        wasStopped = true;
        try {
            // Both calls only request a collection, which the runtime may ignore. Any exception is
            // printed and ignored.
            System.gc();
            Runtime.getRuntime().gc();

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
