/*
 * Runs once a native ad has loaded. It keeps the ad in Downloader_Main_Activity.nativeAd, inflates
 * the big_native layout as a NativeAdView and registers the media, headline, body and
 * call-to-action views on it. UiHelper then fills the text and icon, and the bound view is put
 * into the container. The activity and container are fixed in the constructor, so each container
 * needs its own listener.
 */
package app.ui.listeners3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.UiHelper;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final  Downloader_Main_Activity activity;
    public final  FrameLayout container;
    public NativeAdLoadedListener(Downloader_Main_Activity activity, FrameLayout container) {
     this.activity = activity;
     this.container = container;
  }
    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
    Downloader_Main_Activity activity = this.activity;
    FrameLayout container = this.container;
    activity.nativeAd = ad;
    // The layout is inflated with a null parent because it is added to the container by hand at
    // the end, so the XML root's layout params are ignored and the container's defaults apply.
    NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.big_native, null);

    MediaView mediaView = adView.findViewById(R.id.ad_media);
    adView.setMediaView(mediaView);
    // HierarchyScaleListener is told whenever the MediaView adds or removes child views.
    mediaView.setOnHierarchyChangeListener(new HierarchyScaleListener(activity));

    // Register the view used for each individual asset.
    TextView headlineView = adView.findViewById(R.id.ad_headline);
    adView.setHeadlineView(headlineView);
    TextView bodyView = adView.findViewById(R.id.ad_body);
    adView.setBodyView(bodyView);
    TextView callToActionView = adView.findViewById(R.id.ad_call_to_action);
    adView.setCallToActionView(callToActionView);
    ImageView iconView = adView.findViewById(R.id.ad_app_icon);

    // A null result hides the call-to-action but keeps its space (INVISIBLE); otherwise the button
    // is bound and made visible.
    if (UiHelper.setIconAndHeadline(adView, iconView, ad, headlineView) == null) {
        callToActionView.setVisibility(View.INVISIBLE);
    } else {
        UiHelper.bindCallToAction(callToActionView, View.VISIBLE, ad);
    }

    // A null result here removes the icon from the layout entirely (GONE), unlike the
    // call-to-action case above.
    if (UiHelper.bindBodyAndGetIcon(ad, bodyView) == null) {
        iconView.setVisibility(View.GONE);
    } else {
        UiHelper.bindIcon(ad, iconView, View.VISIBLE);
    }

    // setNativeAd comes after every asset view has been registered and filled.
    adView.setNativeAd(ad);

    // Replace whatever the container showed before with the ad.
    container.removeAllViews();
    container.addView(adView);
}
}
