/*
 * Ad load callbacks that swap a placeholder image for an ad: the image is shown when the ad fails
 * to load and hidden once an ad loads.
 */
package app.ui.listeners3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.daltenia.hide.photo.videolock.downloader.activities.Downloader_Main_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdImageVisibilityListener extends AdListener {
    public final ImageView imageView;

    public AdImageVisibilityListener(Downloader_Main_Activity activity, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // On failure the image stays visible, so the space where the ad would be is not blank.
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // GONE rather than INVISIBLE, so the image gives up its layout space to the loaded ad.
        imageView.setVisibility(View.GONE);
    }
}
