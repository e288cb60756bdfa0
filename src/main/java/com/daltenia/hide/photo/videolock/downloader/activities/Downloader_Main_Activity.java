/*
 * Downloader home screen with four press-animated entries, whose clicks go to the Facebook,
 * Instagram, WhatsApp and downloaded-posts listeners. onCreate loads a native ad and, on tall
 * screens only, an adaptive banner. ShowFullAdd shows the shared interstitial once the ad counter
 * reaches its threshold, unless the activity is paused or the next ad is marked to be skipped.
 * onActivityResult accepts a folder grant only for one exact WhatsApp statuses tree URI, saves it,
 * and opens the WhatsApp screen. After a stop, onResume opens the calculator screen unless one of
 * four skip flags is set.
 */
package com.daltenia.hide.photo.videolock.downloader.activities;

import com.thekhaeng.pushingview.PushDownAnim;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.DownloaderUtils;
import app.ui.listeners3.AdImageVisibilityListener;
import app.ui.listeners3.DownloaderAdListener;
import app.ui.listeners3.DownloadedPostsButtonListener;
import app.ui.listeners3.FacebookButtonListener;
import app.ui.listeners3.InstagramButtonListener;
import app.ui.listeners3.MainBackListener;
import app.ui.listeners3.NativeAdLoadedListener;
import app.ui.listeners3.WhatsappButtonListener;

