package com.daltenia.hide.photo.videolock.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_MyAppPatternLock;
import com.daltenia.hide.photo.videolock.applock.lockpattern.Activity_SetInitialPattern;
import com.daltenia.hide.photo.videolock.applock.pinlock.Activity_MyAppPinLock;
import app.constants.FileUtils;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import g.b.c.s_2;
import g.k.b.h_2;
import h.n.a.e;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Start_Vault_Activity extends s_2 {
    public boolean isActivityLeft;
    /**
     * Static, so one loaded ad is shared by every instance of this screen. It is null while
     * loading, after a failed load and after dismissal.
     */
    public static InterstitialAd adsinterstitialAd;

    public LottieAnimationView resetPass,mainPicHighlightAnim;
    public SharedPreferences.Editor editor,editor2;
    public SharedPreferences sharedPreferences,pref1;
    public SharedPreferences.Editor mEditor;
    public SharedPreferences preferences;
    public RelativeLayout relativeLayout;

    public ImageView main_bg;
    public boolean mCheckMain = false;
    private AppUpdateManager appUpdateManager;
    private final int APP_UPDATE = 100;
    private InstallStateUpdatedListener installStateUpdatedListener;

    // Loads the interstitial ad and loads a new one after it is dismissed
    public void LoadAds(final Activity activity) {
        InterstitialAd.load(activity, MyManagerPrefrence.prefs.getString("Admob_interstitial_Id", MyManagerPrefrence.appContext.getString(R.string.intertial_id)), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                adsinterstitialAd = ad;
                adsinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // After dismissal the next ShowFullAdd call is skipped and a fresh ad is
                        // requested for the same activity.
                        MyManagerPrefrence.appOpenManager.skipAppOpenAd = Boolean.FALSE;
                        adsinterstitialAd = null;
                        MyManagerPrefrence.skipNextAd = true;
                        LoadAds(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        MyManagerPrefrence.appOpenManager.skipAppOpenAd = Boolean.TRUE;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adsinterstitialAd = null;
                // A failed load leaves no ad, and the app-open ad stays suppressed. No reload is
                // attempted here.
                MyManagerPrefrence.appOpenManager.skipAppOpenAd = Boolean.TRUE;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_vault_activity);

        resetPass = findViewById(R.id.resetPass);
        mainPicHighlightAnim = findViewById(R.id.mainPicHighlightAnim);

        pref1 = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install plays the intro animation. It is written false only
        // after both intro taps.
        boolean recordPrefs = pref1.getBoolean("recordPrefs", true);

        if(recordPrefs == true){
            findViewById(R.id.startVault).setVisibility(View.GONE);
            findViewById(R.id.animationLay).setVisibility(View.VISIBLE);
            SetAnimation();

        }else {
            findViewById(R.id.startVault).setVisibility(View.VISIBLE);
            findViewById(R.id.animationLay).setVisibility(View.GONE);
        }

        transparentStatusAndNavigation();
        updateApp();
        ids();
        LoadAds(this);
        clicks();
    }

    private void SetAnimation() {

        resetPass.setImageAssetsFolder("resetpassword/images");
        resetPass.setAnimation("resetpassword/resetpass.json");
        resetPass.g();

        findViewById(R.id.animationLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.startVault).setVisibility(View.GONE);
                findViewById(R.id.animationLay).setVisibility(View.GONE);
                mainPicHighlightAnim.setVisibility(View.VISIBLE);

                mainPicHighlightAnim.setImageAssetsFolder("mainpicturehighlight/images");
                mainPicHighlightAnim.setAnimation("mainpicturehighlight/picturehighlight.json");
                mainPicHighlightAnim.g();
            }
        });

        // The second tap finishes the intro and records it as seen. Back during the first
        // animation skips it without saving, so it plays again on the next launch.
        findViewById(R.id.mainPicHighlightAnim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.startVault).setVisibility(View.VISIBLE);
                mainPicHighlightAnim.setVisibility(View.GONE);
                editor2 = pref1.edit();
                editor2.putBoolean("recordPrefs", false);
                editor2.apply();
            }
        });

    }

    private void clicks() {
        findViewById(R.id.wallpaper).setSelected(true);
        findViewById(R.id.web_browser).setSelected(true);
        findViewById(R.id.trash).setSelected(true);
        findViewById(R.id.applock).setSelected(true);
        findViewById(R.id.downloader).setSelected(true);
        findViewById(R.id.start_vault).setSelected(true);
        findViewById(R.id.notes).setSelected(true);
        findViewById(R.id.videos).setSelected(true);
        findViewById(R.id.pictures).setSelected(true);
        findViewById(R.id.camera).setSelected(true);
        findViewById(R.id.setting).setSelected(true);
        findViewById(R.id.more_app).setSelected(true);
        findViewById(R.id.privacy_policy).setSelected(true);
        findViewById(R.id.share_app).setSelected(true);
        findViewById(R.id.rateapp).setSelected(true);

        // Press animation and click handler for each menu item
        e applockAnim = e.e(findViewById(R.id.applock));
        applockAnim.f(1, 10.0F);
        applockAnim.e = 50L;
        applockAnim.f = 125L;
        // One interpolator instance and identical timing are shared by every item, so change them
        // together.
        AccelerateDecelerateInterpolator interpolator = e.k;
        applockAnim.g = interpolator;
        applockAnim.h = interpolator;
        applockAnim.d(v -> {
            // Only this item counts toward the interstitial threshold here. The other items hand
            // control to their listener classes.
            MyManagerPrefrence.adsCounter++;
            applock();
        });

        e downloaderAnim = e.e(findViewById(R.id.downloader));
        downloaderAnim.f(1, 10.0F);
        downloaderAnim.e = 50L;
        downloaderAnim.f = 125L;
        downloaderAnim.g = interpolator;
        downloaderAnim.h = interpolator;
        downloaderAnim.d(new StartVaultDownloaderOpenListener(this));

        e startVaultAnim = e.e(findViewById(R.id.start_vault));
        startVaultAnim.f(1, 10.0F);
        startVaultAnim.e = 50L;
        startVaultAnim.f = 125L;
        startVaultAnim.g = interpolator;
        startVaultAnim.h = interpolator;
        startVaultAnim.d(new StartVaultMainOpenListener(this));

        e webBrowserAnim = e.e(findViewById(R.id.web_browser));
        webBrowserAnim.f(1, 10.0F);
        webBrowserAnim.e = 50L;
        webBrowserAnim.f = 125L;
        webBrowserAnim.g = interpolator;
        webBrowserAnim.h = interpolator;
        webBrowserAnim.d(new StartVaultWebOpenListener(this));

        e notesAnim = e.e(findViewById(R.id.notes));
        notesAnim.f(1, 10.0F);
        notesAnim.e = 50L;
        notesAnim.f = 125L;
        notesAnim.g = interpolator;
        notesAnim.h = interpolator;
        notesAnim.d(new VaultNoteOpenListener(this));

        e trashAnim = e.e(findViewById(R.id.trash));
        trashAnim.f(1, 10.0F);
        trashAnim.e = 50L;
        trashAnim.f = 125L;
        trashAnim.g = interpolator;
        trashAnim.h = interpolator;
        trashAnim.d(new TrashClickListener(this));

        e videosAnim = e.e(findViewById(R.id.videos));
        videosAnim.f(1, 10.0F);
        videosAnim.e = 50L;
        videosAnim.f = 125L;
        videosAnim.g = interpolator;
        videosAnim.h = interpolator;
        videosAnim.d(new StartVaultVideosClickListener(this));

        e picturesAnim = e.e(findViewById(R.id.pictures));
        picturesAnim.f(1, 10.0F);
        picturesAnim.e = 50L;
        picturesAnim.f = 125L;
        picturesAnim.g = interpolator;
        picturesAnim.h = interpolator;
        picturesAnim.d(new PicturesClickListener(this));

        e cameraAnim = e.e(findViewById(R.id.camera));
        cameraAnim.f(1, 10.0F);
        cameraAnim.e = 50L;
        cameraAnim.f = 125L;
        cameraAnim.g = interpolator;
        cameraAnim.h = interpolator;
        cameraAnim.d(new StartVaultCameraClickListener(this));

        e settingAnim = e.e(findViewById(R.id.setting));
        settingAnim.f(1, 10.0F);
        settingAnim.e = 50L;
        settingAnim.f = 125L;
        settingAnim.g = interpolator;
        settingAnim.h = interpolator;
        settingAnim.d(new VaultSettingsClickListener(this));

        e wallpaperAnim = e.e(findViewById(R.id.wallpaper));
        wallpaperAnim.f(1, 10.0F);
        wallpaperAnim.e = 50L;
        wallpaperAnim.f = 125L;
        wallpaperAnim.g = interpolator;
        wallpaperAnim.h = interpolator;
        wallpaperAnim.d(new WallpaperOpenListener(this));

        e moreAppAnim = e.e(findViewById(R.id.more_app));
        moreAppAnim.f(1, 10.0F);
        moreAppAnim.e = 50L;
        moreAppAnim.f = 125L;
        moreAppAnim.g = interpolator;
        moreAppAnim.h = interpolator;
        moreAppAnim.d(new PlayStoreClickListener(this));

        e privacyPolicyAnim = e.e(findViewById(R.id.privacy_policy));
        privacyPolicyAnim.f(1, 10.0F);
        privacyPolicyAnim.e = 50L;
        privacyPolicyAnim.f = 125L;
        privacyPolicyAnim.g = interpolator;
        privacyPolicyAnim.h = interpolator;
        privacyPolicyAnim.d(new OpenSiteClickListener(this));

        e shareAppAnim = e.e(findViewById(R.id.share_app));
        shareAppAnim.f(1, 10.0F);
        shareAppAnim.e = 50L;
        shareAppAnim.f = 125L;
        shareAppAnim.g = interpolator;
        shareAppAnim.h = interpolator;
        shareAppAnim.d(new ShareAppClickListener(this));

        e rateAppAnim = e.e(findViewById(R.id.rateapp));
        rateAppAnim.f(1, 10.0F);
        rateAppAnim.e = 50L;
        rateAppAnim.f = 125L;
        rateAppAnim.g = interpolator;
        rateAppAnim.h = interpolator;
        rateAppAnim.d(new RateAppClickListener(this));

    }

    private void ids() {
        isActivityLeft = false;
        if (MyManagerPrefrence.getOpacity())
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.rr).setVisibility(View.GONE);


        // Cleared each time this screen is created.
        FileUtils.vaultFlag = false;

        sharedPreferences = getSharedPreferences("wallpaper", 0);
        editor = sharedPreferences.edit();

        preferences = getSharedPreferences("rate", 0);
        mEditor = preferences.edit();

        relativeLayout = findViewById(R.id.rr);
        main_bg = findViewById(R.id.main_bg);

        // Set only when nothing has assigned it yet, so a path chosen elsewhere is kept. The
        // directory is created if it is missing.
        if (FileUtils.vaultPath == null)
            FileUtils.vaultPath = Environment.getExternalStorageDirectory() + File.separator + ".Calculator/.locker1762";
        File file = new File(FileUtils.vaultPath);
        if (!file.exists())
            file.mkdirs();
    }

    private void applock() {
        Activity_Calculator.mCheck = false;
        SharedPreferences mSharedPreferenceLock;
        mSharedPreferenceLock = getSharedPreferences("patternlockprefs",Context.MODE_PRIVATE);
        String PatternLockAddress = "";
        PatternLockAddress = mSharedPreferenceLock.getString("mypatternprefs", "");
        Intent lock;

        // No saved pattern means the lock has never been set up, so the setup screen opens.
        // Otherwise lockType "pin" picks the PIN screen and any other value, including unset,
        // picks the pattern screen.
        if (PatternLockAddress.equals("")) {
            lock = new Intent(Start_Vault_Activity.this.getApplicationContext(), Activity_SetInitialPattern.class);
        } else {
            SharedPreferences sharedPreferencesAppLock;
            sharedPreferencesAppLock = getSharedPreferences("screenLock",Context.MODE_PRIVATE);
            String LockType = sharedPreferencesAppLock.getString("lockType", "");
            if (LockType.equals("pin")){
                lock = new Intent(Start_Vault_Activity.this.getApplicationContext(), Activity_MyAppPinLock.class);
            }else {
                lock = new Intent(Start_Vault_Activity.this.getApplicationContext(), Activity_MyAppPatternLock.class);
            }
        }

        // 179 is one of the codes that clears mCheckMain, so returning from the lock screen stays
        // in the vault.
        startActivityForResult(lock,179);
        ShowFullAdd();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        // Raised on every resume so the app-open ad does not appear over this screen.
        MyManagerPrefrence.appOpenManager.skipAppOpenAd = Boolean.TRUE;
        isActivityLeft = false;

        // The flag is cleared before redirecting so a later resume does not redirect again. The
        // rest of onResume still runs after finish().
        if (mCheckMain) {
            mCheckMain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        if (MyManagerPrefrence.getOpacity())
            relativeLayout.setVisibility(View.VISIBLE);
        else
            relativeLayout.setVisibility(View.GONE);

        try {
            // "listpos" holds a file name under the wallpaperimages asset folder. An empty value
            // means the default background. Any failure while loading is logged and the current
            // image is kept.
            if (!sharedPreferences.getString("listpos", "").equals("")) {
                String selectedItem = sharedPreferences.getString("listpos", "");
                InputStream istr = null;
                try {
                    istr = this.getAssets().open("wallpaperimages/" + selectedItem);
                } catch (IOException e) {

                    e.printStackTrace();
                }
                Drawable bitmap = Drawable.createFromStream(istr, null);
                main_bg.setImageDrawable(bitmap);
            } else {
                main_bg.setImageDrawable(getDrawable(R.drawable.main_bg01));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onResume();
    }

    public void ShowFullAdd() {
        try {
            // skipNextAd swallows exactly one call after an interstitial is dismissed, so two ads
            // never show back to back.
            if (!MyManagerPrefrence.skipNextAd) {
                // The ad shows only once the tap count reaches the configured threshold. For
                // example, with a threshold of 3 the third counted tap shows it and the count
                // resets to 0. If no ad is loaded, the count keeps growing until one is.
                if (MyManagerPrefrence.adsCounter >= MyManagerPrefrence.getAdsIntCount()) {
                    // isActivityLeft is true between onPause and onResume, so an ad is never shown
                    // on a screen that is not in front.
                    if (Start_Vault_Activity.adsinterstitialAd != null && !isActivityLeft) {
                        Start_Vault_Activity.adsinterstitialAd.show(this);
                        MyManagerPrefrence.appOpenManager.skipAppOpenAd = Boolean.TRUE;
                        MyManagerPrefrence.adsCounter = 0;
                    }
                }
            } else {
                MyManagerPrefrence.skipNextAd = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the intro is showing, back only dismisses it and reveals the main screen.
        // Otherwise it leaves for the calculator.
        if (findViewById(R.id.animationLay).getVisibility() == View.VISIBLE){
            findViewById(R.id.animationLay).setVisibility(View.GONE);
            findViewById(R.id.startVault).setVisibility(View.VISIBLE);
        }else {
            startActivity(new Intent(getApplicationContext(), Activity_Calculator.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 3 is KeyEvent.KEYCODE_HOME.
        if (keyCode == 3) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every stop arms mCheckMain, so coming back from Home or Recents sends the user to the
        // calculator in onResume. Child screens started for a result avoid this because
        // onActivityResult runs before onResume and clears the flag.
        mCheckMain = true;
        isActivityLeft = true;
        removeInstallStateUpdateListener();
    }

    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    private void transparentStatusAndNavigation() {
        // Lets content draw behind the status bar with a stable layout.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The status bar colour is ignored while FLAG_TRANSLUCENT_STATUS is set, so the flag is
        // cleared before the colour is made transparent.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets the bits when on is true and clears them otherwise. All other window flags are kept.
     */
    private void setWindowFlag(final int bits, boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APP_UPDATE) {
            switch (resultCode) {
                case RESULT_OK:
                    Toast.makeText(getApplicationContext(), "Update running in the background please wait!", Toast.LENGTH_LONG).show();
                    break;
                case RESULT_CANCELED:
                    Toast.makeText(getApplicationContext(), "Update cancelled by user!", Toast.LENGTH_LONG).show();
                    break;
                // Any result other than OK or cancel is treated as a failure, and the update check
                // runs again.
                default:
                    Toast.makeText(getApplicationContext(), "Update Failed!", Toast.LENGTH_LONG).show();
                    checkUpdate();
                    break;
            }
        }

        // Each request code listed here clears mCheckMain, so returning from that screen stays in
        // the vault. A result with any other code leaves the flag set, and onResume then redirects
        // to the calculator.
        if (requestCode == 159) {
            mCheckMain = false;
        }
        if (requestCode == 11) {
            mCheckMain = false;

        }
        if (requestCode == 12) {
            mCheckMain = false;

        }
        if (requestCode == 13) {
            mCheckMain = false;
        }
        if (requestCode == 14) {
            mCheckMain = false;
        }
        if (requestCode == 15) {
            mCheckMain = false;
        }
        if (requestCode == 16) {
            mCheckMain = false;
        }
        if (requestCode == 17) {
            mCheckMain = false;
        }
        if (requestCode == 179) {
            mCheckMain = false;
        }
        if (requestCode == 180) {
            mCheckMain = false;
        }
        if (requestCode == 786) {
            mCheckMain = false;
        }
        if (requestCode == 123) {
            mCheckMain = false;
        }

        // All-files access result, handled only on Android 11 and newer. When access is granted,
        // the camera permission is asked for next. When it is refused, or below Android 11,
        // mCheckMain stays set.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    mCheckMain = false;
                    h_2.d(Start_Vault_Activity.this, new String[]{Manifest.permission.CAMERA}, 120);
                } else {
                    Toast.makeText(Start_Vault_Activity.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (requestCode == 2230) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    mCheckMain = false;
                    h_2.d(Start_Vault_Activity.this, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    Toast.makeText(Start_Vault_Activity.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void updateApp() {
        // The listener is registered here once, in onCreate, and removed in onStop or after the
        // update installs.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        installStateUpdatedListener = state -> {
            // A finished download needs a user-triggered restart, so a persistent prompt is shown.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                removeInstallStateUpdateListener();
            }
        };
        appUpdateManager.registerListener(installStateUpdatedListener);
        // Tied to this activity's lifecycle. The value is reset to false after one check so a
        // single signal triggers a single check.
        Activity_Calculator.liveData.d(this, aBoolean -> {
            if (aBoolean) {
                checkUpdate();
                Activity_Calculator.liveData.g(false);
            }
        });
    }


    private void checkUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

            // Only flexible updates are started. If an update was already downloaded earlier, the
            // restart prompt is shown again instead.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                popupSnackBarForCompleteUpdate();
        })
                .addOnFailureListener(AdLoadFailureListener.instance);

    }

    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // The flow's outcome comes back through onActivityResult under APP_UPDATE.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.FLEXIBLE,this, APP_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void popupSnackBarForCompleteUpdate() {

        // LENGTH_INDEFINITE keeps the prompt until the user taps Restart. completeUpdate installs
        // the update and restarts the app.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.start_vaultMain),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(
                "Restart",
                view -> {
                    if (appUpdateManager != null) {
                        appUpdateManager.completeUpdate();
                    }
                });
        snackbar.setActionTextColor(getResources().getColor(R.color.progressBarColor));
        snackbar.show();
    }
}
