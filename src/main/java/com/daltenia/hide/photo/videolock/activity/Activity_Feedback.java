/*
 * Collects a subject and message and posts them, with device and app details, to a feedback web
 * service through Retrofit, while a small native ad is shown under the form. The send button
 * checks both fields, reads the app version from PackageManager and calls PostFeedback.
 * PostFeedback shows a progress view and ignores repeat sends through mIsFatching until the call
 * answers or fails. The static Activity_Calculator.mCheck flag sends the user to the calculator
 * when this screen resumes after a stop.
 */
package com.daltenia.hide.photo.videolock.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.applock.theme.ActivityBaseThemed;
import com.daltenia.hide.photo.videolock.feed.FeedBackClient;
import com.daltenia.hide.photo.videolock.feed.FeedbackService;
import com.daltenia.hide.photo.videolock.feed.Model_Feedback;
import com.daltenia.hide.photo.videolock.utils.MyManagerPrefrence;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.listeners.FeedbackBackListener;
import app.listeners.FeedbackAdLoadedListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Feedback extends ActivityBaseThemed {
    /**
     * Progress view, shown while a request is in flight.
     */
    public LinearLayout mLl_dialog;
    public EditText mTextDescription;
    public EditText mTextTitle;

    /**
     * True from enqueue until Retrofit answers or fails; send taps made in that window do nothing.
     */
    public boolean mIsFatching = false;
    public RelativeLayout relativeLayout;

    /**
     * The service receives these in a different order: app name (str2), package, subject, message,
     * model, SDK level, and version name (str) last.
     */
    private void PostFeedback(final String str, final String str2, final String str3, final String str4, final String str5, final String str6, final String str7) {
        if (!mIsFatching) {
            mLl_dialog.setVisibility(View.VISIBLE);
            mIsFatching = true;
            // The call runs asynchronously; on Android, Retrofit delivers these callbacks on the
            // main thread, so views are updated directly.
            FeedBackClient.getClientfeedback().create(FeedbackService.class).sendfeedback(str2, str5, str6, str7, str4, str3, str).enqueue(new Callback<Model_Feedback>() {
                @Override
                public void onResponse(Call<Model_Feedback> call, Response<Model_Feedback> response) {
                    // Any answer ends the request: the form takes taps again and the progress
                    // dialog is hidden.
                    mIsFatching = false;
                    mLl_dialog.setVisibility(View.GONE);
                    // Any other status code, or a body whose status is false, ends with no message
                    // and the text kept.
                    if (response.code() == 200) {
                        // The form is cleared only when the response reports success. The server
                        // message is shown as a toast.
                        if (response.body().getStatus()) {
                            Toast.makeText(Activity_Feedback.this, new StringBuilder().append("").append(response.body().getMessage()).toString(), Toast.LENGTH_SHORT).show();
                            mTextDescription.setText("");
                            mTextTitle.setText("");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Model_Feedback> call, Throwable th) {

                    // On a network or conversion failure the flag and progress view are reset, and
                    // the user is pointed to the store instead.
                    mIsFatching = false;
                    mLl_dialog.setVisibility(View.GONE);
                    Toast.makeText(Activity_Feedback.this, (CharSequence) "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void clickListener() {
        findViewById(R.id.SendEmail).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both fields are trimmed first, so input made only of spaces counts as empty.
                if (mTextTitle.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(Activity_Feedback.this, (CharSequence) "Please add subject", Toast.LENGTH_SHORT).show();
                } else if (mTextDescription.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(Activity_Feedback.this, (CharSequence) "Please add feedback", Toast.LENGTH_SHORT).show();
                } else {
                    PackageInfo pInfo = null;
                    try {
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Arguments in order: version name, app name, SDK level as text (33 becomes
                    // "33"), device model, package name, subject, message.
                    PostFeedback(pInfo.versionName, getResources().getString(R.string.app_name), String.valueOf(Build.VERSION.SDK_INT), Build.MODEL, getPackageName(), mTextTitle.getText().toString(), mTextDescription.getText().toString());
                }
            }
        });
    }

    /**
     * A focused view is needed because its window token identifies the keyboard to hide; with no
     * focus the method does nothing.
     */
    private void closeKeyboard() {
        try {
            View window = getCurrentFocus();
            if (window != null) {
                InputMethodManager inputmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanager.hideSoftInputFromWindow(window.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        mTextTitle = findViewById(R.id.TextTitle);
        mTextDescription = findViewById(R.id.TextDescription);
        mLl_dialog = findViewById(R.id.dialog_ll);
        relativeLayout = findViewById(R.id.rr);
        findViewById(R.id.backfeedback).setOnClickListener(new FeedbackBackListener(this));
    }

    private void removeFocus() {
        getWindow().setSoftInputMode(3);
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(MyManagerPrefrence.getS2r() ? R.style.darktheme : R.style.AppTheme);

        setContentView(R.layout.activity_feedback);
        // Cleared so the first resume does not redirect; onStop sets it again.
        Activity_Calculator.mCheck = false;
        initUI();
        clickListener();
        removeFocus();
        closeKeyboard();
        // The native ad loads into smalladlayout, which stays visible or is hidden depending on
        // the load result.
        refreshAdSmall(this, (LinearLayout) findViewById(R.id.smalladlayout));
        if (MyManagerPrefrence.getOpacity()) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // A resume after any stop opens Activity_Calculator and finishes this screen, clearing the
        // flag first so the redirect fires only once.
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
        Activity_Calculator.mCheck = true;
    }

    /**
     * Registers each asset view before filling it, and calls setNativeAd last. The headline is
     * always set; a missing body or call-to-action is made INVISIBLE and keeps its space, while a
     * missing icon is made GONE.
     */
    public static void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests one native ad for the stored native unit id. FeedbackAdLoadedListener receives the
     * loaded ad together with the target layout, and the listener below shows that layout on
     * success and hides it on failure.
     */
    public void refreshAdSmall(Context context, final LinearLayout nativeAdLayoutt) {
        AdLoader.Builder builder = new AdLoader.Builder(context, MyManagerPrefrence.getNativeId());
        builder.forNativeAd(new FeedbackAdLoadedListener(this, nativeAdLayoutt)).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                nativeAdLayoutt.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                nativeAdLayoutt.setVisibility(View.VISIBLE);
            }
        }).build().loadAd((new AdRequest.Builder()).build());
    }
}
