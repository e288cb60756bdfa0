/*
 * The vault's home screen. It wires each menu entry to a click handler and, on first run, plays a
 * two-step tutorial animation whose completion is stored in preferences. It also loads and shows
 * interstitial ads and offers flexible in-app updates through the Play Core update manager.
 * mCheckMain ties the lifecycle callbacks together: onStop sets it, and onActivityResult clears it
 * for a set of recognised request codes. Android delivers onActivityResult before onResume, so a
 * screen launched from here returns normally, while any other return sends onResume back to
 * Activity_Calculator and finishes this activity.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.thekhaeng.pushingview.PushDownAnim;

import app.listeners.AdLoadFailureListener;
import app.listeners.OpenSiteClickListener;
import app.listeners.PicturesClickListener;
import app.listeners.PlayStoreClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.ShareAppClickListener;
import app.listeners.StartVaultCameraClickListener;
import app.listeners.StartVaultDownloaderOpenListener;
import app.listeners.StartVaultMainOpenListener;
import app.listeners.StartVaultVideosClickListener;
import app.listeners.StartVaultWebOpenListener;
import app.listeners.TrashClickListener;
import app.listeners.VaultNoteOpenListener;
import app.listeners.VaultSettingsClickListener;
import app.listeners.WallpaperOpenListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Start_Vault_Activity extends AppCompatActivity {
    /**
     * Set to false in ids and onResume, and to true in onPause, onStop and onDestroy; ShowFullAdd
     * reads it so that an ad is not shown while the screen is in the background.
     */
    public boolean isActivityLeft;
    /**
     * Static, so one loaded ad is shared across instances; it is null until a load succeeds, after
     * the ad is dismissed, and after a failed load.
     */
    public static InterstitialAd adsinterstitialAd;

    /**
     * Two Lottie views for the first-run tutorial: resetPass plays first, and tapping its layout
     * hands over to mainPicHighlightAnim.
     */
    public LottieAnimationView resetPass,mainPicHighlightAnim;
    /**
     * editor2 is used only to write recordPrefs = false when the tutorial ends; editor belongs to
     * the "wallpaper" preferences.
     */
    public SharedPreferences.Editor editor,editor2;
    /**
     * sharedPreferences is the "wallpaper" file, whose "listpos" picks the background in onResume;
     * pref1 is the "main" file holding "recordPrefs".
     */
    public SharedPreferences sharedPreferences,pref1;
    public SharedPreferences.Editor mEditor;
    /**
     * The "rate" preferences file, opened in ids together with its editor mEditor.
     */
    public SharedPreferences preferences;
    public RelativeLayout relativeLayout;

    public ImageView main_bg;
    /**
     * True once onStop has run; stays true unless onActivityResult clears it for a recognised
     * request code, in which case onResume does not redirect.
     */
    public boolean mCheckMain = false;
    private AppUpdateManager appUpdateManager;
    /**
     * Request code for the update flow; onActivityResult uses it to tell update results apart from
     * the other codes.
     */
    private final int APP_UPDATE = 100;
    /**
     * Created in updateApp and registered or unregistered in onStart, onStop and once the update
     * reports INSTALLED.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;

    // Loads the interstitial ad and loads a new one after it is dismissed
    public void LoadAds(final Activity activity) {
        // The ad unit id comes from the "Admob_interstitial_Id" preference and falls back to the
        // intertial_id string resource when no preference is set.
        InterstitialAd.load(activity, MyManagerPrefrence.prefs.getString("Admob_interstitial_Id", MyManagerPrefrence.appContext.getString(R.string.intertial_id)), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Stored in the static field so that ShowFullAdd, which may be called much later,
                // can show it.
                adsinterstitialAd = ad;
                adsinterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // After dismissal the ad is dropped and skipNextAd is set, so the next
                        // ShowFullAdd call is consumed without showing anything; a fresh ad is
                        // then requested.
                        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.FALSE;
                        adsinterstitialAd = null;
                        MyManagerPrefrence.skipNextAd = true;
                        LoadAds(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // isFirstStart is set TRUE while the ad is on screen and set back to FALSE
                        // once it is dismissed.
                        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // No retry here, so after a failure ShowFullAdd finds null and shows nothing until
                // LoadAds is called again, for example on the next onCreate.
                adsinterstitialAd = null;
                MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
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
        // Defaults to true, so a fresh install shows the tutorial; it turns false only when the
        // second animation is tapped.
        boolean recordPrefs = pref1.getBoolean("recordPrefs", true);

        if(recordPrefs == true){
            findViewById(R.id.startVault).setVisibility(View.GONE);
            findViewById(R.id.animationLay).setVisibility(View.VISIBLE);
            // Tutorial flow: tapping animationLay swaps to mainPicHighlightAnim, and tapping that
            // shows startVault and stores recordPrefs = false.
            SetAnimation();

        }else {
            findViewById(R.id.startVault).setVisibility(View.VISIBLE);
            findViewById(R.id.animationLay).setVisibility(View.GONE);
        }

        // ids must run before onResume, because it assigns relativeLayout, main_bg and
        // sharedPreferences, which onResume reads; onCreate always runs before onResume.
        transparentStatusAndNavigation();
        updateApp();
        ids();
        LoadAds(this);
        clicks();
    }

    private void SetAnimation() {

        // Lottie resolves the image names referenced in the JSON against this assets folder, so
        // the folder must be set before the animation is loaded.
        resetPass.setImageAssetsFolder("resetpassword/images");
        resetPass.setAnimation("resetpassword/resetpass.json");
        resetPass.playAnimation();

        findViewById(R.id.animationLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the tutorial layout and the main screen are hidden, so only the second
                // animation is visible.
                findViewById(R.id.startVault).setVisibility(View.GONE);
                findViewById(R.id.animationLay).setVisibility(View.GONE);
                mainPicHighlightAnim.setVisibility(View.VISIBLE);

                mainPicHighlightAnim.setImageAssetsFolder("mainpicturehighlight/images");
                mainPicHighlightAnim.setAnimation("mainpicturehighlight/picturehighlight.json");
                mainPicHighlightAnim.playAnimation();
            }
        });

        findViewById(R.id.mainPicHighlightAnim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.startVault).setVisibility(View.VISIBLE);
                mainPicHighlightAnim.setVisibility(View.GONE);
                // apply writes asynchronously, which is fine because recordPrefs is read only in
                // onCreate of a later launch.
                editor2 = pref1.edit();
                editor2.putBoolean("recordPrefs", false);
                editor2.apply();
            }
        });

    }

    private void clicks() {
        // Every menu view is put in the selected state before the press animations and listeners
        // are attached below.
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
        PushDownAnim applockAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.applock));
        // All menu items use the same settings: a static 10 dp shrink, a 50 ms push, a 125 ms
        // release, and the shared default interpolator in both directions.
        applockAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        applockAnim.setDurationPush(50L);
        applockAnim.setDurationRelease(125L);
        AccelerateDecelerateInterpolator interpolator = PushDownAnim.DEFAULT_INTERPOLATOR;
        applockAnim.setInterpolatorPush(interpolator);
        applockAnim.setInterpolatorRelease(interpolator);
        // This is the only handler written inline: it raises adsCounter before applock, and
        // applock calls ShowFullAdd, so the new count already counts toward the threshold.
        applockAnim.setOnClickListener(v -> {
            MyManagerPrefrence.adsCounter++;
            applock();
        });

        PushDownAnim downloaderAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.downloader));
        downloaderAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        downloaderAnim.setDurationPush(50L);
        downloaderAnim.setDurationRelease(125L);
        downloaderAnim.setInterpolatorPush(interpolator);
        downloaderAnim.setInterpolatorRelease(interpolator);
        // The remaining items hand this activity to separate listener classes, which start their
        // own screens.
        downloaderAnim.setOnClickListener(new StartVaultDownloaderOpenListener(this));

        PushDownAnim startVaultAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.start_vault));
        startVaultAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        startVaultAnim.setDurationPush(50L);
        startVaultAnim.setDurationRelease(125L);
        startVaultAnim.setInterpolatorPush(interpolator);
        startVaultAnim.setInterpolatorRelease(interpolator);
        startVaultAnim.setOnClickListener(new StartVaultMainOpenListener(this));

        PushDownAnim webBrowserAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.web_browser));
        webBrowserAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        webBrowserAnim.setDurationPush(50L);
        webBrowserAnim.setDurationRelease(125L);
        webBrowserAnim.setInterpolatorPush(interpolator);
        webBrowserAnim.setInterpolatorRelease(interpolator);
        webBrowserAnim.setOnClickListener(new StartVaultWebOpenListener(this));

        PushDownAnim notesAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.notes));
        notesAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        notesAnim.setDurationPush(50L);
        notesAnim.setDurationRelease(125L);
        notesAnim.setInterpolatorPush(interpolator);
        notesAnim.setInterpolatorRelease(interpolator);
        notesAnim.setOnClickListener(new VaultNoteOpenListener(this));

        PushDownAnim trashAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.trash));
        trashAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        trashAnim.setDurationPush(50L);
        trashAnim.setDurationRelease(125L);
        trashAnim.setInterpolatorPush(interpolator);
        trashAnim.setInterpolatorRelease(interpolator);
        trashAnim.setOnClickListener(new TrashClickListener(this));

        PushDownAnim videosAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.videos));
        videosAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        videosAnim.setDurationPush(50L);
        videosAnim.setDurationRelease(125L);
        videosAnim.setInterpolatorPush(interpolator);
        videosAnim.setInterpolatorRelease(interpolator);
        videosAnim.setOnClickListener(new StartVaultVideosClickListener(this));

        PushDownAnim picturesAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.pictures));
        picturesAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        picturesAnim.setDurationPush(50L);
        picturesAnim.setDurationRelease(125L);
        picturesAnim.setInterpolatorPush(interpolator);
        picturesAnim.setInterpolatorRelease(interpolator);
        picturesAnim.setOnClickListener(new PicturesClickListener(this));

        PushDownAnim cameraAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.camera));
        cameraAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        cameraAnim.setDurationPush(50L);
        cameraAnim.setDurationRelease(125L);
        cameraAnim.setInterpolatorPush(interpolator);
        cameraAnim.setInterpolatorRelease(interpolator);
        cameraAnim.setOnClickListener(new StartVaultCameraClickListener(this));

        PushDownAnim settingAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.setting));
        settingAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        settingAnim.setDurationPush(50L);
        settingAnim.setDurationRelease(125L);
        settingAnim.setInterpolatorPush(interpolator);
        settingAnim.setInterpolatorRelease(interpolator);
        settingAnim.setOnClickListener(new VaultSettingsClickListener(this));

        PushDownAnim wallpaperAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.wallpaper));
        wallpaperAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        wallpaperAnim.setDurationPush(50L);
        wallpaperAnim.setDurationRelease(125L);
        wallpaperAnim.setInterpolatorPush(interpolator);
        wallpaperAnim.setInterpolatorRelease(interpolator);
        wallpaperAnim.setOnClickListener(new WallpaperOpenListener(this));

        PushDownAnim moreAppAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.more_app));
        moreAppAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        moreAppAnim.setDurationPush(50L);
        moreAppAnim.setDurationRelease(125L);
        moreAppAnim.setInterpolatorPush(interpolator);
        moreAppAnim.setInterpolatorRelease(interpolator);
        moreAppAnim.setOnClickListener(new PlayStoreClickListener(this));

        PushDownAnim privacyPolicyAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.privacy_policy));
        privacyPolicyAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        privacyPolicyAnim.setDurationPush(50L);
        privacyPolicyAnim.setDurationRelease(125L);
        privacyPolicyAnim.setInterpolatorPush(interpolator);
        privacyPolicyAnim.setInterpolatorRelease(interpolator);
        privacyPolicyAnim.setOnClickListener(new OpenSiteClickListener(this));

        PushDownAnim shareAppAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.share_app));
        shareAppAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        shareAppAnim.setDurationPush(50L);
        shareAppAnim.setDurationRelease(125L);
        shareAppAnim.setInterpolatorPush(interpolator);
        shareAppAnim.setInterpolatorRelease(interpolator);
        shareAppAnim.setOnClickListener(new ShareAppClickListener(this));

        PushDownAnim rateAppAnim = PushDownAnim.setPushDownAnimTo(findViewById(R.id.rateapp));
        rateAppAnim.setScale(PushDownAnim.MODE_STATIC_DP, 10.0F);
        rateAppAnim.setDurationPush(50L);
        rateAppAnim.setDurationRelease(125L);
        rateAppAnim.setInterpolatorPush(interpolator);
        rateAppAnim.setInterpolatorRelease(interpolator);
        rateAppAnim.setOnClickListener(new RateAppClickListener(this));

    }

    private void ids() {
        isActivityLeft = false;
        // Opacity decides whether the rr overlay is shown; onResume repeats the check, so a change
        // made on another screen takes effect when the user returns.
        if (MyManagerPrefrence.getOpacity())
            findViewById(R.id.rr).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.rr).setVisibility(View.GONE);


        // Resets the shared vault flag every time this screen is created.
        FileUtils.vaultFlag = false;

        sharedPreferences = getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        preferences = getSharedPreferences("rate", Context.MODE_PRIVATE);
        mEditor = preferences.edit();

        relativeLayout = findViewById(R.id.rr);
        main_bg = findViewById(R.id.main_bg);

        // The default vault folder under the external storage root is used only when no path has
        // been set yet.
        if (FileUtils.vaultPath == null)
            FileUtils.vaultPath = Environment.getExternalStorageDirectory() + File.separator + ".Calculator/.locker1762";
        File file = new File(FileUtils.vaultPath);
        // mkdirs also creates missing parent folders; its boolean result is ignored, so a failure
        // here goes unnoticed.
        if (!file.exists())
            file.mkdirs();
    }

    private void applock() {
        // Resets the calculator's shared mCheck flag before a lock screen is opened.
        Activity_Calculator.mCheck = false;
        SharedPreferences mSharedPreferenceLock;
        mSharedPreferenceLock = getSharedPreferences("patternlockprefs",Context.MODE_PRIVATE);
        String PatternLockAddress = "";
        // An empty stored pattern means no lock has been set up, so the user is sent to create
        // one; otherwise lockType "pin" opens the PIN screen, and any other value, including a
        // missing one, opens the pattern screen.
        PatternLockAddress = mSharedPreferenceLock.getString("mypatternprefs", "");
        Intent lock;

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

        // Request code 179 is one of the codes onActivityResult uses to clear mCheckMain, so
        // returning from the lock screen keeps this screen open.
        startActivityForResult(lock,179);
        // The ad is shown right after the lock screen starts, and only if ShowFullAdd's conditions
        // hold.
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
        // Set at every resume, independently of the ad callbacks, which set the same flag.
        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
        isActivityLeft = false;

        // Redirect case: onStop ran and no recognised result cleared the flag, so the calculator
        // is opened with NEW_TASK | CLEAR_TOP and this activity is finished.
        if (mCheckMain) {
            mCheckMain = false;
            Intent intent = new Intent(getApplicationContext(), Activity_Calculator.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        // This reference was assigned in ids, which onCreate always runs before the first
        // onResume.
        if (MyManagerPrefrence.getOpacity())
            relativeLayout.setVisibility(View.VISIBLE);
        else
            relativeLayout.setVisibility(View.GONE);

        try {
            // "listpos" holds a file name inside assets/wallpaperimages; an empty or missing value
            // falls back to the main_bg01 drawable.
            if (!sharedPreferences.getString("listpos", "").equals("")) {
                String selectedItem = sharedPreferences.getString("listpos", "");
                InputStream istr = null;
                try {
                    // A missing asset throws IOException, which is printed; the previous
                    // background then stays in place.
                    istr = this.getAssets().open("wallpaperimages/" + selectedItem);
                    Drawable bitmap = Drawable.createFromStream(istr, null);
                    main_bg.setImageDrawable(bitmap);
                } catch (IOException e) {

                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally whether or not decoding succeeded; istr
                    // stays null if open itself threw.
                    if (istr != null) {
                        try {
                            istr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                main_bg.setImageDrawable(getDrawable(R.drawable.main_bg01));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // super.onResume is called at the end instead of first; the work above does not depend on
        // it.
        super.onResume();
    }

    public void ShowFullAdd() {
        try {
            // skipNextAd consumes one call: if it is set, this call only clears it, so the ad is
            // never shown twice in quick succession after a dismissal.
            if (!MyManagerPrefrence.skipNextAd) {
                // Frequency cap. For example, with getAdsIntCount() = 3, a counter of 2 shows
                // nothing and keeps its value, while a counter of 3 shows the ad and resets the
                // counter to 0. The counter is also not reset when no ad is loaded.
                if (MyManagerPrefrence.adsCounter >= MyManagerPrefrence.getAdsIntCount()) {
                    // The ad is shown only if it has finished loading and the activity has not
                    // been left.
                    if (Start_Vault_Activity.adsinterstitialAd != null && !isActivityLeft) {
                        Start_Vault_Activity.adsinterstitialAd.show(this);
                        MyManagerPrefrence.appOpenManager.isFirstStart = Boolean.TRUE;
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
        // Back on the first tutorial animation skips it without writing recordPrefs, so the
        // tutorial appears again on the next launch; on the second animation animationLay is
        // already GONE, so back goes to the calculator.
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
        // 3 is KeyEvent.KEYCODE_HOME; the activity finishes, and the event is still passed on to
        // super.
        if (keyCode == 3) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both fields are set in onCreate, so on the first start the listener is registered a
        // second time.
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.registerListener(installStateUpdatedListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Arms the redirect; the next onResume returns to the calculator unless onActivityResult
        // clears this first.
        mCheckMain = true;
        isActivityLeft = true;
        // Stops update state callbacks while the activity is not visible.
        removeInstallStateUpdateListener();
    }

    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    private void transparentStatusAndNavigation() {
        // Lets the layout extend under the status bar while keeping insets stable; together with
        // the two lines below, this gives a see-through status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets or clears the given bits in the window flags. For example, flags 0b1010 with bits
     * 0b0010 and on = false give 0b1000.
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
        // For the update flow: OK and CANCELED only show a toast, while any other code reports a
        // failure and checks for an update again.
        if (requestCode == APP_UPDATE) {
            switch (resultCode) {
                case RESULT_OK:
                    Toast.makeText(getApplicationContext(), "Update running in the background please wait!", Toast.LENGTH_LONG).show();
                    break;
                case RESULT_CANCELED:
                    Toast.makeText(getApplicationContext(), "Update cancelled by user!", Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), "Update Failed!", Toast.LENGTH_LONG).show();
                    checkUpdate();
                    break;
            }
        }

        // Each of these codes marks a screen launched from here returning with a result; clearing
        // mCheckMain prevents the redirect in onResume, which runs after this method.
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

        // Codes 2296 and 2230 both check all-files access on Android 11 and later. If it is
        // granted, the flag is cleared and camera permission is requested, with code 120 or 100
        // respectively; if not, a toast appears and the flag stays set, so onResume redirects.
        // Below Android 11 nothing happens.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    mCheckMain = false;
                    ActivityCompat.requestPermissions(Start_Vault_Activity.this, new String[]{Manifest.permission.CAMERA}, 120);
                } else {
                    Toast.makeText(Start_Vault_Activity.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (requestCode == 2230) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    mCheckMain = false;
                    ActivityCompat.requestPermissions(Start_Vault_Activity.this, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    Toast.makeText(Start_Vault_Activity.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void updateApp() {
        // The listener is registered here in onCreate and again in each onStart, and removed in
        // onStop or after the update installs.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // DOWNLOADED prompts the user to restart, and INSTALLED unregisters this listener; other
        // states are ignored.
        installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                removeInstallStateUpdateListener();
            }
        };
        appUpdateManager.registerListener(installStateUpdatedListener);
        // Observed with this activity's lifecycle. A posted true triggers one update check and is
        // reset to false at once, so the check does not repeat when the observer becomes active
        // again.
        Activity_Calculator.liveData.observe(this, aBoolean -> {
            if (aBoolean) {
                checkUpdate();
                Activity_Calculator.liveData.setValue(false);
            }
        });
    }


    private void checkUpdate() {
        // Only flexible updates are started; if an update has already been downloaded, the restart
        // prompt is shown again instead. Failures go to AdLoadFailureListener.instance.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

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
            // The result comes back to onActivityResult with APP_UPDATE; a SendIntentException is
            // only printed.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.FLEXIBLE,this, APP_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void popupSnackBarForCompleteUpdate() {

        // LENGTH_INDEFINITE keeps the prompt visible until it is dismissed or its action is used;
        // it is anchored to the start_vaultMain view.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.start_vaultMain),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(
                "Restart",
                view -> {
                    if (appUpdateManager != null) {
                        // completeUpdate installs the downloaded update; the null check protects
                        // the action, which may run after appUpdateManager changes.
                        appUpdateManager.completeUpdate();
                    }
                });
        snackbar.setActionTextColor(getResources().getColor(R.color.progressBarColor));
        snackbar.show();
    }
}
