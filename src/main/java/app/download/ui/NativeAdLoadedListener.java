/*
 * Callback for a loaded native ad. It keeps the ad on the fragment, inflates the small_native
 * layout and registers the headline, body, call-to-action and icon views. It then swaps the
 * finished view into the given container. The null results of the UiHelper calls decide which
 * views are hidden.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltenia.hide.photo.videolock.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.UiHelper;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final RelativeLayout container;
    public final FacebookFragment fragment;

    public NativeAdLoadedListener(FacebookFragment f, Context context, RelativeLayout container) {
        this.fragment = f;
        this.context = context;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nAd) {
        FacebookFragment f = this.fragment;
        Context context = this.context;
        RelativeLayout container = this.container;
        f.nativeAd = nAd;
        // The layout is inflated without a parent; the view is attached to the container at the
        // end.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.small_native, null);
        TextView adHeadline = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(adHeadline);
        TextView adBody = adView.findViewById(R.id.ad_body);
        adView.setBodyView(adBody);
        TextView adCallToAction = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(adCallToAction);
        ImageView adIcon = adView.findViewById(R.id.ad_app_icon);
        // A null result makes the call-to-action INVISIBLE, which keeps its space. Otherwise it is
        // bound as VISIBLE.
        if (UiHelper.setIconAndHeadline(adView, adIcon, nAd, adHeadline) == null) {
            adCallToAction.setVisibility(View.INVISIBLE);
        } else {
            UiHelper.bindCallToAction(adCallToAction, View.VISIBLE, nAd);
        }
        // A null result removes the icon with GONE. Otherwise the icon is bound as VISIBLE.
        if (UiHelper.bindBodyAndGetIcon(nAd, adBody) == null) {
            adIcon.setVisibility(View.GONE);
        } else {
            UiHelper.bindIcon(nAd, adIcon, View.VISIBLE);
        }
        // setNativeAd is called only after every asset view is registered.
        adView.setNativeAd(nAd);
        // Clearing the container first leaves a single ad view in it when ads load more than once.
        container.removeAllViews();
        container.addView(adView);
    }
}
