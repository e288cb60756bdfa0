/*
 * Banner ad callbacks that hide the activity's bannerContainer when loading fails and show it once
 * an ad loads, so no empty ad space is left on screen.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.annotation.NonNull;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class DownloaderAdListener extends AdListener {
    public final Downloader_Main_Activity activity;

    public DownloaderAdListener(Downloader_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // GONE rather than INVISIBLE, so the empty container takes no layout space.
        activity.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.bannerContainer.setVisibility(View.VISIBLE);
    }
}
