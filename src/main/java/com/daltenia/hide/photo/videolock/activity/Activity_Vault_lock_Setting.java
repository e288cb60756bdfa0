/*
 * Shows the vault's settings screen: a tabbed pager of settings pages, an optional tinted overlay,
 * an adaptive banner ad and a "how to use" animation that swaps places with the settings content.
 * The static flag Activity_Calculator.mCheck is cleared on create, set on stop and checked on
 * resume, so returning to this screen after it was stopped opens the calculator screen and closes
 * this one. Views are looked up in init() after the layout is set, and the banner and overlay use
 * those references.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;

import app.listeners.SettingsBackClickListener;
import app.trash.SettingsPagerAdapter;

public class Activity_Vault_lock_Setting extends ActivityBaseThemed {
    /**
     * Static, so it is shared by every instance of this screen; onDestroy clears it only when it
     * still points at this instance's view.
     */
    public static RelativeLayout relativeLayout;
    public RelativeLayout relativeLayout1;
    public LottieAnimationView resetPass;
    public ViewPager viewPager;

    /**
     * Called on each "how to use" click; it loads the Lottie frames and JSON from the app's
     * assets, starts playback and makes a tap on the overlay bring the settings content back.
     */
    private void SetAnimations() {
        this.resetPass.setImageAssetsFolder("resetpassword/images");
        this.resetPass.setAnimation("resetpassword/resetpass.json");
        this.resetPass.playAnimation();
        findViewById(R.id.animationLay).setOnClickListener((view) -> {
            findViewById(R.id.startSetting).setVisibility(View.VISIBLE);
            findViewById(R.id.animationLay).setVisibility(View.GONE);
        });
    }

    /**
     * Asks for an anchored adaptive banner as wide as the screen in dp; for example, 1080 px at
     * density 3.0 gives 360 dp.
     */
    private AdSize getAdSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    /**
     * Sizes the AdView to the screen width before it loads, then shows the rlad container when an
     * ad arrives and hides it when loading fails.
     */
    private void loadBanner(final Activity activity, final AdView adView) {
        adView.setAdSize(getAdSize(activity));
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                relativeLayout1.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                relativeLayout1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Builds a new AdView with the banner unit id kept in preferences and adds it to the given
     * layout before loading, so the ad has a parent to draw in.
     */
    public void LoadAds(Activity activity, LinearLayout linearLayout) {

        AdView adView = new AdView(activity);
        adView.setAdUnitId(MyManagerPrefrence.getBannerId());
        linearLayout.addView(adView);
        loadBanner(activity, adView);
    }

    /**
     * Must run after setContentView, because every lookup here and the banner container depend on
     * the inflated layout.
     */
    public void init() {
        this.viewPager = findViewById(R.id.vpPager);
        relativeLayout = findViewById(R.id.rr);
        relativeLayout1 = findViewById(R.id.rlad);

        LoadAds(this, (LinearLayout) findViewById(R.id.frmads));
    }

    @Override
    public void onBackPressed() {
        // While the animation overlay is showing, back only closes it and brings back the settings
        // content; the screen finishes only on a second back.
        if (this.findViewById(R.id.animationLay).getVisibility() == View.VISIBLE) {
            this.findViewById(R.id.animationLay).setVisibility(View.GONE);
            this.findViewById(R.id.startSetting).setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is picked from a stored preference, dark or default, and set before the layout
        // is inflated so the views use it.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.setting_layout);
        // Clears a flag left over from an earlier stop, so the first onResume does not send the
        // user straight to the calculator.
        Activity_Calculator.mCheck = false;
        resetPass = findViewById(R.id.resetPass);
        getWindow().setBackgroundDrawable(null);
        init();

        // The tinted overlay rr is shown or hidden to follow the opacity preference.
        if (MyManagerPrefrence.getOpacity()) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.back_setting).setOnClickListener(new SettingsBackClickListener(this));
        findViewById(R.id.how_to_use).setOnClickListener((view) -> {
            findViewById(R.id.startSetting).setVisibility(View.GONE);
            findViewById(R.id.animationLay).setVisibility(View.VISIBLE);
            SetAnimations();
        });
        // The layout may have no vpPager; then neither the pager adapter nor the tab header is set
        // up.
        if (this.viewPager != null) {
            this.viewPager.setAdapter(new SettingsPagerAdapter(getSupportFragmentManager()));
            ((TabLayout) findViewById(R.id.pager_header)).setupWithViewPager(viewPager);
        }

    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 3) {
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResume() {
        super.onResume();
        // The flag was set by onStop, so coming back from the background resets it, opens the
        // calculator screen and finishes this one.
        if (Activity_Calculator.mCheck) {
            Activity_Calculator.mCheck = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(335544320);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that this screen left the foreground, which onResume acts on.
        Activity_Calculator.mCheck = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Another instance may have stored its own view in the shared static field since, so the
        // field is nulled only if it still holds this instance's rr.
        if (relativeLayout == findViewById(R.id.rr)) {
            relativeLayout = null;
        }
    }
}
