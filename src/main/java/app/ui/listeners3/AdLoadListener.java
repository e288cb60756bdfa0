package app.ui.listeners3;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloaded_Posts_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdLoadListener extends AdListener {
    public final Downloaded_Posts_Activity activity;

    public AdLoadListener(Downloaded_Posts_Activity downloaded_Posts_Activity) {
        this.activity = downloaded_Posts_Activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // 8 is View.GONE: the ad container is hidden when no ad loads.
        this.activity.adLayout.setVisibility(8);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // 0 is View.VISIBLE: the container shows only once an ad arrives.
        this.activity.adLayout.setVisibility(0);
    }
}
