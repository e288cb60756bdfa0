package app.download.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdVisibilityListener extends AdListener {
    public final RelativeLayout adLayout;

    /**
     * The fragment argument is not kept.
     */
    public AdVisibilityListener(DownloadFragment fragment, RelativeLayout adLayout) {
        super();
        this.adLayout = adLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // A failed ad leaves no empty space.
        this.adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The area appears only once an ad has loaded.
        this.adLayout.setVisibility(View.VISIBLE);
    }
}
