/*
 * Receives a loaded native ad, stores it on the owning DownloadFragment, inflates the small_native
 * layout into a NativeAdView and registers its headline, body and call-to-action views. It then
 * puts that view into the given container as the container's only child. Whether the button and
 * the icon are shown depends on whether the UiHelper calls return null.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.UiHelper;

import com.daltenia.hide.photo.videolock.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final DownloadFragment fragment;
    public final Context context;
    public final RelativeLayout container;

    public AdLoadedListener(DownloadFragment fragment, Context context, RelativeLayout container) {
        this.fragment = fragment;
        this.context = context;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        DownloadFragment owner = this.fragment;
        Context adContext = this.context;
        RelativeLayout adContainer = this.container;
        // Storing the ad on the fragment keeps a reference to it beyond this callback.
        owner.nativeAd = nativeAd;
        // Inflated with no parent, so the view is attached only later, by addView.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(adContext).inflate(R.layout.small_native, null);
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        adView.setBodyView(bodyView);
        TextView button = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(button);
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        // A null result hides the button but keeps its layout space (INVISIBLE); otherwise the
        // button is bound and shown.
        if (UiHelper.setIconAndHeadline(adView, iconView, nativeAd, headlineView) == null) {
            button.setVisibility(View.INVISIBLE);
        } else {
            UiHelper.bindCallToAction(button, View.VISIBLE, nativeAd);
        }

        // A null result removes the icon from the layout (GONE) rather than leaving a gap.
        if (UiHelper.bindBodyAndGetIcon(nativeAd, bodyView) == null) {
            iconView.setVisibility(View.GONE);
        } else {
            UiHelper.bindIcon(nativeAd, iconView, View.VISIBLE);
        }

        // The ad is attached only after all its asset views are registered above.
        adView.setNativeAd(nativeAd);
        // Clearing first means a second load replaces the earlier ad view instead of stacking
        // beside it.
        adContainer.removeAllViews();
        adContainer.addView(adView);

    }
}
