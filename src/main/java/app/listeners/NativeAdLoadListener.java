/*
 * Native ad load callback for the reset screen. It inflates the small_native layout and keeps the
 * ad in the activity's unifiedNativeAd field. It then fills the view through the activity's static
 * populate helper and replaces whatever the container held with that view.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.activity.Activity_Reset;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity_Reset activity;
    public final LinearLayout container;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Activity_Reset activity = this.activity;
        LinearLayout linearLayout = this.container;
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native, null);
        // Stored on the activity so the loaded ad stays reachable after this callback returns.
        activity.unifiedNativeAd = nativeAd;
        Activity_Reset.populateUnifiedNativeAdView(nativeAd, nativeAdView);
        // Clearing the container first keeps only one ad view in it when the callback fires again.
        linearLayout.removeAllViews();
        linearLayout.addView(nativeAdView);
    }

    public NativeAdLoadListener(Activity_Reset activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.container = linearLayout;
    }
}
