package app.listeners;

import com.daltenia.hide.photo.videolock.activity.Start_Vault_Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.tasks.OnFailureListener;

public final class AdLoadFailureListener implements OnFailureListener {
    public static final AdLoadFailureListener instance = new AdLoadFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        InterstitialAd interstitialAd = Start_Vault_Activity.adsinterstitialAd;
        exc.getMessage();
    }
}
