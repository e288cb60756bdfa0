/*
 * Application subclass whose onCreate runs once per process, before any activity. It starts
 * Firebase Analytics and sets up q1 from manifest metadata. It then opens the "mPs" preferences
 * into the static prefs and prefsEditor, which the static getters and other classes read, and
 * resets the daily ad flags. Both getters read prefs, which is only assigned in onCreate.
 */
package com.daltenia.hide.photo.videolock.utils;

import a.f.q1;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Objects;

public class MyPrefrenceManager extends Application {
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;

    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance ( this );
        // OneSignal Initialization

        String str = q1.a_5;

        q1.e_2 builder = new q1.e_2(this, null);
        builder.e = q1.l.Notification;
        builder.d = true;

        Objects.requireNonNull(q1.A);
        q1.A = builder;
        Context context = builder.a_5;
        builder.a_5 = null;

        try {
            String str2 = null;
            // The flag value 128 is PackageManager.GET_META_DATA, which is needed for metaData to
            // be filled in.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            String pkgname = metaData.getString("onesignal_google_project_number");
            if (pkgname != null) {
                // A value longer than four characters loses its first four, for example
                // "abcd12345" becomes "12345"; shorter values are passed as they are.
                if (pkgname.length() > 4) {
                    str2 = pkgname.substring(4);
                } else {
                    str2 = pkgname;
                }
            }
            String string = metaData.getString("onesignal_app_id");
            q1.e_2 initBuilder = q1.A;
            q1.q(context, str2, string, initBuilder.b, initBuilder.c);
        } catch (Throwable unused) {
           unused.printStackTrace();
        }

        prefs = getSharedPreferences("mPs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Reset the daily ad flags once per day of month
        int day = Calendar.getInstance().get(Calendar.DATE);
        SharedPreferences pref = getSharedPreferences("Second",MODE_PRIVATE);
        // Calendar.DATE is the day of the month (1–31), so the default 0 always forces a reset on
        // the first launch. Only the day number is compared: a saved 5 and a later 5 in another
        // month count as the same day.
        int savedDate = pref.getInt("day", 0);
        if (savedDate != day) {
            Log.e("TAG", "TRUE");
            // Each commit writes synchronously, so all three flags are stored before the new day
            // is saved.
            prefsEditor.putBoolean("vcfirstads", true).commit();
            prefsEditor.putBoolean("vcsecondads", true).commit();
            prefsEditor.putBoolean("vcthirdads", true).commit();
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("day", day);
            editor.apply();
        }
        Log.e("TAG", "onCreate: ");
    }

    /**
     * A missing key reads as false.
     */
    public static boolean isOpacityEnabled() {
        return prefs.getBoolean("opacity", false);
    }

    public static boolean isS2rEnabled() {
        return prefs.getBoolean("s2r", false);
    }
}
