/*
 * Google Mobile Ads callback that builds the small native ad view for Downloaded_Posts_Activity.
 * It stores the ad on the activity and inflates the layout. It registers the headline, body and
 * call-to-action views with the NativeAdView, and UiHelper fills them and decides what to hide.
 * Last, it attaches the ad and swaps the container's contents for the finished view.
 */
package app.ui.listeners3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.UiHelper;
import com.daltenia.hide.photo.videolock.R;
import com.daltenia.hide.photo.videolock.downloader.activities.Downloaded_Posts_Activity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Inflates small_native.xml into the provided container once the ad loads.
 */
public final class PostsNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    private final Downloaded_Posts_Activity activity;
    /**
     * Held from construction. Each ad that loads replaces every child of this container.
     */
    private final FrameLayout container;

    public PostsNativeAdListener(Downloaded_Posts_Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        FrameLayout frameLayout = container;
        activity.nativeAd = nativeAd;
        // The layout is inflated with a null parent, so it is not attached yet; it joins the
        // container only at the end.
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.small_native, null);
        TextView adHeadline = nativeAdView.findViewById(R.id.ad_headline);
        nativeAdView.setHeadlineView(adHeadline);
        TextView adDesc = nativeAdView.findViewById(R.id.ad_body);
        nativeAdView.setBodyView(adDesc);
        TextView viewById = nativeAdView.findViewById(R.id.ad_call_to_action);
        nativeAdView.setCallToActionView(viewById);
        ImageView imageView = nativeAdView.findViewById(R.id.ad_app_icon);
        // A null from setIconAndHeadline makes the call-to-action INVISIBLE, which keeps its
        // layout space. Otherwise bindCallToAction fills it and shows it.
        if (UiHelper.setIconAndHeadline(nativeAdView, imageView, nativeAd, adHeadline) == null) {
            viewById.setVisibility(View.INVISIBLE);
        } else {
            UiHelper.bindCallToAction(viewById, View.VISIBLE, nativeAd);
        }
        // A null from bindBodyAndGetIcon makes the icon GONE, which frees its space. Otherwise
        // bindIcon shows it.
        if (UiHelper.bindBodyAndGetIcon(nativeAd, adDesc) == null) {
            imageView.setVisibility(View.GONE);
        } else {
            UiHelper.bindIcon(nativeAd, imageView, View.VISIBLE);
        }
        // setNativeAd is called only after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
        // Clearing before adding means repeated loads leave only the newest ad view in the
        // container.
        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdView);
    }
}
