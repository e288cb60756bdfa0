/*
 * When a native ad finishes loading, inflates the small_native layout and fills it through
 * Activity_Feedback.populateUnifiedNativeAdView. It then makes that view the container's only
 * child.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Feedback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class FeedbackAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final Activity_Feedback activity;
    public final LinearLayout container;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native, null);
        Activity_Feedback.populateUnifiedNativeAdView(ad, adView);
        // Clearing the container first keeps a later ad from being stacked beside an earlier one.
        container.removeAllViews();
        container.addView(adView);
    }

    public FeedbackAdLoadedListener(Activity_Feedback activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }
}