public class Downloader_Main_Activity extends ActivityBaseThemed {
    public FrameLayout bannerContainer;
    public AdView bannerAdView;
    public int screenHeight;
    /**
     * True from onPause, onStop or onDestroy until the next onResume. ShowFullAdd will not show
     * the interstitial while it is set.
     */
    public boolean paused;
    public Downloader_Main_Activity activity;
    public NativeAd nativeAd;
    public FrameLayout fragmentContainer;
    /**
     * Stores the check_permission flag that onActivityResult writes once the WhatsApp folder is
     * granted.
     */
    public SharedPreferences permissionPrefs;
    public SharedPreferences.Editor permissionEditor;
    public boolean wasStopped = false;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.main_activity_downloader);
        this.paused = false;
        this.activity = this;
        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("permission", Context.MODE_PRIVATE);
        this.permissionPrefs = sharedPreferences;
        this.permissionEditor = sharedPreferences.edit();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.bannerContainer = findViewById(R.id.linearLayout2);
        this.fragmentContainer = findViewById(R.id.fragment);
        // Height in physical pixels; it decides below whether a banner is created.
        this.screenHeight = displayMetrics.heightPixels;
        findViewById(R.id.card).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        DownloaderUtils.createDownloadDirectories();
        FrameLayout frameLayout = findViewById(R.id.adlty);
        ImageView nativead = findViewById(R.id.img);
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, MyManagerPrefrence.getNativeId());
            builder.forNativeAd(new NativeAdLoadedListener(this, frameLayout));
            builder.withAdListener(new AdImageVisibilityListener(this, nativead)).build().loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only screens taller than 1400 px get a banner. For example, 1920 px creates one, while
        // 1280 px hides the container instead.
        if (screenHeight > 1400) {
            AdView adView = new AdView(this);
            this.bannerAdView = adView;


            adView.setAdUnitId(
                    MyManagerPrefrence.getBannerId());
            this.bannerContainer.addView(this.bannerAdView);
            bannerAdView.setAdListener(new DownloaderAdListener(this));
            AdRequest build = new AdRequest.Builder().build();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(outMetrics);
            // The adaptive size takes the width in dp. For example, 1080 px at density 2.625 gives
            // 411.43, which the cast truncates to 411.
            AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density));
            // The ad unit and the size are both set before loadAd, which the banner view requires.
            this.bannerAdView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);
            this.bannerAdView.loadAd(build);
        } else {
            this.bannerContainer.setVisibility(View.GONE);
        }
        findViewById(R.id.back).setOnClickListener(new MainBackListener(this));
        // Press animation and click handling for each menu entry
        PushDownAnim facebookAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.rvFB));
        // Each entry shrinks by 10 dp over 50 ms when pressed and returns over 125 ms when
        // released.
        facebookAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0f);
        facebookAnim.setDurationPush(50L);
        facebookAnim.setDurationRelease(125L);
        // One interpolator instance is shared by push and release on all four entries.
        AccelerateDecelerateInterpolator interpolator = PushDownAnim.DEFAULT_INTERPOLATOR;
        facebookAnim.setInterpolatorPush(interpolator);
        facebookAnim.setInterpolatorRelease(interpolator);
        facebookAnim.setOnClickListener(new FacebookButtonListener(this));
        PushDownAnim instagramAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.rvInsta));
        instagramAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0f);
        instagramAnim.setDurationPush(50L);
        instagramAnim.setDurationRelease(125L);
        instagramAnim.setInterpolatorPush(interpolator);
        instagramAnim.setInterpolatorRelease(interpolator);
        instagramAnim.setOnClickListener(new InstagramButtonListener(this));
        PushDownAnim whatsappAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.rvWhatsApp));
        whatsappAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0f);
        whatsappAnim.setDurationPush(50L);
        whatsappAnim.setDurationRelease(125L);
        whatsappAnim.setInterpolatorPush(interpolator);
        whatsappAnim.setInterpolatorRelease(interpolator);
        whatsappAnim.setOnClickListener(new WhatsappButtonListener(this));
        PushDownAnim galleryAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.rvGallery));
        galleryAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0f);
        galleryAnim.setDurationPush(50L);
        galleryAnim.setDurationRelease(125L);
        galleryAnim.setInterpolatorPush(interpolator);
        galleryAnim.setInterpolatorRelease(interpolator);
        galleryAnim.setOnClickListener(new DownloadedPostsButtonListener(this));

    }


    /**
     * Shows the interstitial held by Start_Vault_Activity only when adsCounter has reached
     * getAdsIntCount, that ad is non-null, and the activity is not paused. Showing it resets the
     * counter to 0 and sets isFirstStart. If skipNextAd is set, the call only clears that flag, so
     * a single call is skipped. For example, with a threshold of 3 and a counter of 2, nothing
     * shows and the counter is left unchanged. Any exception is printed and ignored.
     */
    public void ShowFullAdd() {
        try {
            if (!MyManagerPrefrence.skipNextAd) {
                if (MyManagerPrefrence.adsCounter >= MyManagerPrefrence.getAdsIntCount() && Start_Vault_Activity.adsinterstitialAd != null && !this.paused) {
                    Start_Vault_Activity.adsinterstitialAd.show(this);
                    MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.valueOf(true);
                    MyManagerPrefrence.adsCounter = 0;
                }
            } else {
                MyManagerPrefrence.skipNextAd = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request code 1011 with RESULT_OK on SDK levels above Q. Any other result is
        // dropped without a message.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && requestCode == 1011 && resultCode == RESULT_OK) {
            Uri data = intent.getData();
            // Only this exact tree URI is accepted. Any other chosen folder falls through to the
            // toast below, and nothing is saved.
            if (data.toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses")) {
                try {
                    // A failure to persist the grant is printed, but the URI is still saved and
                    // the WhatsApp screen still opens.
                    getContentResolver().takePersistableUriPermission(data, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The URI string goes under "whatsapp" in whatsapp_pref, and "check_permission" is
                // set to true in the "permission" preferences.
                SharedPreferences.Editor edit = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
                edit.putString("whatsapp", data.toString());
                edit.apply();
                this.permissionEditor.putBoolean("check_permission", true);
                this.permissionEditor.apply();
                // onResume reads this flag to skip the lock for the return to this screen.
                MyManagerPrefrence.whatsappAccessGranted = true;
                startActivity(new Intent(this, Downloader_Whatsapp_Activity.class));
                // Returning here keeps the wrong-folder toast for rejected URIs only.
                return;
            }
            Toast.makeText(this, "You give wrong folder permission", Toast.LENGTH_SHORT).show();

        }
    }

    public void onBackPressed() {
        finish();
    }

    public void onDestroy() {
        super.onDestroy();
        // Marking the activity paused here stops ShowFullAdd from showing an interstitial after
        // destruction.
        this.paused = true;
        NativeAd nativeAd2 = this.nativeAd;
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }

    }

    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    public void onResume() {
        super.onResume();
        // A fresh folder grant skips the lock check below for this return and for the return
        // from the status screen it opened.
        if (MyManagerPrefrence.whatsappAccessGranted) {
            MyManagerPrefrence.skipLockMainWhatsapp = true;

        }
        if (this.wasStopped) {
            // Any one of the four skip flags prevents the lock for this return. All four are
            // cleared after the check, whichever branch ran (the WhatsApp one stays once more
            // after a fresh grant).
            if (!MyManagerPrefrence.skipLockMainWhatsapp && !MyManagerPrefrence.skipLockMainInstagram && !MyManagerPrefrence.skipLockMainFacebook && !MyManagerPrefrence.skipLockMainPosts) {
                this.wasStopped = false;
                Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
                intent.addFlags(335544320);
                startActivity(intent);
                finish();
            }
            MyManagerPrefrence.skipLockMainWhatsapp = MyManagerPrefrence.whatsappAccessGranted;
            MyManagerPrefrence.whatsappAccessGranted = false;
            MyManagerPrefrence.skipLockMainInstagram = false;
            MyManagerPrefrence.skipLockMainFacebook = false;
            MyManagerPrefrence.skipLockMainPosts = false;
            this.wasStopped = false;
        }
        // paused is cleared on every resume, even when the lock branch above has called finish.
        this.paused = false;
        this.activity = this;
    }

    public void onStop() {
        super.onStop();
        // A stop both arms the lock check for the next resume and blocks interstitials until then.
        this.wasStopped = true;
        this.paused = true;
    }
}
