/*
 * Acts as the vault's start menu, where each button hands its click to a listener class that is
 * given this activity. onCreate picks between a Facebook native ad and the helper's native ad,
 * based on the "vcsecondads" preference. Permission results for requests 120 and 130 either ask
 * again for storage and camera or move on, to MainActivity or to pattern setup, the PIN lock or
 * the pattern lock. Every stop sets redirectPending, so the next resume jumps to
 * Calculator_Activity unless onActivityResult has cleared it first for a known child request.
 */
package com.daltenia.hide.photo.videolock.activity;

import com.daltenia.hide.photo.videolock.listeners.AppLockClickListener;
import com.daltenia.hide.photo.videolock.listeners.MoreAppClickListener;
import com.daltenia.hide.photo.videolock.listeners.PrivacyPolicyClickListener;
import com.daltenia.hide.photo.videolock.listeners.SettingLockClickListener;
import com.daltenia.hide.photo.videolock.listeners.ShareAppClickListener;
import com.daltenia.hide.photo.videolock.listeners.StartVaultClickListener;
import com.daltenia.hide.photo.videolock.ads.AdBannerHelper;
import com.daltenia.hide.photo.videolock.ads.NativeAdLoadListener;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.lockpattern.MyAppPatternLock;
import com.daltenia.hide.photo.videolock.applock.lockpattern.SetInitialPatternActivity;
import com.daltenia.hide.photo.videolock.applock.pinlock.MyAppPinLock;
import com.daltenia.hide.photo.videolock.utils.MyPrefrenceManager;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class Start_Activity extends AppCompatActivity {
    public ImageView appLockButton;
    public ImageView moreAppButton;
    public RelativeLayout rootLayout;

    public ImageView settingLockButton;
    public ImageView shareAppButton;
    public ImageView startVaultButton;
    public LinearLayout adLayout;
    public ImageView privacyPolicyButton;

    public NativeAdLayout nativeAdContainer;
    /**
     * Set in onStop, cleared by onActivityResult for request codes 159, 11 to 15, 179 and 180, and
     * read in onResume.
     */
    public boolean redirectPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        this.startVaultButton = (ImageView) findViewById(R.id.start_vault);
        this.shareAppButton = (ImageView) findViewById(R.id.share_app);
        this.appLockButton = (ImageView) findViewById(R.id.applock);
        this.moreAppButton = (ImageView) findViewById(R.id.more_app);
        this.privacyPolicyButton = (ImageView) findViewById(R.id.privacy_policy);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rr);
        this.adLayout = (LinearLayout) findViewById(R.id.adlayout);
        this.nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        this.settingLockButton = (ImageView) findViewById(R.id.setting_lock);

        // true selects the Facebook NativeAd loaded with NativeAdLoadListener; otherwise
        // AdBannerHelper.showNativeAd fills adLayout. An exception while building the Facebook ad
        // is printed and leaves adLayout as it is.
        if (MyPrefrenceManager.preferences.getBoolean("vcsecondads", false)) {
            try {
                NativeAd nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
                NativeAdLoadListener adListener = new NativeAdLoadListener(this, adLayout, nativeAd, nativeAdContainer);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AdBannerHelper.showNativeAd(Start_Activity.this, adLayout);
        }

        ArrayList<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();
        if (!checkPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsNeeded.add("Internet.");
        }
        if (!checkPermission(permissionsList, Manifest.permission.CAMERA)) {

            permissionsNeeded.add("Internet Status.");
        }
        // Each button's behaviour lives in its listener class, which receives this activity.
        startVaultButton.setOnClickListener(new StartVaultClickListener(this));
        shareAppButton.setOnClickListener(new ShareAppClickListener(this));
        appLockButton.setOnClickListener(new AppLockClickListener(this));
        moreAppButton.setOnClickListener(new MoreAppClickListener(this));
        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
        settingLockButton.setOnClickListener(new SettingLockClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request 120: if storage read, storage write or camera is still missing on API 23+,
            // all three are asked for again under code 100, which this switch does not handle;
            // otherwise MainActivity opens for result 159.
            case 120:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0 || checkSelfPermission(Manifest.permission.CAMERA) != 0)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                    return;
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    Calculator_Activity.unlocked = false;
                    startActivityForResult(intent, 159);
                    return;
                }
            // Request 130 checks the same three permissions, then opens a lock screen for result
            // 179.
            case 130:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0 || checkSelfPermission(Manifest.permission.CAMERA) != 0)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                    return;
                } else {
                    Calculator_Activity.unlocked = false;
                    // No pattern stored yet: let the user set one up first
                    if (getSharedPreferences("patternlockprefs", 0).getString("mypatternprefs", "").equals("")) {
                        startActivityForResult(new Intent(getApplicationContext(), SetInitialPatternActivity.class), 179);
                        return;
                    }
                    // With a pattern stored, a "lockType" of "pin" opens the PIN lock; any other
                    // value, including none, opens the pattern lock.
                    if (getSharedPreferences("screenLock", 0).getString("lockType", "").equals("pin")) {
                        startActivityForResult(new Intent(getApplicationContext(), MyAppPinLock.class), 179);
                        return;
                    }
                    startActivityForResult(new Intent(getApplicationContext(), MyAppPatternLock.class), 179);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns true when the permission is granted, the API is below 23, or the system says a
     * rationale should be shown; it returns false only for an ungranted permission with no
     * rationale due. Each ungranted permission is added to the list either way.
     */
    public final boolean checkPermission(List<String> lstPermissionsNeeded, String permission) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != 0) {
            lstPermissionsNeeded.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult is delivered before onResume, so clearing redirectPending here keeps a
        // return from these child screens from bouncing to the calculator; other request codes
        // leave it set.
        if (requestCode == 159) {
            this.redirectPending = false;
        }
        if (requestCode == 11) {
            this.redirectPending = false;
        }
        if (requestCode == 12) {
            this.redirectPending = false;
        }
        if (requestCode == 13) {
            this.redirectPending = false;
        }
        if (requestCode == 14) {
            this.redirectPending = false;
        }
        if (requestCode == 15) {
            this.redirectPending = false;
        }
        if (requestCode == 179) {
            this.redirectPending = false;
        }
        if (requestCode == 180) {
            this.redirectPending = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back replaces this screen with Calculator_Activity instead of returning to whatever was
        // below it.
        startActivity(new Intent(getApplicationContext(), Calculator_Activity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 3 is KEYCODE_HOME; the screen finishes, then default handling runs.
        if (keyCode == 3) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Coming back after the activity was stopped returns to the calculator screen
        if (this.redirectPending) {
            // Cleared before redirecting so only one redirect follows each stop.
            this.redirectPending = false;
            Intent intent = new Intent(getApplicationContext(), Calculator_Activity.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
        // rootLayout visibility follows the banner-ad setting on every resume, even when the
        // screen is about to finish.
        if (MyPrefrenceManager.isBannerAdEnabled()) {
            this.rootLayout.setVisibility(View.VISIBLE);
        } else {
            this.rootLayout.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any stop arms the redirect, including opening a child activity or a permission dialog's
        // screen.
        this.redirectPending = true;
    }
}
