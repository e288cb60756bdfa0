/*
 * Shows the lock settings as tabs: a ViewPager fed by SettingsPagerAdapter is linked to a
 * TabLayout, under a banner ad whose container's visibility follows the banner-ad preference. The
 * theme and night mode are chosen from the dark-theme preference before the layout is inflated.
 */
package com.daltenia.hide.photo.videolock.activity;

import com.daltenia.hide.photo.videolock.listeners.BackClickListener;
import com.daltenia.hide.photo.videolock.adapters.SettingsPagerAdapter;
import com.daltenia.hide.photo.videolock.ads.AdBannerHelper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;
import com.google.android.material.tabs.TabLayout;

public class Vault_lock_Setting_Activity extends AppCompatActivity {
    public LinearLayout adContainer;
    public ImageView backButton;
    public ViewPager vpPager;
    public TabLayout tabLayout;
    /**
     * Static, so it refers to the root view of the most recently created instance and can be
     * reached without one.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static RelativeLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyPrefrenceManager.isDarkTheme()) {
            // Mode 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO; setTheme has to run before
            // setContentView for the theme to reach the inflated views.
            AppCompatDelegate.setDefaultNightMode(2);
            setTheme(R.style.darktheme);
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
            setTheme(R.style.AppTheme);
        }
        // 128 and 1024 are FLAG_KEEP_SCREEN_ON and FLAG_FULLSCREEN, the flags the note viewer sets
        // by name.
        getWindow().addFlags(128);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.setting_layout);
        this.backButton = (ImageView) findViewById(R.id.back_setting);
        this.vpPager = (ViewPager) findViewById(R.id.vpPager);
        this.tabLayout = (TabLayout) findViewById(R.id.pager_header);
        this.adContainer = (LinearLayout) findViewById(R.id.frmads);
        rootLayout = (RelativeLayout) findViewById(R.id.rr);
        AdBannerHelper.showBannerAd(Vault_lock_Setting_Activity.this, adContainer);
        if (MyPrefrenceManager.isBannerAdEnabled()) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
        this.backButton.setOnClickListener(new BackClickListener(this));
        // The pager and tabs are set up only when the layout provides vpPager; setupWithViewPager
        // builds the tabs from the adapter's pages.
        if (vpPager != null) {
            vpPager.setAdapter(new SettingsPagerAdapter(getSupportFragmentManager()));
            tabLayout.setupWithViewPager(vpPager);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 3 is KEYCODE_HOME; the screen finishes before default handling.
        if (keyCode == 3) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
