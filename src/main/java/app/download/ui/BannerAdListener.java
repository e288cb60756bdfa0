/*
 * Ad listener that ties an ad container's visibility to the load result: the container is hidden
 * when loading fails and shown once an ad loads. The fragment argument is accepted but not kept;
 * only the container is stored.
 */
package app.download.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    public final RelativeLayout adContainer;

    public BannerAdListener(FacebookFragment facebookFragment, RelativeLayout relativeLayout) {
        this.adContainer = relativeLayout;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        this.adContainer.setVisibility(View.GONE);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        super.onAdLoaded();
        this.adContainer.setVisibility(View.VISIBLE);
    }
}
