/*
 * An Application subclass that, at process start, publishes the context, an AppOpenManager and a
 * preferences handle through static fields, then observes the process lifecycle. Static getters
 * and setters read and write ad unit IDs and a few settings in the "mPs" preferences file. When a
 * key is absent, the getters fall back to string resources or fixed defaults. Every accessor
 * depends on onCreate having run, since prefs, prefsEditor and appContext start out null. The
 * static flags carry process-wide state that nothing in this class reads.
 */
package com.daltenia.hide.photo.videolock.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.daltenia.hide.photo.videolock.AppOpenManager;
import com.daltenia.hide.photo.videolock.R;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

public class MyManagerPrefrence extends Application implements LifecycleObserver {
    public static boolean flagL;
    public static boolean flagP;
    public static boolean flagQ;
    public static boolean flagR;
    public static boolean flagV;
    public static boolean flagW;
    public static boolean flagY;
    public static boolean flagZ;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static Context appContext;
    public static AppOpenManager appOpenManager;
    public static int adsCounter;
    public static int adsCounterLimit;
    public static boolean skipNextAd;
    public static boolean flagM;
    public static boolean flagN;
    public static boolean flagO;
    public static boolean flagS;
    public static boolean flagT;
    public static boolean flagU;
    public static boolean flagX;
    public static boolean featureFlagA;
    // Downloader screens: set when a screen opens another one, so that its return does not relock.
    public static boolean skipLockMainWhatsapp;
    public static boolean skipLockMainInstagram;
    public static boolean skipLockMainFacebook;
    public static boolean skipLockMainPosts;
    public static boolean skipLockFacebook;
    public static boolean skipLockInstagram;
    public static boolean skipLockDownloadedPosts;
    public static boolean whatsappAccessGranted;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // This is assigned before the preferences are opened, because the getters need appContext
        // to resolve their resource defaults.
        appContext = this;
        appOpenManager = new AppOpenManager(this);
        // One editor is shared by every setter.
        SharedPreferences sharedPreferences = getSharedPreferences("mPs", MODE_PRIVATE);
        prefs = sharedPreferences;
        prefsEditor = sharedPreferences.edit();
        // Registers this object as an observer of the whole process lifecycle; with no lifecycle
        // callbacks declared here, the registration runs no code in this class.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static String getBannerId() {
        // Returns the banner_id string resource when nothing is stored under Admob_banner_Id, as
        // on a first run before setBannerId.
        return prefs.getString("Admob_banner_Id", appContext.getString(R.string.banner_id));
    }

    public static int getAdsIntCount() {
        // Returns 3 when adsInt_count was never written; no setter in this class writes that key.
        return prefs.getInt("adsInt_count", 3);
    }

    public static String getNativeId() {
        return prefs.getString("Admob_native_Id", appContext.getString(R.string.native_id));
    }

    /**
     * Both flags read false until some code stores true under "opacity" or "s2r".
     */
    public static boolean getOpacity() {
        return prefs.getBoolean("opacity", false);
    }

    public static boolean getS2r() {
        return prefs.getBoolean("s2r", false);
    }

    public static void setBannerId(String str) {
        // commit() writes synchronously on the calling thread, and its success result is dropped.
        // Because the editor is shared, any other pending puts on it are committed in the same
        // write.
        prefsEditor.putString("Admob_banner_Id", str).commit();
    }

    public static void setInterstitialId(String str) {
        prefsEditor.putString("Admob_interstitial_Id", str).commit();
    }

    public static void setNativeId(String str) {
        prefsEditor.putString("Admob_native_Id", str).commit();
    }

    public static void setOpenId(String str) {
        prefsEditor.putString("Admob_open_Id", str).commit();
    }
}
