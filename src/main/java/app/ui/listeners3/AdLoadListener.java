package app.ui.listeners3;

import android.view.View;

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
        // The ad container is hidden when no ad loads.
        this.activity.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The container shows only once an ad arrives.
        this.activity.adLayout.setVisibility(View.VISIBLE);
    }
}
