/*
 * Loads a full-screen app-open ad and shows it when the app process returns to the foreground. As
 * activity lifecycle callbacks it records the most recently started or resumed activity, which is
 * where the ad is shown. As a process lifecycle observer it reacts to the process-wide start
 * event. loadAd fetches an ad only when none is cached, and onStart shows the cached ad or, if
 * none is ready or one is already on screen, loads instead. The ad unit id comes from shared
 * preferences, with a string resource as fallback.
 */
package com.daltenia.hide.photo.videolock;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.callbacks.AppOpenAdCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Shared by all instances; while it is true, onStart loads an ad instead of showing one.
     */
    public static boolean isShowingAd = false;
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    public final MyManagerPrefrence managerPreference;
    /**
     * While this is true, onStart neither shows nor loads an ad.
     */
    public Boolean isFirstStart = true;

    public AppOpenManager(MyManagerPrefrence managerPreference) {
        this.managerPreference = managerPreference;
        // managerPreference acts as the Application here: it registers these activity callbacks
        // and is the context passed to AppOpenAd.load.
        managerPreference.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    public void loadAd() {
        boolean z = false;
        try {
            // A cached ad blocks a new request, so at most one ad is held, and only onAdLoaded
            // fills the field.
            if (this.appOpenAd != null) {
                z = true;
            }
            if (!z) {

                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                        new Date().getTime();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves appOpenAd null, so the next foreground start tries
                        // again.
                        super.onAdFailedToLoad(loadAdError);
                    }
                };
                AdRequest build = new AdRequest.Builder().build();
                // Uses the ad unit id saved under Admob_open_Id, or the bundled resource id when
                // none is stored.
                AppOpenAd.load(managerPreference, MyManagerPrefrence.prefs
                        .getString("Admob_open_Id", MyManagerPrefrence.appContext.getString(R.string.open_app_ad_id)),
                        build, 1, loadCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Dropping the reference on destroy keeps the manager from holding a finished activity
        // until another one starts or resumes.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.currentActivity);
        if (!isFirstStart.booleanValue()) {
            // With nothing cached or an ad already showing, this start only requests an ad, and
            // showing waits for a later foreground start.
            if (isShowingAd || this.appOpenAd == null) {
                loadAd();
                return;
            }

            AppOpenAd appOpenAd2 = appOpenAd;
            // Full-screen events for this ad go to AppOpenAdCallback, which is given this manager.
            AppOpenAdCallback callback = new AppOpenAdCallback(this);
            appOpenAd2.setFullScreenContentCallback(callback);

            // The ad appears over the activity last recorded by onActivityStarted or
            // onActivityResumed.
            appOpenAd.show(currentActivity);
        }
    }
}
