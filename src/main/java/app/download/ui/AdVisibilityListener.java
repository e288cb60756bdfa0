package app.download.ui;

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
        // 8 is View.GONE, so a failed ad leaves no empty space.
        this.adLayout.setVisibility(8);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // 0 is View.VISIBLE. The area appears only once an ad has loaded.
        this.adLayout.setVisibility(0);
    }
}
