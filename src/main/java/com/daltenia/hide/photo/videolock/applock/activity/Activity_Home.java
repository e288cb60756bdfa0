/*
 * Hosts the app-lock home screen. It inflates drawer_layout, loads an adaptive banner ad into
 * adcontainer, and wires the menu, back and how-to-use controls. init() shows a loading dialog
 * that is guarded by the static FileUtils.isLoading flag, and it hands the rest of the setup to
 * HomeSetupRunnable one second later. The how-to-use button and the back key swap between
 * animationLay, which plays a Lottie animation, and appLockLay. When the screen resumes after a
 * stop, it launches Activity_Calculator and finishes itself unless isAccessibilityClick was
 * cleared.
 */
package com.daltenia.hide.photo.videolock.applock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Calculator;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import androidx.appcompat.app.AlertDialog;

import app.constants.FileUtils;
import app.ui.listeners.HomeBackListener;
import app.ui.listeners.HomeSetupRunnable;
import app.ui.listeners.TakenPhotoDialogListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.ShareAppListener;
import app.ui.listeners.SecurityDialogListener;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.AddImageClickListener;
import app.ui.listeners.RateClickListener;
import app.ui.listeners.AboutDialogListener;

public class Activity_Home extends ActivityBaseThemed {

    /**
     * Public and static: while it is false, the next onResume skips the redirect to
     * Activity_Calculator.
     */
    public static boolean isAccessibilityClick = true;
    /**
     * preferences and mEditor work on the "rate" file, and sharedPreferences and editor work on
     * the "msg" file; init() assigns all four.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor mEditor;
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedPreferences;
    /**
     * Set in onStop and read in onResume, so only a resume that follows a stop of this activity
     * can redirect.
     */
    public boolean mCheckMain = false;
    public ViewPager viewPager;
    public LottieAnimationView appLockAnim;

    public ProgressDialog progressDialog;

    /**
     * Loads the Lottie JSON and its images from the applock asset folder and starts playback, and
     * a tap on animationLay then swaps back to appLockLay. Each call reloads the animation and
     * replaces that click listener.
     */
    private void SetAnimation() {
        appLockAnim.setImageAssetsFolder("applock/images");
        appLockAnim.setAnimation("applock/applock.json");
        appLockAnim.playAnimation();
        findViewById(R.id.animationLay).setOnClickListener(view -> {
            findViewById(R.id.appLockLay).setVisibility(View.VISIBLE);
            findViewById(R.id.animationLay).setVisibility(View.GONE);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so that drawer_layout inflates with it.
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);
        setContentView(R.layout.drawer_layout);
        appLockAnim = this.findViewById(R.id.appLockAnim);
        findViewById(R.id.how_to_use).setOnClickListener(view -> {
            // If the animation is showing, the button returns to appLockLay; otherwise it restarts
            // the animation and shows it in place of appLockLay.
            if (findViewById(R.id.animationLay).getVisibility() == View.VISIBLE) {
                findViewById(R.id.appLockLay).setVisibility(View.VISIBLE);
                findViewById(R.id.animationLay).setVisibility(View.GONE);
            } else {
                SetAnimation();
                findViewById(R.id.animationLay).setVisibility(View.VISIBLE);
                findViewById(R.id.appLockLay).setVisibility(View.GONE);
            }
        });

        init();
        // LoadAds takes a RelativeLayout, so adcontainer in drawer_layout has to be one.
        LoadAds(this, findViewById(R.id.adcontainer));

        if (MyManagerPrefrence.getOpacity()) {
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rr).setVisibility(View.GONE);
        }
        findViewById(R.id.menu).setOnClickListener(new AddImageClickListener(this));
        findViewById(R.id.back).setOnClickListener(new HomeBackListener(this));

    }

