/*
 * Hosts the Facebook screen as a two-page ViewPager: a FacebookFragment page and an
 * ImageGalleryFragment downloads page, with one tab button for each. The pager adapter is filled
 * in onCreate and handed to a task posted to run about 50 ms later. After a stop, the next
 * onResume opens the calculator screen and finishes, unless skipLockFacebook is set; that flag is
 * cleared on each such return.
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


import app.download.ui.FacebookFragment;
import app.download.ui.ImageGalleryFragment;
import app.ui.listeners3.FacebookBackClickListener;
import app.ui.listeners3.FacebookDownloadsTabClickListener;
import app.ui.listeners3.FacebookOpenAppClickListener;
import app.ui.listeners3.FacebookStatusTabClickListener;
import app.ui.listeners3.PagePositionListener;
import app.ui.listeners3.PagerAdapterSetter;

import java.util.ArrayList;
import java.util.List;

public class Downloader_Facebook_Activity extends ActivityBaseThemed {

    public static final int initialPage = 0 ;
    public ViewPager viewPager;
    public ImageView downloadButton,facebookButton;
    public TextView sponsoredText;
    /**
     * Set in onStop and consumed by onResume to decide whether the lock check applies.
     */
    public boolean wasStopped = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MyManagerPrefrence.getS2r()?R.style.darktheme:R.style.AppTheme);
        setContentView(R.layout.main_facebook_fragment);
        if(MyManagerPrefrence.getOpacity()){
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        viewPager= findViewById(R.id.fbvp);
        downloadButton= findViewById(R.id.download);
        facebookButton= findViewById(R.id.facebbok);
        sponsoredText= findViewById(R.id.txt_sposored);
        // The sponsored label shows only on API level 30 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            sponsoredText.setVisibility(View.VISIBLE);
        }
        else {
            sponsoredText.setVisibility(View.GONE);
        }
        findViewById(R.id.backfb).setOnClickListener(new FacebookBackClickListener(this));
        findViewById(R.id.LLOpenFacebbook).setOnClickListener(new FacebookOpenAppClickListener(this));
        facebookButton.setOnClickListener(new FacebookStatusTabClickListener(this));
        downloadButton.setOnClickListener(new FacebookDownloadsTabClickListener(this));
        // Fragments and titles are added in pairs, so index 0 is the Facebook page and index 1 is
        // the downloads page. getItem and getPageTitle both rely on the two lists staying aligned.
        FacebookTabAdapter tabAdapter2=new FacebookTabAdapter(getSupportFragmentManager());
        FacebookFragment facebookFragment=new FacebookFragment();
        String str2=Downloader_Facebook_Activity.this.getResources().getString(R.string.fb_main);
        tabAdapter2.fragments.add(facebookFragment);
        tabAdapter2.titles.add(str2);
        ImageGalleryFragment downloadFragment=new ImageGalleryFragment();
        String  downloads=Downloader_Facebook_Activity.this.getResources().getString(R.string.download);
        tabAdapter2.fragments.add(downloadFragment);
        tabAdapter2.titles.add(downloads);



        // PagerAdapterSetter gets the pager and the filled adapter and runs on the main thread
        // about 50 ms later, after onCreate has returned.
        new Handler().postDelayed(  new PagerAdapterSetter(viewPager,tabAdapter2),50);

        // The starting tab images mark the Facebook tab as the pressed one, matching the first
        // page.
        facebookButton.setImageDrawable(getResources().getDrawable(R.drawable.facebook_presed));
        downloadButton.setImageDrawable(getResources().getDrawable(R.drawable.facebook_unpresed));
        viewPager.addOnPageChangeListener(new PagePositionListener(Downloader_Facebook_Activity.this));
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    public static
    class FacebookTabAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();
        @SuppressLint("WrongConstant")
        public FacebookTabAdapter(FragmentManager fragmentManager) {
            // The int passed to the superclass is its behavior argument; the lint warning about
            // that constant is suppressed above.
            super(fragmentManager, 1);
        }
        public Fragment getItem(int i) {
            return (Fragment) this.fragments.get(i);
        }
        public int getCount() {
            return this.fragments.size();
        }
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }
    }
    public void onResume() {
        super.onResume();
        // Sets isFirstStart on every resume, whether or not the lock screen follows.
        MyManagerPrefrence.appOpenManager.isFirstStart= Boolean.valueOf(true);
        if (this.wasStopped) {
            // If the skip flag is set, this return passes without the lock. The flag is cleared
            // either way, so it covers only one return.
            if (!MyManagerPrefrence.skipLockFacebook) {
                this.wasStopped = false;
                Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
                intent.addFlags(335544320);
                startActivity(intent);
                finish();
            }
            MyManagerPrefrence.skipLockFacebook = false;
            this.wasStopped = false;
        }
    }
    public void onStop() {
        super.onStop();
        // Any stop, including the screen turning off or another activity covering this one, arms
        // the lock check for the next resume.
        this.wasStopped = true;
    }
}
