/*
 * Resets the password by checking the user's answer to a saved security question. onCreate reads
 * "seq_question" and "seq_answer" from the default SharedPreferences and shows the question. It
 * passes the saved answer, the prefs and editor, and the "isFromReset" flag to
 * ResetPasswordClickListener on the save button. A small native ad is loaded into smalladlayout,
 * which is shown on load and hidden on failure. Back returns to Activity_Calculator only when the
 * "reset" extra equals "reset". After onStop, the next onResume relaunches Activity_Calculator and
 * finishes.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.listeners.NativeAdLoadListener;
import app.listeners.ResetBackClickListener;
import app.listeners.ResetPasswordClickListener;

@TargetApi(17)
public class Activity_Reset extends ActivityBaseThemed {
    public LinearLayout mLLMail;
    public LinearLayout mLLPwd;
    public String mReset;
    public int mWrongCount;
    public RelativeLayout relativeLayout;
    public boolean mCheckMain = false;
    /**
     * Destroyed in onDestroy when non-null.
     */
    public NativeAd unifiedNativeAd;

    /**
     * Binds the ad's asset views by id. Missing body or call-to-action become INVISIBLE and keep
     * their space, while a missing icon becomes GONE. setNativeAd is called last, after every
     * asset is in place.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(21)
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (MyManagerPrefrence.getS2r()) {
            setTheme(R.style.darktheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.reset_password_new);
        // Read before the listener is built so it can be passed along unchanged.
        boolean booleanExtra = getIntent().getBooleanExtra("isFromReset", false);
        InitById();
        refreshAdSmall(this, (LinearLayout) findViewById(R.id.smalladlayout));
        if (MyManagerPrefrence.getOpacity()) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        (findViewById(R.id.imgback)).setOnClickListener(new ResetBackClickListener(this));

        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = prefs.edit();
        // When no answer has been saved, the string "default" is passed on as the expected answer.
        final String saved_string = prefs.getString("seq_answer", "default");
        ((TextView) findViewById(R.id.question)).setText(prefs.getString("seq_question", "Doesn't save any question yet."));
        findViewById(R.id.save_btn).setOnClickListener(new ResetPasswordClickListener(this, saved_string, prefs, booleanExtra, editor));
    }


    @Override
    public void onBackPressed() {
        // Comparing from the literal side is null-safe when the "reset" extra is absent.
        boolean equals = "reset".equals(mReset);
        Activity_Calculator.mCheck = false;
        if (equals) {
            startActivity(new Intent(this, Activity_Calculator.class));
        }
        finish();
    }

    public void InitById() {
        try {
            // getStringExtra gives null for a missing extra, leaving mReset null.
            mReset = getIntent().getStringExtra("reset");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLLPwd = findViewById(R.id.llNewPwd);
        mLLMail = findViewById(R.id.llMail);
        this.relativeLayout = findViewById(R.id.rr);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the screen went to the background, so onResume redirects.
        this.mCheckMain = true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        // Cleared before redirecting so the relaunch happens only once per stop.
        if (this.mCheckMain) {
            this.mCheckMain = false;
            startActivity(new Intent(getApplicationContext(), Activity_Calculator.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loaded ad's resources with the activity.
        NativeAd nativeAd = this.unifiedNativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 3 && i == 2) {
            Intent intent = new Intent();
            intent.setFlags(268468224);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Uses the native ad unit id from preferences. The ad is rendered by NativeAdLoadListener, and
     * the container's visibility follows load success or failure.
     */
    public void refreshAdSmall(Context context, final LinearLayout linearLayout) {
        new AdLoader.Builder(context, MyManagerPrefrence.getNativeId())
                .forNativeAd(new NativeAdLoadListener(this, linearLayout)).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                linearLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linearLayout.setVisibility(View.VISIBLE);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Long-duration toast on this activity.
     */
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }
}