    public void init() {
        preferences = getSharedPreferences("rate", MODE_PRIVATE);
        mEditor = preferences.edit();
        sharedPreferences = getSharedPreferences("msg", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        viewPager = findViewById(R.id.tabcontent);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Data...");
        progressDialog.setCancelable(false);
        // The loading dialog is shown only once until the flag is reset
        if (!isFinishing() && progressDialog != null && !progressDialog.isShowing()
                && !FileUtils.isLoading) {
            // The flag is set before show() and cleared only on the Home key in onKeyDown. Because
            // it is static, a new instance of this activity skips the dialog until then.
            FileUtils.isLoading = true;
            progressDialog.show();
        }
        // init runs from onCreate on the main thread, so this Handler posts HomeSetupRunnable to
        // the main looper. The runnable runs about one second after onCreate returns and receives
        // this activity.
        new Handler().postDelayed(new HomeSetupRunnable(this), 1000);

    }


    @SuppressLint("ResourceType")
    public void showtext() {
        // Shows a permission instructions alert with a single button, whose listener is the shared
        // DismissDialogListener.INSTANCE.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle("Allow AppLock Permissions !");
        builder.setMessage("Please Read Instructions Properly.\n\n1. Please Allow Permission Goto AppInfo -> Allow AutoStart.\n\n 2. Please Allow Permission Goto AppInfo -> Other Permission -> Display Pop-up Window While Running in Background");
        builder.setPositiveButton(android.R.string.yes, DismissDialogListener.INSTANCE);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Converts the screen width from pixels to dp by dividing it by density, because the adaptive
     * banner size takes a width in dp. For example, 1080 px at density 2.75 gives 392.7, which the
     * int cast truncates to 392 dp.
     */
    private AdSize getAdSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / density));
    }

    private void loadBanner(Activity activity, AdView adView, RelativeLayout linearLayout) {
        // The ad size has to be set on the AdView before loadAd is called.
        adView.setAdSize(getAdSize(activity));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The container stays hidden when no ad loads and is shown only once an ad has
                // loaded.
                linearLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Builds the AdView in code with the unit id from MyManagerPrefrence.getBannerId(). It is
     * added to the container before loading, so the visibility changes in the ad callbacks act on
     * a container that already holds it. Each call adds another AdView.
     */
    public void LoadAds(Activity activity, RelativeLayout linearLayout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(MyManagerPrefrence.getBannerId());
        linearLayout.addView(adView);
        loadBanner(activity, adView, linearLayout);
    }

    /**
     * Builds a cancelable menu dialog from menu_layout and attaches the button listeners after
     * show(). Every listener except the share button's receives the dialog.
     */
    public void addimagedailog() {
        View inflate = getLayoutInflater().inflate(R.layout.menu_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflate);
        builder.setCancelable(true);
        final AlertDialog create = builder.create();
        // A transparent background leaves only the menu layout's own background visible.
        create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        create.show();
        inflate.findViewById(R.id.close).setOnClickListener(new DialogDismissListener(create));
        inflate.findViewById(R.id.shareapp).setOnClickListener(new ShareAppListener(this));
        inflate.findViewById(R.id.home_act).setOnClickListener(new TakenPhotoDialogListener(this, create));
        inflate.findViewById(R.id.privacy_act).setOnClickListener(new SecurityDialogListener(this, create));
        inflate.findViewById(R.id.rate_act).setOnClickListener(new RateClickListener(this, create));
        inflate.findViewById(R.id.about_act).setOnClickListener(new AboutDialogListener(this, create));
    }

    @Override
    public void onBackPressed() {
        // Clears mCheck first. If the animation is showing, back returns to appLockLay; otherwise
        // it finishes the activity.
        Activity_Calculator.mCheck = false;
        if (findViewById(R.id.animationLay).getVisibility() == View.VISIBLE) {
            findViewById(R.id.animationLay).setVisibility(View.GONE);
            findViewById(R.id.appLockLay).setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            // Clearing the flag lets the next init() show the loading dialog again.
            FileUtils.isLoading = false;
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on window flag, and resets isAccessibilityClick so that a later
        // instance starts with the redirect enabled.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isAccessibilityClick = true;
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // Both conditions must hold: mCheckMain shows that this activity was stopped, and a false
        // isAccessibilityClick suppresses the redirect.
        if (mCheckMain && isAccessibilityClick) {
            mCheckMain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        // The reset comes after the check, so a cleared isAccessibilityClick skips exactly one
        // resume.
        isAccessibilityClick = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mCheckMain = true;
    }
}
